/*
 * Caches, for the whole JVM, which auth ids may open each controlled URL, keyed by the lower-cased
 * URL; callers must lower-case the URL they look up.
 */
package com.renvenor.common;

import com.renvenor.model.AuthUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;

//受控URL与可访问的权限ID
public class AccessUtility {
	private static final AccessUtility instance = new AccessUtility();
	private Map<String,List<String>> accessMap;

	public static AccessUtility getInstance() {
		return instance;
	}

	//首次使用时读取，URL为小写
	public synchronized Map<String,List<String>> getAccessMap() {
		// The map is built in a local and published only after every row is read, so a failing
		// query leaves the field null and the next call retries. Once set, it is never re-read.
		if(accessMap == null) {
			Map<String,List<String>> map = new HashMap<String,List<String>>();
			SqlSession mysession = DbExecutor.open();
			try {
				List<AuthUrl> list = mysession.selectList("gsys.listAuthUrl");
				for(AuthUrl authUrl : list) {
					String url = authUrl.getAccurl().toLowerCase();
					// Rows sharing a URL add their auth ids to one list, duplicates kept.
					if(!map.containsKey(url)) map.put(url, new ArrayList<String>());
					map.get(url).add(authUrl.getAuthid());
				}
				accessMap = map;
			} finally {
				DbExecutor.close(mysession);
			}
		}
		return accessMap;
	}
}
