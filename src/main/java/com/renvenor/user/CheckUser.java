/*
 * Identifies an app user from the request and records the result in the argument dictionary. A
 * username and password pair takes precedence; only when either is absent is useruuid tried
 * instead. A found user is stored as a JSON object under "app.user", with the username under
 * "req.username", and any "data" parameter is passed on as "req.doc". A numeric status code and
 * message are then stored, and the method returns 1 when the user checked out and 2 otherwise.
 */
package com.renvenor.user;

import com.app.entity.AppUser;
import com.cmit.cycle.core.CycleLogic;
import com.renvenor.common.DbExecutor;

import java.util.Dictionary;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;
import org.json.simple.JSONObject;

public class CheckUser implements CycleLogic{	
	public int invoker(Dictionary arg) {
		HttpServletRequest request = (HttpServletRequest) arg.get("request");
		boolean flag = false;
		SqlSession mysession = null;
		try{
			mysession = DbExecutor.open();
			String username = request.getParameter("username");
			String password = request.getParameter("password");
			String useruuid = request.getParameter("useruuid");
			String data = request.getParameter("data");
			if(username!=null&&password!=null){
				AppUser user = mysession.selectOne("gsys.findUserByName", username);
				if(user!=null){
					String pwd = user.getPassword();
					// The stored password is compared with the parameter exactly as sent, and only
					// a match sets flag; the user JSON below is stored either way.
					if(pwd.equals(password)){
						flag = true;
					}
					// In this branch "req.doc" is only set when the username was found, while the
					// uuid branch sets it even when no user matches.
					if(data!=null){
						arg.put("req.doc", data);
					}
					//存放用户信息
					JSONObject userobj=new JSONObject();
					userobj.put("uuid", user.getUuid());
					userobj.put("username", user.getUsername());
					userobj.put("password", user.getPassword());
					userobj.put("nickname", user.getNickname());
					userobj.put("part", user.getPart());
					userobj.put("email", user.getEmail());
					userobj.put("sex", user.getSex());
					userobj.put("schoolid", user.getSchoolid());
					userobj.put("schoolname", user.getSchoolname());
					userobj.put("courseid",user.getCourseid());
					userobj.put("coursename",user.getCoursename());
					userobj.put("state", user.getState());
					userobj.put("integral", user.getIntegral());
					userobj.put("vip", user.getVip());
					userobj.put("vipintegral", user.getVipintegral());
					userobj.put("vipstate", user.getVipstate());
					userobj.put("vipendtime", user.getVipendtime());
					userobj.put("realname", user.getRealname());
					userobj.put("imgpath", user.getImgpath());
					arg.put("app.user", userobj);
					arg.put("req.username", user.getUsername());	
				}
		    }else if(useruuid!=null){
		    	AppUser user = mysession.selectOne("gsys.findUserByUuid", useruuid);
				if(user!=null){
					// Finding the uuid alone is enough here, since no password is checked on this
					// path.
					flag = true;
					//存放用户信息
					JSONObject userobj=new JSONObject();
					userobj.put("uuid", user.getUuid());
					userobj.put("username", user.getUsername());
					userobj.put("password", user.getPassword());
					userobj.put("nickname", user.getNickname());
					userobj.put("part", user.getPart());
					userobj.put("email", user.getEmail());
					userobj.put("sex", user.getSex());
					userobj.put("schoolid", user.getSchoolid());
					userobj.put("schoolname", user.getSchoolname());
					userobj.put("courseid", user.getCourseid());
					userobj.put("coursename",user.getCoursename());
					userobj.put("state", user.getState());
					userobj.put("integral", user.getIntegral());
					userobj.put("vip", user.getVip());
					userobj.put("vipintegral", user.getVipintegral());
					userobj.put("vipstate", user.getVipstate());
					userobj.put("vipendtime", user.getVipendtime());
					userobj.put("realname", user.getRealname());
					userobj.put("imgpath", user.getImgpath());
					arg.put("app.user", userobj);
					arg.put("req.username", user.getUsername());			
				}
		    	if(data!=null){
					arg.put("req.doc", data);	
				}
			}
			// Code 100 marks success and -1 failure, and both entries are set before the method
			// returns on either path.
			int code;
			String msg ="";
			if(flag){
				code=100;
				msg="成功"; 
			}else{
				code=-1;
				msg="用户名或密码不正确";
			}
			arg.put("status.code", code);
			arg.put("status.msg", msg);		
		}catch(Exception e){
			// If an exception is thrown before the status entries are stored, they stay unset, and
			// the return value still depends only on flag.
			e.printStackTrace();
		}finally{
			DbExecutor.close(mysession);
		}
		if(!flag){return 2;}
		return 1;
	}
}
