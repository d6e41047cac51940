/*
 * Loads one user by the uuid parameter through gsys.getUsers and hands it to the view as request
 * attribute "bean".
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.StringHelper;
import com.renvenor.model.Users;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//读取用户信息
public class GetUsers implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String uuid = request.getParameter("uuid");
		// The literal "undefined" counts as a missing id, and the early return leaves "bean"
		// unset.
		if(StringHelper.isEmpty(uuid) || "undefined".equals(uuid)){
			return 1;
		}
		
		Users bean = new Users();
		SqlSession mysession = DbExecutor.open();
		try {
			// If this throws, "bean" keeps the blank Users created above; a null result replaces
			// it with null.
			bean = mysession.selectOne("gsys.getUsers", uuid);
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}		
		request.setAttribute("bean", bean);
		
		return 1;
	}	

}
