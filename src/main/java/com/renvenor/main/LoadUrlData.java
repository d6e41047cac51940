/*
 * Looks up the URL stored for the request's menuid and puts it under "result" as a string, using
 * "" when menuid is missing or empty, no row matches, or the query throws; the method always
 * returns 1.
 */
package com.renvenor.main;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

public class LoadUrlData implements CycleLogic {
	public int invoker(Dictionary arg) {
		HttpServletRequest request = (HttpServletRequest)arg.get("request");
		
		String menuid = request.getParameter("menuid");
		
		if(menuid==null){
			arg.put("result", "");
			return 1;
		}
		
		String url = null;
		SqlSession mysession = DbExecutor.open();
		try{
			if(menuid!=null&&menuid.length()>0){
				url = mysession.selectOne("gsys.getMenuUrlByMenuid", menuid);
			}
		}catch(Exception e){
			url = null;
			e.printStackTrace();
		}finally{DbExecutor.close(mysession);}
		if(url==null){url = "";}
		arg.put("result", url);
		return 1;
	}
}
