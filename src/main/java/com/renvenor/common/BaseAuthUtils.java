/*
 * Answers auth checks for every id when built with true, or otherwise from the id-keyed map found
 * in the session at construction.
 */
package com.renvenor.common;

import java.util.Map;

import javax.servlet.http.HttpSession;

//按会话中的login.auth.map判断权限，管理员拥有全部权限
public class BaseAuthUtils implements AuthUtils {
	private boolean all;
	private Map<String,String> authMap;

	public BaseAuthUtils(boolean all) {
		this.all = all;
	}

	@SuppressWarnings("unchecked")
	public BaseAuthUtils(HttpSession session) {
		// Read once here, so a map put into the session later is not seen. With no attribute,
		// every check is false.
		this.authMap = (Map<String,String>) session.getAttribute("login.auth.map");
	}

	public boolean hasAuth(String authid) {
		return all || (authMap != null && authMap.containsKey(authid));
	}
}
