/*
 * Drives login, URL checking and menu nodes end to end. Class-level fixtures insert a usable and a
 * locked user with Encryptor.md5 of secret, a role granting menu tmain_m1, three menus under
 * tmain_root and tmain_m1, and two authurl rows. After all tests they remove these rows and the
 * logs they caused. login runs SystemLogin and checks its code, and next carries that session into
 * a new request for a URI so later nodes see the logged-in state. The admin login relies on an
 * account these fixtures do not insert.
 */
package com.renvenor.main;

import static com.renvenor.TestDb.count;
import static com.renvenor.TestDb.dictionary;
import static com.renvenor.TestDb.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvenor.common.AuthUtils;
import com.renvenor.common.Encryptor;
import com.renvenor.model.Menus;
import com.renvenor.model.Users;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class MainNodesTest {

	/**
	 * Runs once per class, so every test shares these rows and none may change them.
	 */
	@BeforeClass
	public static void fixture() {
		cleanup();
		// Login with secret succeeds against this stored hash.
		sql("INSERT INTO users VALUES ('tmain_u1', 'tmain_user', ?, '0'), ('tmain_u2', 'tmain_locked', ?, '1')",
				Encryptor.md5("secret"), Encryptor.md5("secret"));
		sql("INSERT INTO roles VALUES ('tmain_r1', 'tmain role')");
		sql("INSERT INTO roleusers VALUES ('tmain_r1', 'tmain_u1')");
		// tmain_m1a sits under tmain_m1, which gives tmain_m1 a haschild of 1; tmain_m2 has no
		// child.
		sql("INSERT INTO menus VALUES ('tmain_m1', 'tmain_root', 'roles.html'), ('tmain_m2', 'tmain_root', 'users.html'), "
				+ "('tmain_m1a', 'tmain_m1', 'a.html')");
		sql("INSERT INTO roleauth VALUES ('tmain_r1', 'tmain_m1', 'm')");
		// AccessUtility reads authurl once per JVM and caches it, so these rows count only if they
		// are in the table when that map is first loaded. Their mixed-case URLs are lowered there.
		sql("INSERT INTO authurl VALUES ('tmain_m1', 'tmainRoles.do', 'm'), ('tmain_m2', 'tmainUsers.do', 'm')");
	}

	@AfterClass
	public static void cleanup() {
		sql("DELETE FROM users WHERE uuid LIKE 'tmain%'");
		sql("DELETE FROM roles WHERE uuid LIKE 'tmain%'");
		sql("DELETE FROM roleusers WHERE roleid LIKE 'tmain%'");
		sql("DELETE FROM menus WHERE menuid LIKE 'tmain%'");
		sql("DELETE FROM roleauth WHERE roleid LIKE 'tmain%'");
		sql("DELETE FROM authurl WHERE authid LIKE 'tmain%'");
		// Logs rows are keyed by login name, so admin's rows are removed by name.
		sql("DELETE FROM logs WHERE userid LIKE 'tmain%' OR userid = 'admin'");
	}

	/**
	 * Returns the request, whose session holds what SystemLogin stored and whose attributes carry
	 * any error.
	 */
	private static MockHttpServletRequest login(String username, String password, int code) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("username", username);
		request.setParameter("password", password);
		assertEquals(code, new SystemLogin().invoker(dictionary(request)));
		return request;
	}

	/**
	 * Shares the old session, so the new request is seen as logged in.
	 */
	private static MockHttpServletRequest next(MockHttpServletRequest previous, String uri) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", uri);
		request.setSession(previous.getSession());
		return request;
	}

	@Test
	public void loginFillsTheSessionAndLogs() {
		HttpSession session = login("tmain_user", "secret", 1).getSession();
		assertEquals("tmain_u1", ((Users) session.getAttribute("login.user")).getUuid());
		assertEquals("tmain_user", session.getAttribute("login.user.id"));
		// The auth map holds auth id to type, here m from roleauth.
		assertEquals("m", ((Map<?, ?>) session.getAttribute("login.auth.map")).get("tmain_m1"));
		AuthUtils authUtils = (AuthUtils) session.getAttribute("auth_utils");
		assertTrue(authUtils.hasAuth("tmain_m1"));
		// tmain_m2 is not granted to tmain_r1.
		assertEquals(false, authUtils.hasAuth("tmain_m2"));
		assertEquals(1, count("SELECT COUNT(*) FROM logs WHERE userid = 'tmain_user'"));

		AuthUtils adminUtils = (AuthUtils) login("admin", "admin123", 1).getSession().getAttribute("auth_utils");
		// admin holds every auth id, including ones no role grants.
		assertTrue(adminUtils.hasAuth("tmain_m2"));

		//登录前已有的会话换新id
		MockHttpServletRequest before = new MockHttpServletRequest();
		// getSession creates the session before login so its id can be compared.
		String oldId = before.getSession().getId();
		before.setParameter("username", "tmain_user");
		before.setParameter("password", "secret");
		assertEquals(1, new SystemLogin().invoker(dictionary(before)));
		assertNotEquals(oldId, before.getSession().getId());
	}

	@Test
	public void loginRefusesLockedUnknownAndWrongPasswords() {
		// Each refusal returns 2 and names its reason in the error request attribute.
		assertEquals("user-is-locked", login("tmain_locked", "secret", 2).getAttribute("error"));
		assertEquals("user-not-found", login("tmain_nobody", "secret", 2).getAttribute("error"));
		MockHttpServletRequest wrong = login("tmain_user", "wrong", 2);
		assertEquals("password-not-equals", wrong.getAttribute("error"));
		// A wrong password leaves no login.user in the session.
		assertNull(wrong.getSession().getAttribute("login.user"));
		// An empty password gets its own reason.
		assertEquals("password-invalid", login("tmain_user", "", 2).getAttribute("error"));
	}

	@Test
	public void urlCheckPassesHeldUrlsAndAdmin() {
		MockHttpServletRequest user = login("tmain_user", "secret", 1);
		// /app/tmainRoles.do passes because tmain_m1, linked to tmainRoles.do in authurl, is in
		// the user's auth map; admin passes for tmainUsers.do, which no role grants.
		assertEquals(1, new URLCheck().invoker(dictionary(next(user, "/app/tmainRoles.do"))));
		MockHttpServletRequest admin = login("admin", "admin123", 1);
		assertEquals(1, new URLCheck().invoker(dictionary(next(admin, "/app/tmainUsers.do"))));
	}

	@Test
	public void urlCheckDeniesOtherUrls() {
		MockHttpServletRequest user = login("tmain_user", "secret", 1);
		for(String uri : new String[] {"/app/tmainUsers.do", "/app/tmainUnknown.do"}) {
			Hashtable<String,Object> d = dictionary(next(user, uri));
			// tmainUsers.do is listed but not granted, and tmainUnknown.do is not listed at all;
			// both are refused with result URL Denied.
			assertEquals(2, new URLCheck().invoker(d));
			assertEquals("URL Denied", d.get("result"));
		}
		// A request with no logged-in session is refused even for a granted URL.
		assertEquals(2, new URLCheck().invoker(dictionary(new MockHttpServletRequest("GET", "/app/tmainRoles.do"))));
	}

	@SuppressWarnings("unchecked")
	private static List<Menus> menus(MockHttpServletRequest login) {
		MockHttpServletRequest request = next(login, "/listMenus.do");
		request.setParameter("parentid", "tmain_root");
		Hashtable<String,Object> d = dictionary(request);
		assertEquals(1, new ListMenus().invoker(d));
		return (List<Menus>) d.get("list");
	}

	@Test
	public void listMenusGivesTheUsersMenusAndTheirChildren() {
		List<Menus> list = menus(login("tmain_user", "secret", 1));
		assertEquals(1, list.size());
		assertEquals("tmain_m1", list.get(0).getMenuid());
		// haschild is the string 1 because tmain_m1a sits under tmain_m1.
		assertEquals("1", list.get(0).getHaschild());

		list = menus(login("admin", "admin123", 1));
		// admin sees both root menus, and the second, which has no child, has a null haschild
		// rather than 0.
		assertEquals(2, list.size());
		assertNull(list.get(1).getHaschild());
	}

	@Test
	public void loadUrlDataGivesTheMenusUrl() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("menuid", "tmain_m1");
		Hashtable<String,Object> d = dictionary(request);
		// Needs no login; the menu's URL comes back in result.
		new LoadUrlData().invoker(d);
		assertEquals("roles.html", d.get("result"));
	}
}
