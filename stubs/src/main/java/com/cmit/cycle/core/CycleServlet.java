/*
 * Stand-in for the Cycle flow engine (com.cmit.cycle), which no registry serves: its dispatcher.
 * A request's last URI segment names a flow of WEB-INF/flows.properties; its nodes are called in
 * turn on one dictionary while they return 1, and the outcome is written as JSON.
 */
package com.cmit.cycle.core;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CycleServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private final Properties flows = new Properties();

	@Override
	public void init() throws ServletException {
		try (InputStream in = getServletContext().getResourceAsStream("/WEB-INF/flows.properties")) {
			flows.load(in);
		} catch (IOException e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String uri = request.getRequestURI();
		String flow = flows.getProperty(uri.substring(uri.lastIndexOf('/') + 1));
		if (flow == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		Hashtable<String, Object> dictionary = new Hashtable<String, Object>();
		dictionary.put("request", request);
		dictionary.put("response", response);
		int code = 1;
		try {
			for (String node : flow.split(",")) {
				code = ((CycleLogic) Class.forName(node.trim()).getDeclaredConstructor().newInstance()).invoker(dictionary);
				if (code != 1) break;
			}
		} catch (ReflectiveOperationException e) {
			throw new ServletException(e);
		}
		if (response.isCommitted()) return;

		Map<String, Object> result = new LinkedHashMap<String, Object>();
		result.put("code", code);
		if (code == 1) {
			dictionary.remove("request");
			dictionary.remove("response");
			result.putAll(dictionary);
		}
		for (Enumeration<String> names = request.getAttributeNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			result.put(name, request.getAttribute(name));
		}
		response.setContentType("application/json;charset=UTF-8");
		response.getWriter().write(new Gson().toJson(result));
	}
}
