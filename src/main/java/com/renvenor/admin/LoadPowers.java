/*
 * Reads all roles through gsys.listRoles and stores them as request attribute "rolesList" for the
 * view. Any query error is logged and yields an empty list, so the attribute is always set and
 * never null.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.model.Roles;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//取得角色列表
public class LoadPowers implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		
		List<Roles> rolesList = null;
		SqlSession mysession = DbExecutor.open();
		try {
			// The map is passed with no keys, so no filter or paging values reach the query.
			Map map = new HashMap();			
			rolesList = mysession.selectList("gsys.listRoles", map);
		} catch(Exception e){
			rolesList = null;
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		
		if(rolesList == null) rolesList = new ArrayList<Roles>();
		request.setAttribute("rolesList", rolesList);
		
		return 1;
	}
	
}
