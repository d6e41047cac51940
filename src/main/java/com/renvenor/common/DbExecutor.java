/*
 * Opens sessions from the shared SqlSessionFactory and closes them; close skips null, so it fits a
 * finally block after a failed open.
 */
package com.renvenor.common;

import org.apache.ibatis.session.SqlSession;
import org.renleren.cycle.common.Utils;

//数据库会话
public class DbExecutor {
	//打开会话(不自动提交)
	public static SqlSession open() {
		return Utils.getSqlSessionFactory().openSession();
	}

	public static void close(SqlSession session) {
		if(session != null) session.close();
	}
}
