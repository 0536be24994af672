/*
 * Integration tests for role, menu and permission grants over a fresh test database. setUp makes a
 * department, user ann with no department, user bob in that department, role R1 and a top menu.
 * The tests cover grants to users, departments and groups, copying and revoking, expiry, direct
 * menu and permission grants, menus seen by a login, the authority log and the workflow lookup by
 * role code.
 */
package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.Date;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class GrantTest {

	/**
	 * JUnit builds a new instance for each test, so each test gets its own database and services.
	 */
	private JdbcTemplate jdbc = TestDatabase.create();
	private AuthDistributeServiceImpl grants = new AuthDistributeServiceImpl(jdbc);
	private AuthUserPermsServiceImpl perms = new AuthUserPermsServiceImpl(jdbc);
	private SecurityServiceImpl security = new SecurityServiceImpl(jdbc);
	private UserDetails admin = new UserDetails();
	private long dept, ann, bob, role, menu;

	@Before
	public void setUp() {
		OrgDept depart = new OrgDept();
		new OrgDeptServiceImpl(jdbc).insert(depart);
		dept = depart.getId();
		admin.setUsername("admin");
		ann = user("ann", null);
		bob = user("bob", dept);
		AuthRole saved = new AuthRole();
		saved.setRoleCode("R1");
		new AuthRoleServiceImpl(jdbc).save(saved);
		role = saved.getAutoId();
		menu = menu(null);
	}

	@Test
	public void grantsAreCheckedCopiedAndRevoked() {
		AuthRoleType group = new AuthRoleType();
		new AuthRoleTypeServiceImpl(jdbc).save(group);
		grants.saveRoleAndUser(asList(role), ann);
		grants.saveRoleAndDep(asList(role), dept);
		grants.saveRoleAndGroup(asList(role), group.getAutoId());
		assertTrue(grants.getByUser(ann, "R1") && grants.getByDept(dept, "R1") && grants.getByGroup(group.getAutoId(), "R1"));
		// getByUser is false for bob, whose department holds R1, yet getHaveRigthUsers lists both
		// ann and bob.
		assertFalse(grants.getByUser(bob, "R1"));
		assertEquals(asList("ann", "bob"), grants.getHaveRigthUsers("R1"));
		// Copying from ann gives bob the role; copying from bob to himself keeps it at one grant.
		grants.copyDistributes(bob, asList(ann), false, admin);
		assertEquals(1, grants.isExist(role, bob));
		grants.copyDistributes(bob, asList(bob), true, admin);
		assertEquals(1, grants.isExist(role, bob));
		// An empty user list revokes nothing.
		grants.deleteDistributes(asList(role), asList(), admin);
		assertEquals(1, grants.isExist(role, bob));
		grants.deleteDistributes(asList(role), asList(ann, bob), admin);
		assertEquals(0, grants.isExist(role, ann) + grants.isExist(role, bob));
	}

	@Test
	public void expiredGrantIsNotHeld() {
		// The end time, one second after the epoch, has long passed, so the grant row exists but
		// is not held.
		grants.saveDistributes(asList(role), ann, 1, null, new Date(1000), "t", admin);
		assertEquals(1, grants.isExist(role, ann));
		assertFalse(grants.getByUser(ann, "R1"));
	}

	@Test
	public void directGrantsAreReadBackAndCopied() {
		SysPermission perm = new SysPermission();
		perm.setId("p1");
		perm.setUrl("/b/x");
		// MERGE lets the second store of p1 succeed too; p1 is counted under /b but not under /a.
		assertTrue(security.storePermission(perm) && security.storePermission(perm));
		assertEquals(1, security.queryPerms("/b", "/c").size() - security.queryPerms("/a").size());
		perms.savePermsGrant(ann, asList(menu), asList("p1"), admin);
		assertEquals((Long) menu, perms.getMenuByUser(ann).get(0).getAutoId());
		assertEquals("p1", perms.getPermsByUser(ann).get(0).getPermId());
		perms.copyPermsGrant(bob, asList(ann), true, admin);
		assertEquals(1, perms.getMenuByUser(bob).size());
	}

	@Test
	public void staffMenusThroughRolesAndDirectGrants() {
		// R1 gets a child of the top menu, and ann gets R1 plus a direct grant of the top menu
		// itself, so ann sees two menus.
		new AuthRoleServiceImpl(jdbc).saveConfig(role, asList(menu(menu)), asList(), admin);
		Long[] roles = { role };
		// An unknown login name is refused.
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
		query.setOptType("ADD");
		AuthorityLogServiceImpl logs = new AuthorityLogServiceImpl(jdbc);
		// The grant to ann was logged as an ADD by admin; a start time far in the future finds no
		// entry.
		assertEquals("ann", logs.queryAuthorityLog(admin, query, new Page<AuthorityLog>(1)).getRecords().get(0).getOperatObjName());
		query.setStartTime("2999-01-01");
		assertEquals(0, logs.queryAuthorityLog(admin, query, new Page<AuthorityLog>(1)).getRecordNumber());
	}

	@Test
	public void workflowUsersByRoleCode() {
		grants.saveRoleAndUser(asList(role), bob);
		assertEquals("bob", new WorkFlowServiceImpl(jdbc).queryUsersByRoleCode("R1").get(0).getUsername());
	}

	private long user(String login, Long deptId) {
		UserDetails user = new UserDetails();
		user.setUsername(login);
		user.setName(login);
		user.setDeptId(deptId);
		// regist returns the generated USER_ID.
		return new UserServiceImpl(jdbc).regist(user);
	}

	private long menu(Long parentId) {
		AuthMenu item = new AuthMenu();
		item.setParentId(parentId);
		new AuthMenuServiceImpl(jdbc).save(item);
		return item.getAutoId();
	}
}
