/*
 * Deletes each role whose id arrives in the repeated uuid parameter by running
 * gsys.deleteRoleAuthByRoleid, gsys.deleteRoleUsersByRoleid and gsys.deleteRoles in that order,
 * all in one session. There is a single commit after the loop. "result" becomes true only after
 * that commit, and an exception on any id skips it.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//删除角色
public class DeleteRoles implements CycleLogic {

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
				// Null entries are skipped rather than passed to the mapped statements.
				if(uuid == null) continue;
				
				mysession.delete("gsys.deleteRoleAuthByRoleid", uuid);
				mysession.delete("gsys.deleteRoleUsersByRoleid", uuid);
				mysession.delete("gsys.deleteRoles", uuid);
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
