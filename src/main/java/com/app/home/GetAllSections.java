/*
 * Returns the sections of a course as JSON. The request document supplies coursename, the
 * dictionary supplies the user name, and gsys.getAllSection runs with both. Each section is
 * reduced to its uuid and name in an array. The reply carries status and msg, and adds the array
 * only when the status code is 100.
 */
package com.app.home;

import com.app.entity.AppSection;
import com.cmit.cycle.core.CycleLogic;

import java.io.IOException;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.ibatis.session.SqlSession;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.renleren.cycle.common.Utils;
import org.renleren.cycle.utils.SafetyUtils;

public class GetAllSections implements CycleLogic{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public int invoker(Dictionary dictionary) {
		HttpServletResponse response = (HttpServletResponse)dictionary.get("response");
		String data = (String) dictionary.get("req.doc");
		int code = (Integer) dictionary.get("status.code");
		String msg = (String) dictionary.get("status.msg");
		// A status already set to -1 upstream ends the call without writing any reply.
		if(code==-1) {
			return 1;
		}
		SqlSession mysession = null;
		ServletOutputStream out = null;
		JSONArray arr = null;
		try {
			mysession = Utils.getSqlSessionFactory().openSession();
			JSONObject obj = (JSONObject) new JSONParser().parse(data);
			Map<String, Object> sqlMap= new HashMap<String,Object>();
			String username = (String) dictionary.get("req.username");
			String sub = (String)obj.get("coursename");
			sqlMap.put("username", username);
			sqlMap.put("sub", sub);
			List<AppSection> list = mysession.selectList("gsys.getAllSection",sqlMap);
			arr = new JSONArray();
			for(AppSection s:list) {
				JSONObject sectionobj = new JSONObject();
				sectionobj.put("uuid", s.getUuid());
				sectionobj.put("sectionname",s.getSectionname());
				arr.add(sectionobj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including request text that is not valid JSON, turns the reply into
			// status -1 with a fixed error message and no array.
			code=-1;
			msg="获取章节失败";
		}finally {
			// The session is closed whether the query succeeded or not.
			if(mysession!=null) {
				mysession.close();
			}
			try {
				if(out!=null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		JSONObject object = new JSONObject();
		object.put("status", code);
		object.put("msg", msg);
		if(code==100) {
			object.put("array", arr);
		}
		try {
			SafetyUtils.writeJson(object.toJSONString(), response, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

}
