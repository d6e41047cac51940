/*
 * sql runs one statement with positional parameters on the JDBC connection of a fresh session,
 * commits, and returns the first column of the first row or null. count turns that result into a
 * long. dictionary starts the Hashtable each node's invoker receives, holding the request under
 * request.
 */
package com.renvenor;

import com.renvenor.common.DbExecutor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.ibatis.session.SqlSession;

//测试用：直接执行SQL，建立引擎的字典
public class TestDb {
	public static Object sql(String sql, Object... args) {
		SqlSession session = DbExecutor.open();
		try {
			Connection conn = session.getConnection();
			PreparedStatement ps = conn.prepareStatement(sql);
			// JDBC indexes from 1, so args[0] binds the first ?.
			for(int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			Object result = null;
			if(ps.execute()) {
				ResultSet rs = ps.getResultSet();
				if(rs.next()) result = rs.getObject(1);
			}
			// The session does not auto-commit, so without this commit the writes would be lost
			// when the connection goes back.
			conn.commit();
			return result;
		} catch(Exception e) {
			// The SQL text becomes the message, so a failing fixture names its statement.
			throw new IllegalStateException(sql, e);
		} finally {
			DbExecutor.close(session);
		}
	}

	public static long count(String sql) {
		return ((Number) sql(sql)).longValue();
	}

	public static Hashtable<String,Object> dictionary(HttpServletRequest request) {
		Hashtable<String,Object> dictionary = new Hashtable<String,Object>();
		dictionary.put("request", request);
		return dictionary;
	}
}
