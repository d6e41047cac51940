/*
 * Locks users instead of deleting rows. Each id in the repeated uuid parameter gets locked "1"
 * through gsys.updateUsersSetLocked, and one commit follows the loop. "result" in params is true
 * only after that commit; a missing or empty uuid list, or any exception, leaves it false.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.model.Users;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//删除用户
public class DeleteUsers implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String[] uuidArr = request.getParameterValues("uuid");
		
		boolean result = false;
		if(uuidArr == null || uuidArr.length == 0){
			params.put("result", result);	
			return 1;
		}
		
		SqlSession mysession = DbExecutor.open();
		try {
			for(String uuid: uuidArr){
				if(uuid == null) continue;
				
				Users model = new Users();
				model.setUuid(uuid);
				// ListRoleUsers and ListRoles put locked "0" into their query maps.
				model.setLocked("1");
				mysession.update("gsys.updateUsersSetLocked", model);
			}
			mysession.commit();
			result = true;
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		params.put("result", result);
		return 1;
	}

}
