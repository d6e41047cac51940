/*
 * Runs the admin nodes against the database. Fixtures insert three users with tadm_u2 locked, two
 * roles, role links including one to an id outside the tadm users, two menus with their pages, and
 * two roleauth grants for tadm_r1. All of them carry the tadm prefix for cleanup. Results come
 * back either in the dictionary as list, total and result, or as request attributes, depending on
 * the node.
 */
package com.renvenor.admin;

import static com.renvenor.TestDb.count;
import static com.renvenor.TestDb.dictionary;
import static com.renvenor.TestDb.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvenor.model.Menus;
import com.renvenor.model.Pages;
import com.renvenor.model.RoleUsers;
import com.renvenor.model.Roles;
import com.renvenor.model.Users;

import java.util.Hashtable;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

@SuppressWarnings("unchecked")
public class AdminNodesTest {
	/**
	 * JUnit makes a new instance per test, so these field initializers give each test a fresh
	 * request with no leftover parameters.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest();
	private Hashtable<String,Object> d = dictionary(request);

	@Before
	public void fixture() {
		// Cleanup runs first too, so leftovers from an aborted run cannot clash with the inserts.
		cleanup();
		sql("INSERT INTO users VALUES ('tadm_u1', 'tadm_a', '', '0'), ('tadm_u2', 'tadm_b', '', '1'), ('tadm_u3', 'tadm_c', '', '0')");
		sql("INSERT INTO roles VALUES ('tadm_r1', 'tadmRole A'), ('tadm_r2', 'tadmRole B')");
		sql("INSERT INTO roleusers VALUES ('tadm_r1', 'tadm_u1'), ('tadm_r1', 'tadm_u2'), ('tadm_r1', 'tadm_u3'), ('tadm_r2', 'tadm_u3'), "
				+ "('tadm_r1', '00000000000000000000000000000001')");
		sql("INSERT INTO menus VALUES ('tadm_m1', NULL, ''), ('tadm_m2', NULL, '')");
		sql("INSERT INTO pages VALUES ('tadm_p1', 'tadm_m1'), ('tadm_p2', 'tadm_m2')");
		sql("INSERT INTO roleauth VALUES ('tadm_r1', 'tadm_m1', 'm'), ('tadm_r1', 'tadm_p1', 'p')");
	}

	@After
	public void cleanup() {
		sql("DELETE FROM users WHERE uuid LIKE 'tadm%'");
		sql("DELETE FROM roles WHERE uuid LIKE 'tadm%'");
		// Link rows are matched by roleid, which carries the prefix, so the link to the outside id
		// goes too.
		sql("DELETE FROM roleusers WHERE roleid LIKE 'tadm%'");
		sql("DELETE FROM menus WHERE menuid LIKE 'tadm%'");
		sql("DELETE FROM pages WHERE pageid LIKE 'tadm%'");
		sql("DELETE FROM roleauth WHERE roleid LIKE 'tadm%'");
	}

	@Test
	public void listRolesPagesByNameWithUnlockedUserCounts() {
		request.setParameter("rolename", "tadmRole");
		// Both tadm roles match the rolename tadmRole, and total counts them before paging.
		new ListRoles().invoker(d);
		assertEquals(2, d.get("total"));
		List<Roles> list = (List<Roles>) d.get("list");
		assertEquals("tadm_r1", list.get(0).getUuid());
		// tadm_r1 has four links but counts 2, tadm_u1 and tadm_u3, leaving out locked tadm_u2 and
		// the outside id; tadm_r2 counts its one user.
		assertEquals(2, list.get(0).getUsernum());
		assertEquals(1, list.get(1).getUsernum());

		// pageNo 2 with pageSize 1 skips one row, so only the second role, tadm_r2, comes back.
		request.setParameter("pageNo", "2");
		request.setParameter("pageSize", "1");
		new ListRoles().invoker(d);
		list = (List<Roles>) d.get("list");
		assertEquals(1, list.size());
		assertEquals("tadm_r2", list.get(0).getUuid());
	}

	@Test
	public void loadPowersGivesEveryRole() {
		new LoadPowers().invoker(d);
		List<Roles> list = (List<Roles>) request.getAttribute("rolesList");
		// The node puts rolesList on the request, and its size matches the whole roles table, not
		// just the tadm rows.
		assertEquals(count("SELECT COUNT(*) FROM roles"), list.size());
	}

	@Test
	public void deleteRolesTakesTheirLinks() {
		// addParameter with two values sends uuid twice, so both roles are deleted in one call.
		request.addParameter("uuid", "tadm_r1", "tadm_r2");
		new DeleteRoles().invoker(d);
		assertEquals(true, d.get("result"));
		// One query sums three counts, so zero proves the roles and both link tables were cleared.
		assertEquals(0, count("SELECT (SELECT COUNT(*) FROM roles WHERE uuid LIKE 'tadm%') + (SELECT COUNT(*) FROM roleusers WHERE roleid LIKE 'tadm%')"
				+ " + (SELECT COUNT(*) FROM roleauth WHERE roleid LIKE 'tadm%')"));
	}

	@Test
	public void listRoleUsersFiltersAndLeavesOutLockedAndAdmin() {
		request.setParameter("roleid", "tadm_r1");
		// Of tadm_r1's four links, two are listed, with the locked user and the outside id left
		// out.
		new ListRoleUsers().invoker(d);
		assertEquals(2, d.get("total"));
		assertEquals(2, ((List<RoleUsers>) d.get("list")).size());

		// Adding loginid narrows the list to the user with login tadm_c, whose uuid is tadm_u3.
		request.setParameter("loginid", "tadm_c");
		new ListRoleUsers().invoker(d);
		List<RoleUsers> list = (List<RoleUsers>) d.get("list");
		assertEquals(1, list.size());
		assertEquals("tadm_u3", list.get(0).getUserid());
	}

	@Test
	public void deleteRoleUsersTakesOneLink() {
		request.setParameter("roleid", "tadm_r1");
		// Without userid nothing is removed and result is false.
		new DeleteRoleUsers().invoker(d);
		assertEquals(false, d.get("result"));
		request.setParameter("userid", "tadm_u3");
		new DeleteRoleUsers().invoker(d);
		assertEquals(true, d.get("result"));
		// Only the tadm_r1 link is gone; tadm_u3 keeps its tadm_r2 link.
		assertEquals(1, count("SELECT COUNT(*) FROM roleusers WHERE userid = 'tadm_u3'"));
	}

	@Test
	public void deleteUsersLocksThem() {
		request.addParameter("uuid", "tadm_u1", "tadm_u3");
		new DeleteUsers().invoker(d);
		assertEquals(true, d.get("result"));
		// Deleting only locks, so tadm_u1 and tadm_u3 join tadm_u2 and all three rows remain with
		// locked 1.
		assertEquals(3, count("SELECT COUNT(*) FROM users WHERE uuid LIKE 'tadm%' AND locked = '1'"));
	}

	@Test
	public void getUsersReadsOneUser() {
		// The literal undefined is treated as no id and sets no bean.
		request.setParameter("uuid", "undefined");
		new GetUsers().invoker(d);
		assertNull(request.getAttribute("bean"));
		request.setParameter("uuid", "tadm_u2");
		new GetUsers().invoker(d);
		assertEquals("tadm_b", ((Users) request.getAttribute("bean")).getLoginid());
	}

	@Test
	public void menusAndPagesAllOrARolesOwn() {
		new ListMenus().invoker(d);
		new LoadPages().invoker(d);
		// Without roleid both nodes return every menu and page in the database; with tadm_r1 they
		// return only what its roleauth rows grant.
		assertEquals(count("SELECT COUNT(*) FROM menus"), ((List<Menus>) d.get("list")).size());
		assertEquals(count("SELECT COUNT(*) FROM pages"), ((List<Pages>) request.getAttribute("pageList")).size());

		request.setParameter("roleid", "tadm_r1");
		new ListMenus().invoker(d);
		new LoadPages().invoker(d);
		List<Menus> menus = (List<Menus>) d.get("list");
		List<Pages> pages = (List<Pages>) request.getAttribute("pageList");
		assertEquals(1, menus.size());
		assertEquals("tadm_m1", menus.get(0).getMenuid());
		assertEquals(1, pages.size());
		assertEquals("tadm_p1", pages.get(0).getPageid());
	}
}
