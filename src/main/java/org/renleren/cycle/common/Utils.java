/*
 * DbExecutor and the tests' connection-pool check reach MyBatis through this one lazily built
 * factory. The lock makes concurrent first calls build it only once, at the cost of a lock on
 * every later call. A config that cannot be read leaves the field null, so the next call tries
 * again.
 */
package org.renleren.cycle.common;

import java.io.IOException;
import java.io.InputStream;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;

/**
 * 应用唯一的SqlSessionFactory，首次使用时按mybatis-config.xml建立
 */
public class Utils {
    private static SqlSessionFactory sqlSessionFactory;

    public static synchronized SqlSessionFactory getSqlSessionFactory() {
        if (sqlSessionFactory == null) {
            try (InputStream in = Resources.getResourceAsStream("mybatis-config.xml")) {
                sqlSessionFactory = new SqlSessionFactoryBuilder().build(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return sqlSessionFactory;
    }
}
