/*
 * Removes one user from one role, using the roleid and userid request parameters, and reports
 * success as a boolean under "result" in params. Both ids must pass the StringHelper.isEmpty
 * check, or no session is opened. The delete is committed before result turns true, so any
 * exception leaves it false.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.StringHelper;
import com.renvenor.model.RoleUsers;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//删除角色用户
public class DeleteRoleUsers implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String roleid = request.getParameter("roleid");	//角色ID
		String userid = request.getParameter("userid");	//用户ID
		
		boolean result = false;
		// If either id is missing, result stays false, yet the method still returns 1, like every
		// exit here.
		if(StringHelper.isEmpty(roleid) || StringHelper.isEmpty(userid)){
			params.put("result", result);	
			return 1;
		}

		RoleUsers model = new RoleUsers();
		model.setRoleid(roleid);
		model.setUserid(userid);
		
		SqlSession mysession = DbExecutor.open();
		try {
			mysession.delete("gsys.deleteRoleUsersBySelf", model);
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
