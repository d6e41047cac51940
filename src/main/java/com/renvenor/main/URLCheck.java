/*
 * Decides whether the current request may run by reducing its URI to a lowercase final path
 * segment and checking it against the access map from AccessUtility. The admin login always
 * passes, and other users pass when any authid listed for that segment is a key in their session's
 * "login.auth.map". A denial puts "URL Denied" under "result" and returns 2.
 */
package com.renvenor.main;

import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.AccessUtility;
import com.renvenor.model.Users;

import java.util.Dictionary;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

@SuppressWarnings({"unchecked","rawtypes"})
public class URLCheck implements CycleLogic {
	public int invoker(Dictionary arg) {
		HttpServletRequest request = (HttpServletRequest)arg.get("request");
		String uri = request.getRequestURI();
		
		boolean isok = false;
		String action = null;
		if(uri!=null){
			// For "/ctx/sys/ListMenus.do" this yields "listmenus.do"; a URI ending in "/" gives an
			// empty action, which is denied.
			int beginIndex = uri.lastIndexOf("/");
			if(beginIndex>=0){
				action = uri.substring(beginIndex+1);
			}else{
				action = uri;
			}
			int endIndex = action.lastIndexOf("?");
			if(endIndex>=0){
				action = action.substring(0,endIndex);
			}
			action = action.toLowerCase();
		}
		if(action!=null&&action.length()>0){
			HttpSession session = request.getSession();
			Users user = (Users)session.getAttribute("login.user");
			if(user!=null&&"admin".equals(user.getLoginid())){
				isok = true;
			}else{
				List<String> valueList = null;
				// A segment with no entry in the map, or a user with no auth map, is denied; the
				// type values in the auth map are not consulted.
				Map<String,List<String>> accessMap = AccessUtility.getInstance().getAccessMap();
				if(accessMap!=null){
					valueList = accessMap.get(action);
				}
				if(valueList!=null){
					Map<String,String> authMap = (Map<String,String>)session.getAttribute("login.auth.map");
					if(authMap!=null){
						for(String value : valueList){
							if(authMap.containsKey(value)){isok = true;break;}
						}
					}
				}
			}
		}
		if(!isok){
			arg.put("result", "URL Denied");
			return 2;
		}
		return 1;
	}
}
