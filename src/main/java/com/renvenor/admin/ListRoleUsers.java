/*
 * Returns one page of role-user links in params as "total" and "list". The filters locked "0" and
 * adminid "admin" are always set, and roleid, userid and loginid are added when non-empty.
 * PageHelper.getPageMap adds its paging keys to the same map that the count and the paged select
 * both read.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.PageHelper;
import com.renvenor.common.StringHelper;
import com.renvenor.model.RoleUsers;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//查询角色用户
public class ListRoleUsers implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String roleid = request.getParameter("roleid");   //角色ID
		String userid = request.getParameter("userid");	 //用户ID
		String loginid = request.getParameter("loginid"); //用户帐号
		
		Integer total = 0;
		List<RoleUsers> roleUsersList = null;
		SqlSession mysession = DbExecutor.open();
		try {
			Map map = new HashMap();
			map.put("locked", "0");
			map.put("adminid", "admin");
			
			if(StringHelper.isNotEmpty(roleid)) map.put("roleid", roleid);
			if(StringHelper.isNotEmpty(userid)) map.put("userid", userid);
			if(StringHelper.isNotEmpty(loginid)) map.put("loginid", loginid);		
			
			// This must run before both queries, so that the count and the select see the same
			// filter map.
			PageHelper.getPageMap(request, map);  //分页起始值
			total = mysession.selectOne("gsys.countRoleUsers",map);
			// The paged select runs only for a positive count; with a total of 0 the list stays
			// null and becomes empty below.
			if(total>0) roleUsersList = mysession.selectList("gsys.listPagedRoleUsers", map);
		} catch(Exception e){
			// If the select fails after the count succeeded, total keeps the counted value while
			// the list comes back empty.
			roleUsersList = null;
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		
		if(roleUsersList == null) roleUsersList = new ArrayList<RoleUsers>();
		params.put("total", total);
		params.put("list", roleUsersList);
		
		return 1;
	}

}
