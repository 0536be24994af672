/*
 * Covers menus, permissions, roles, role types, publications and per-user menu resolution, each
 * test on its own embedded database. setUp builds a system menu S whose children are S2 at display
 * order 1, S1 at 2 and S3 at 3, then permissions p1 and p2 under S2 and p3 under no menu. The menu
 * and role helpers insert rows and return their generated ids. The codes helper turns results into
 * a comma-joined code string, so list order matters in every assertion.
 */
package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class MenuRoleTest {

	/**
	 * Field initializers run top to bottom, so jdbc exists before the services that are built from
	 * it.
	 */
	private JdbcTemplate jdbc = TestDatabase.create();
	private AuthMenuServiceImpl menus = new AuthMenuServiceImpl(jdbc);
	private AuthPermissionServiceImpl perms = new AuthPermissionServiceImpl(jdbc);
	private AuthRoleServiceImpl roles = new AuthRoleServiceImpl(jdbc);
	private UserDetails user = new UserDetails();
	/**
	 * Ids of the system menu and of its children S2, S1 and S3, set again by setUp before each
	 * test.
	 */
	private Long sys, a, b, c;

	@Before
	public void setUp() {
		sys = menu(null, "S", 0);
		a = menu(sys, "S2", 1);
		b = menu(sys, "S1", 2);
		c = menu(sys, "S3", 3);
		for (String id : asList("p1", "p2", "p3")) {
			AuthPermission p = new AuthPermission();
			p.setPermId(id);
			// p3 stays outside every menu; the unrelated-permission count and the under-S search
			// below depend on that.
			p.setMenuId(id.equals("p3") ? null : a);
			perms.save(p);
		}
	}

	private Long menu(Long parent, String code, int order) {
		AuthMenu m = new AuthMenu();
		m.setParentId(parent);
		m.setMenuCode(code);
		m.setDisplayOrder(order);
		menus.save(m);
		// Relies on save writing the generated id back into the menu, since that id serves as a
		// parent and as a lookup key.
		return m.getAutoId();
	}

	private Long role(Long type, String code) {
		AuthRole r = new AuthRole();
		r.setRoleTypeId(type);
		r.setRoleCode(code);
		roles.save(r);
		return r.getAutoId();
	}

	private static String codes(List<?> rows) {
		// Rows must be AuthMenu or AuthPermission; any other type fails the cast to
		// AuthPermission.
		return String.join(",", rows.stream().map(row -> row instanceof AuthMenu ? ((AuthMenu) row).getMenuCode() : ((AuthPermission) row).getPermId()).toArray(String[]::new));
	}

	@Test
	public void menuMovesUpAndDown() {
		// Starting from S2,S1,S3 by display order, moving S3 up gives S2,S3,S1 and moving S2 down
		// gives S3,S2,S1; the last move up is on the first item and must change nothing.
		menus.updateMenuUp(c);
		menus.updateMenuDown(a);
		menus.updateMenuUp(c);
		assertEquals("S3,S2,S1", codes(menus.getMenuByParent(sys)));
	}

	@Test
	public void permissionsMovedUnrelated() {
		// Once p1 moves to S1, only p2 stays under S2. p1 and the unattached p3 count as unrelated
		// to S2, and the search under code S finds p1 and p2 but not p3.
		perms.updateMenuId(asList("p1"), b);
		assertEquals("p2", codes(perms.getByMenu(a, new Page<>(1)).getRecords()));
		assertEquals(2, perms.queryUnrelPerms(a.toString(), new Page<>(1)).getRecordNumber());
		assertEquals(2, perms.getByMenuUnder("S", new Page<>(1)).getRecordNumber());
	}

	@Test
	public void roleConfiguredLogged() {
		Long r = role(null, "R");
		// The first save grants S2, S3, p1 and p2 with no user; the second narrows the role to S2
		// and p2. The reads below see only the second set, and p1 then shows as unallocated under
		// S2.
		roles.saveConfig(r, asList(a, c), asList("p1", "p2"), null);
		roles.saveConfig(r, asList(a), asList("p2"), user);
		assertEquals("S2 p2 p1", codes(menus.getMenuByRole(r)) + " " + codes(perms.getEleByRole(r)) + " " + codes(perms.getUnAllocationEl(r, a)));
		// The two saves together are expected to write six authority log rows.
		assertEquals(6, jdbc.queryForList("SELECT * FROM AUTHORITY_LOG").size());
		assertEquals(a, new AuthRolePermsServiceImpl(jdbc).getByRole(r, 2).get(0).getMenuId());
		roles.disableRole(r, true);
		AuthRole filter = new AuthRole();
		filter.setDisabled(true);
		assertEquals(1, roles.queryRoles(filter, new Page<>(1), null).getRecordNumber());
		// With the disabled filter the role is found; passing "1" as the third argument brings the
		// count to zero.
		assertEquals(0, roles.queryRoles(filter, new Page<>(1), "1").getRecordNumber());
		roles.delete(asList(r));
		assertTrue(menus.getMenuByRole(r).isEmpty());
	}

	@Test
	public void typeSubtreeRoles() {
		Long parent = null;
		// Builds the type chain T, T1, T2 with one role of the same code each; the assignment
		// inside the role() call makes each new type the parent of the next.
		for (String code : asList("T", "T1", "T2")) {
			AuthRoleType type = new AuthRoleType();
			type.setParentId(parent);
			type.setTypeCode(code);
			new AuthRoleTypeServiceImpl(jdbc).save(type);
			role(parent = type.getAutoId(), code);
		}
		// Roles under T1 are T1's and T2's, so there are two.
		assertEquals(2, roles.getByTypeUnder("T1", new Page<>(1)).getRecordNumber());
	}

	@Test
	public void publicationPublished() {
		AuthPubServiceImpl pubs = new AuthPubServiceImpl(jdbc);
		// Saves a publication for area north with menu S2 and permission p1; menu lookups for
		// north stay empty until updatePub runs.
		pubs.saveConfig(null, "north", "t", asList(a), asList("p1"));
		// The autoId value of the first listed area is a Long, the publication id used below.
		Long id = (Long) pubs.queryAreas(new AuthPub(), new Page<>(1)).getRecords().get(0).get("autoId");
		assertEquals("S2 p1", codes(pubs.getPublishedMenus(id)) + " " + codes(pubs.getPublishedPerms(id)));
		assertTrue(menus.getPublishedMenusOrderByCode("S", "north", null, null).isEmpty());
		pubs.updatePub(asList(id));
		assertEquals("S2", codes(menus.getPublishedMenusOrderByCode("S", "north", null, null)));
	}

	@Test
	public void menusHeldInForce() {
		// held is given S2 and p1, and expired only S1.
		Long held = role(null, "H"), expired = role(null, "E");
		roles.saveConfig(held, asList(a), asList("p1"), null);
		roles.saveConfig(expired, asList(b), null, null);
		user.setUsername("S001");
		user.setUserCode("U1");
		Long id = new UserServiceImpl(jdbc).regist(user);
		new AuthDistributeServiceImpl(jdbc).saveRoleAndUser(asList(held), id);
		// The expired role is distributed with new Date(1) in one of its date arguments; its S1
		// never appears in the menus below, while the role still lists as unallocated.
		new AuthDistributeServiceImpl(jdbc).saveDistributes(asList(expired), id, 0, null, new Date(1), null, null);
		// A direct grant of menu S3 to the user, with no permissions.
		new AuthUserPermsServiceImpl(jdbc).savePermsGrants(id, asList(c), asList(), user);
		// Menus combine S2 from the held role and the direct grant S3, while elements come only
		// from the held role, giving p1.
		assertEquals("S2,S3 p1", codes(menus.getMyMenusOrderByCode(null, "U1")) + " " + codes(perms.getMyElements("", "U1")));
		assertEquals(sys, menus.getSysByStaffId("S001").get(0).get("autoId"));
		assertEquals("E", roles.getUnAllocationRole(id, null, null, null).get(0).getRoleCode());
		assertTrue(roles.getUnAllocationRole(id, null, a.toString(), null).isEmpty());
		roles.disableRole(held, true);
		// With held disabled, only the direct grant S3 remains and the unallocated list still
		// holds a single role; re-enabling brings S2 back.
		assertEquals("S3 1", codes(menus.getMyMenusOrderByCode(null, "U1")) + " " + roles.getUnAllocationRole(id, null, null, null).size());
		roles.disableRole(held, false);
		assertEquals("S2,S3", codes(menus.getMyMenusOrderByCode(null, "U1")));
	}
}
