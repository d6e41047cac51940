/*
 * Lists menu entries through gsys.listPowerMenus with type "m", narrowed by roleid when that
 * parameter is non-empty, and puts them in params under "list". A failed query is logged and
 * replaced by an empty list, so "list" is never null.
 */
package com.renvenor.admin;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.StringHelper;
import com.renvenor.model.Menus;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//查询系统菜单
public class ListMenus implements CycleLogic {

	public int invoker(Dictionary params) {
		HttpServletRequest request = (HttpServletRequest) params.get("request");
		String roleid = request.getParameter("roleid");	//角色ID
		
		List<Menus> menuList = null;
		SqlSession mysession = DbExecutor.open();
		try {
			Map map = new HashMap();
			map.put("type", "m");
			// Without roleid, the map carries only the type key.
			if(StringHelper.isNotEmpty(roleid)) map.put("roleid", roleid);
			
			menuList = mysession.selectList("gsys.listPowerMenus", map);
		} catch(Exception e){
			menuList = null;
			e.printStackTrace();
		} finally {
			DbExecutor.close(mysession);
		}
		
		if(menuList == null) menuList = new ArrayList<Menus>();
		params.put("list", menuList);
		
		return 1;
	}

}
