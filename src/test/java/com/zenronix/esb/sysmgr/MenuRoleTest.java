package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class MenuRoleTest {

	private JdbcTemplate jdbc = TestDatabase.create();
	private AuthMenuServiceImpl menus = new AuthMenuServiceImpl(jdbc);
	private AuthPermissionServiceImpl perms = new AuthPermissionServiceImpl(jdbc);
	private AuthRoleServiceImpl roles = new AuthRoleServiceImpl(jdbc);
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
		return rows.stream().map(row -> row instanceof AuthMenu ? ((AuthMenu) row).getMenuCode() : ((AuthPermission) row).getPermId()).collect(Collectors.joining(","));
	}

	@Test
	public void menuTreeMovesUpAndDown() {
		menus.updateMenuUp(c);
		menus.updateMenuDown(a);
		menus.updateMenuUp(c);
		assertEquals("S3,S2,S1", codes(menus.getMenuByParent(sys)));
	}

	@Test
	public void permissionsMovedAndUnrelated() {
		perms.updateMenuId(asList("p1"), b);
		assertEquals("p2", codes(perms.getByMenu(a, new Page<>(1)).getRecords()));
		assertEquals(2, perms.queryUnrelPerms(a.toString(), new Page<>(1)).getRecordNumber());
		assertEquals(2, perms.getByMenuUnder("S", new Page<>(1)).getRecordNumber());
	}

	@Test
	public void roleConfiguredAndDisabled() {
		Long r = role(null, "R");
		roles.saveConfig(r, asList(a, c), asList("p1", "p2"), null);
		roles.saveConfig(r, asList(a), asList("p2"), null);
		assertEquals("S2 p2 p1", codes(menus.getMenuByRole(r)) + " " + codes(perms.getEleByRole(r)) + " " + codes(perms.getUnAllocationEl(r, a)));
		assertEquals(a, new AuthRolePermsServiceImpl(jdbc).getByRole(r, 2).get(0).getMenuId());
		roles.disableRole(r, true);
		AuthRole filter = new AuthRole();
		filter.setDisabled(true);
		assertEquals(1, roles.queryRoles(filter, new Page<>(1), null).getRecordNumber());
		assertEquals(0, roles.queryRoles(filter, new Page<>(1), "1").getRecordNumber());
		roles.delete(asList(r));
		assertTrue(menus.getMenuByRole(r).isEmpty());
	}

	@Test
	public void typeSubtreeHoldsRoles() {
		Long parent = null;
		for (String code : asList("T", "T1", "T2")) {
			AuthRoleType type = new AuthRoleType();
			type.setParentId(parent);
			type.setTypeCode(code);
			new AuthRoleTypeServiceImpl(jdbc).save(type);
			role(parent = type.getAutoId(), code);
		}
		assertEquals(2, roles.getByTypeUnder("T1", new Page<>(1)).getRecordNumber());
	}

	@Test
	public void publicationSavedAndPublished() {
		AuthPubServiceImpl pubs = new AuthPubServiceImpl(jdbc);
		pubs.saveConfig(null, "north", "t", asList(a), asList("p1"));
		Long id = (Long) pubs.queryAreas(new AuthPub(), new Page<>(1)).getRecords().get(0).get("autoId");
		assertEquals("S2 p1", codes(pubs.getPublishedMenus(id)) + " " + codes(pubs.getPublishedPerms(id)));
		assertEquals("", codes(menus.getPublishedMenusOrderByCode("S", "north", null, null)));
		pubs.updatePub(asList(id));
		assertEquals("S2", codes(menus.getPublishedMenusOrderByCode("S", "north", null, null)));
	}

	@Test
	public void menusHeldThroughGrantsInForce() {
		Long held = role(null, "H"), expired = role(null, "E");
		roles.saveConfig(held, asList(sys, a), asList("p1"), null);
		roles.saveConfig(expired, asList(b), null, null);
		seedUser();
		seedGrant(held, null);
		seedGrant(expired, 1L);
		seedUserPerms(c);
		assertEquals("S,S2,S3 p1", codes(menus.getMyMenusOrderByCode(null, "U1")) + " " + codes(perms.getMyElements("", "U1")));
		assertEquals("E", roles.getUnAllocationRole(7L, null, null, null).get(0).getRoleCode());
		assertTrue(roles.getUnAllocationRole(7L, null, a.toString(), null).isEmpty());
	}

	private void seedUser() {
		jdbc.update("INSERT INTO USERSINFO (USER_ID, LOGIN_NAME, USER_CODE) VALUES (7, 'S001', 'U1')");
	}

	private void seedGrant(Long roleId, Long expiry) {
		jdbc.update("INSERT INTO AUTH_DISTRIBUTE (ROLE_ID, USER_ID, DIS_FLAG, DATE_EXPIRY) VALUES (?, 7, 1, ?)", roleId, expiry);
	}

	private void seedUserPerms(Long menuId) {
		jdbc.update("INSERT INTO AUTH_USER_PERMS (USER_ID, MENU_ID, REL_FLAG) VALUES (7, ?, 1)", menuId);
	}
}
