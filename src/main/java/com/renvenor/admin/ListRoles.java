/*
 * Returns a page of roles, filtered by rolename when one is given, in params as "total" and
 * "list", and fills in each role's usernum. One map, vmap, serves every per-role count, holding
 * locked "0" and adminid "admin" while its roleid key is overwritten for each role. Any exception
 * empties the list but keeps whatever total was already read.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.PageHelper;
import com.renvenor.common.StringHelper;
import com.renvenor.model.Roles;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//查询所有角色
public class ListRoles implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String rolename = request.getParameter("rolename");  //查询的角色名称
		
		Integer total = 0;
		List<Roles> rolesList = null;
		SqlSession mysession = DbExecutor.open();
		try {
			Map map = new HashMap();
			if(StringHelper.isNotEmpty(rolename)) map.put("rolename", rolename);
			
			PageHelper.getPageMap(request, map);  //分页起始值
			total = mysession.selectOne("gsys.countRoles",map);
			if(total>0) rolesList = mysession.selectList("gsys.listPagedRoles", map);
			
			// This is skipped when the count was 0, because rolesList is then still null.
			if(rolesList != null && rolesList.size()>0) {
				Map vmap = new HashMap();
				vmap.put("locked", "0");
				vmap.put("adminid", "admin");
				
				for(Roles roles : rolesList) {
					String roleid = roles.getUuid();
					// Overwriting roleid is enough, since the other two keys stay fixed for every
					// role.
					vmap.put("roleid", roleid);
					Integer usernum = mysession.selectOne("gsys.countUsersByRoleMap", vmap);
					// A null count leaves usernum at whatever the Roles object already holds.
					if(usernum != null) roles.setUsernum(usernum);
				}
			}
		} catch(Exception e){
			rolesList = null;
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		
		if(rolesList == null) rolesList = new ArrayList<Roles>();
		params.put("total", total);
		params.put("list", rolesList);
		
		return 1;
	}

}
