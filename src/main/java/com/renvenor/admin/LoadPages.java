/*
 * Fetches page entries of type "p" through gsys.listPowerPages2, limited to roleid when one is
 * given. It stores them as request attribute "pageList" instead of in params. On a query error the
 * attribute is set to an empty list, so the view never receives null.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.StringHelper;
import com.renvenor.model.Pages;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//取得模块
public class LoadPages implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String roleid = request.getParameter("roleid");	//角色ID
		
		List<Pages> pageList = null;
		SqlSession mysession = DbExecutor.open();
		try {
			Map map = new HashMap();
			// Type "p" is what separates this query from the menu query in ListMenus, which passes
			// "m".
			map.put("type", "p");
			if(StringHelper.isNotEmpty(roleid)) map.put("roleid", roleid);
			
			pageList = mysession.selectList("gsys.listPowerPages2", map);
		} catch(Exception e){
			pageList = null;
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		
		if(pageList == null) pageList = new ArrayList<Pages>();
		request.setAttribute("pageList", pageList);
		
		return 1;
	}

}
