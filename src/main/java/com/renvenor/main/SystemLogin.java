/*
 * Checks a submitted username and password against the stored user and, on success, fills the HTTP
 * session with the user, its loginid and an AuthUtils permission helper. Non-admin users also get
 * a map from authid to type built from their role rows, which later URL checks read. A successful
 * login writes one log row. The method returns 1 on success and 2 on any failure, leaving an
 * "error" code and the username on the request for the next page.
 */
package com.renvenor.main;

import com.cmit.cycle.core.CycleLogic;
import com.cmit.cycle.core.Utils;
import com.renvenor.common.AuthUtils;
import com.renvenor.common.BaseAuthUtils;
import com.renvenor.common.DbExecutor;
import com.renvenor.common.Encryptor;
import com.renvenor.common.StringHelper;
import com.renvenor.model.Logs;
import com.renvenor.model.RoleAuth;
import com.renvenor.model.Users;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.ibatis.session.SqlSession;

public class SystemLogin implements CycleLogic {
	@SuppressWarnings("unchecked")
	public int invoker(Dictionary arg) {
		HttpServletRequest request = (HttpServletRequest)arg.get("request");
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		
		if(StringHelper.isBlank(username)){
			// The error is only set when the parameter was actually sent, so a request with no
			// username returns 2 without an error attribute.
			if(username!=null){request.setAttribute("username", username);request.setAttribute("error", "username-invalid");}
			return 2;
		}
		if(StringHelper.isEmpty(password)){
			if(username!=null){request.setAttribute("username", username);}
			if(password!=null){request.setAttribute("error", "password-invalid");}
			return 2;
		}
		
		boolean result = false;
		String error = null;
		SqlSession mysession = DbExecutor.open();
		try{
			if(StringHelper.isNotBlank(username)){
				Map dmap = new HashMap();
				dmap.put("loginid", username);
				Users user = mysession.selectOne("gsys.getLoginUsersByMap", dmap);
				// Only locked values "1" and "0" are handled; any other value, null included,
				// falls through to "user-not-found" just like a missing user.
				if(user!=null&&"1".equals(user.getLocked())){
					error = "user-is-locked";
				}else if(user!=null&&"0".equals(user.getLocked())){
					String pwd = user.getPassword();
					// The stored password must hold the same encoded form that Encryptor.md5
					// produces from the submitted text, or the comparison fails.
					if(pwd!=null&&pwd.equals(Encryptor.md5(password))){
						result = true;
						
						HttpSession session = request.getSession();
						// The session is kept, but it gets a new id before any login data is
						// stored in it, so the id in use before login no longer reaches the
						// logged-in session.
						request.changeSessionId();
						session.setAttribute("login.user",user);
						session.setAttribute("login.user.id",user.getLoginid());
						// The map is cleared first so that no earlier map stays in the session;
						// admin keeps it null, and URLCheck lets admin through without reading it.
						session.setAttribute("login.auth.map", null);
						
						if("admin".equals(user.getLoginid())){
							AuthUtils authUtils = new BaseAuthUtils(true);
							session.setAttribute("auth_utils", authUtils);
						}else{
							Map vmap = new HashMap();
							vmap.put("userid", user.getUuid());
							
							List<RoleAuth> roleAuthList = mysession.selectList("gsys.listLoginUserRoleAuth", vmap);
							if(roleAuthList!=null){
								Map<String,String> authMap = new HashMap<String,String>();
								for(RoleAuth auth : roleAuthList){
									// If two role rows share an authid, the later row's type
									// replaces the earlier one.
									authMap.put(auth.getAuthid(), auth.getType());
								}
								session.setAttribute("login.auth.map", authMap);
							}
							AuthUtils authUtils = new BaseAuthUtils(session);
							session.setAttribute("auth_utils", authUtils);
						}
						
						// Logging has its own try, so a failed insert or commit is only printed
						// and the login still succeeds.
						try{
							Logs logs = new Logs();
							logs.setUuid(Utils.createUUID());
							logs.setIp(request.getRemoteAddr());
							logs.setUserid(user.getLoginid());
							logs.setOtime(formatDate(new Date(),"yyyy-MM-dd HH:mm:ss"));
							logs.setAurl("");
							logs.setPagename("");
							logs.setType("0");
							mysession.insert("gsys.insertLogs", logs);
							mysession.commit();
						}catch(Exception e){
							e.printStackTrace();
						}
					}else{
						error = "password-not-equals";
					}
				}else{
					error = "user-not-found";
				}
			}
		}catch(Exception e){
			// An exception here can leave error null, so the request then gets a null "error"
			// attribute along with the return value 2.
			result = false;
			e.printStackTrace();
		}finally{
			DbExecutor.close(mysession);
		}
		if(!result){
			request.setAttribute("error", error);
			request.setAttribute("username", username);
			return 2;
		}
		request.setAttribute("username", username);
		return 1;
	}
	/**
	 * Returns "" instead of throwing when the pattern cannot be built or applied, for example with
	 * the fixed "yyyy-MM-dd HH:mm:ss" giving "2020-01-02 03:04:05" style text.
	 */
	public String formatDate(Date date,String pattern){
		String result = "";
		try{
			DateFormat dateFormat = new SimpleDateFormat(pattern);
			result = dateFormat.format(date);
		}catch(Exception e){
			result = "";
		}
		return result;
	}
}
