/*
 * Loads the child menus of the menu named by the request's parentid and stores them as a
 * never-null list under "list". The user kept in the session under "login.user" decides the query:
 * loginid "admin" gets every child, and anyone else gets only rows matched by their uuid with type
 * "m". A follow-up count per menu marks which ones have children, and the method always returns 1.
 */
package com.renvenor.main;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.model.Menus;
import com.renvenor.model.Users;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.ibatis.session.SqlSession;

@SuppressWarnings({"unchecked","rawtypes"})
public class ListMenus implements CycleLogic {
	public int invoker(Dictionary arg) {
		HttpServletRequest request = (HttpServletRequest)arg.get("request");
		HttpSession session = request.getSession();
		Users user = (Users)session.getAttribute("login.user");
		
		String parentid = request.getParameter("parentid");
		
		List<Menus> menuList = null;
		// Without a logged-in user or a parentid nothing is queried; the caller still receives an
		// empty list.
		if(user==null||user.getUuid()==null||parentid==null){
			menuList = new ArrayList();
			arg.put("list", menuList);
			return 1;
		}
		SqlSession mysession = DbExecutor.open();
		try{
			if(user!=null&&parentid!=null&&parentid.length()>0){
				if("admin".equals(user.getLoginid())){
					menuList = mysession.selectList("gsys.listMenusByParentid", parentid);
				}else{
					Map map = new HashMap();
					map.put("parentid", parentid);
					map.put("type", "m");
					map.put("userid", user.getUuid());
					menuList = mysession.selectList("gsys.listLoginUserMenus", map);
				}
			}
			if(menuList!=null){
				for(Menus menus : menuList){
					// One count query runs per returned menu, and a count above zero sets haschild
					// to "1"; other menus keep whatever value the query gave them.
					Integer count = mysession.selectOne("gsys.countMenusByParentid", menus.getMenuid());
					if(count!=null&&count>0){menus.setHaschild("1");}
				}
			}
		}catch(Exception e){
			menuList = null;
			e.printStackTrace();
		}finally{DbExecutor.close(mysession);}
		// An empty parentid, which skips the queries, and a failed query both end here with an
		// empty list.
		if(menuList==null){menuList = new ArrayList();}
		arg.put("list", menuList);
		return 1;
	}
}
