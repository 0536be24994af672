package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class GrantTest {

	private JdbcTemplate jdbc = TestDatabase.create();
	private AuthDistributeServiceImpl grants = new AuthDistributeServiceImpl(jdbc);
	private AuthUserPermsServiceImpl perms = new AuthUserPermsServiceImpl(jdbc);
	private SecurityServiceImpl security = new SecurityServiceImpl(jdbc);
	private UserDetails admin = new UserDetails();
	private long ann, bob, role, menu;

	@Before
	public void setUp() {
		admin.setUsername("admin");
		ann = seedUser("ann", 7);
		bob = seedUser("bob", 8);
		role = seedRole("R1");
		menu = seedMenu("m1", null);
	}

	@Test
	public void grantsAreCheckedCopiedAndRevoked() {
		grants.saveRoleAndUser(asList(role), ann);
		grants.saveRoleAndDep(asList(role), 8L);
		grants.saveRoleAndGroup(asList(role), 5L);
		assertTrue(grants.getByUser(ann, "R1") && grants.getByDept(8L, "R1") && grants.getByGroup(5L, "R1"));
		assertFalse(grants.getByUser(bob, "R1"));
		assertEquals(asList("ann", "bob"), grants.getHaveRigthUsers("R1"));
		grants.copyDistributes(bob, asList(ann), false, admin);
		assertEquals(1, grants.isExist(role, bob));
		grants.deleteDistributes(asList(role), asList(ann, bob), admin);
		assertEquals(0, grants.isExist(role, ann) + grants.isExist(role, bob));
	}

	@Test
	public void expiredGrantIsNotHeld() {
		grants.saveDistributes(asList(role), ann, 1, null, new Date(1000), "t", admin);
		assertEquals(1, grants.isExist(role, ann));
		assertFalse(grants.getByUser(ann, "R1"));
	}

	@Test
	public void directGrantsAreReadBackAndCopied() {
		SysPermission perm = new SysPermission();
		perm.setId("p1");
		perm.setUrl("/b/x");
		assertTrue(security.storePermission(perm) && security.storePermission(perm));
		assertEquals(1, security.queryPerms("/b", "/c").size() - security.queryPerms("/a").size());
		perms.savePermsGrant(ann, asList(menu), asList("p1"), admin);
		assertEquals("m1", perms.getMenuByUser(ann).get(0).getMenuName());
		assertEquals("p1", perms.getPermsByUser(ann).get(0).getPermId());
		perms.copyPermsGrant(bob, asList(ann), true, admin);
		assertEquals(1, perms.getMenuByUser(bob).size());
	}

	@Test
	public void staffMenusThroughRolesAndDirectGrants() {
		jdbc.update("INSERT INTO AUTH_ROLE_PERMS (ROLE_ID, MENU_ID, REL_FLAG) VALUES (?, ?, 1)", role, seedMenu("m2", menu));
		Long[] roles = { role };
		assertTrue(security.addRoles2User(roles, "ann") && !security.addRoles2User(roles, "nobody"));
		perms.savePermsGrants(ann, asList(menu), asList(), admin);
		assertEquals(2, security.queryMenuByUsername("ann").size());
		assertTrue(grants.getAccreditMenuByParent(menu, role).get(0).getChecked());
	}

	@Test
	public void grantIsLoggedAndFound() {
		grants.saveDistributes(asList(role), ann, 0, null, null, null, admin);
		AuthorityLogQuery query = new AuthorityLogQuery();
		query.setOptStaff("admin");
		query.setAuthorityName("R1");
		AuthorityLogServiceImpl logs = new AuthorityLogServiceImpl(jdbc);
		assertEquals("ann", logs.queryAuthorityLog(admin, query, new Page<AuthorityLog>(1)).getRecords().get(0).getOperatObjName());
		query.setStartTime("2999-01-01");
		assertEquals(0, logs.queryAuthorityLog(admin, query, new Page<AuthorityLog>(1)).getRecordNumber());
	}

	@Test
	public void workflowUsersByRoleCode() {
		grants.saveRoleAndUser(asList(role), bob);
		assertEquals("bob", new WorkFlowServiceImpl(jdbc).queryUsersByRoleCode("R1").get(0).getUsername());
	}

	private long seedUser(String login, long deptId) {
		return seed("USERSINFO (LOGIN_NAME, USER_NAME, DEPT_ID) VALUES (?, ?, ?)", "USER_ID", login, login, deptId);
	}

	private long seedRole(String code) {
		return seed("AUTH_ROLE (ROLE_CODE, ROLE_NAME) VALUES (?, ?)", "AUTO_ID", code, code);
	}

	private long seedMenu(String name, Long parentId) {
		return seed("AUTH_MENU (MENU_NAME, PARENT_ID) VALUES (?, ?)", "AUTO_ID", name, parentId);
	}

	private long seed(String into, String id, Object... values) {
		jdbc.update("INSERT INTO " + into, values);
		return jdbc.queryForObject("SELECT MAX(" + id + ") FROM " + into.split(" ")[0], Long.class);
	}
}
