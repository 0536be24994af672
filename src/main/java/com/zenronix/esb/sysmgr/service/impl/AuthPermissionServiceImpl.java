/*
 * Reads and writes AUTH_PERMISSION rows, which link to a menu through MENU_ID. Each query goes
 * through one SQL builder ordered by PERM_ID, either as a full list or as a page. The menu-tree,
 * publication and user filters come from AuthMenuServiceImpl with relFlag 2, so they match
 * PERM_AUTHORITY instead of a menu id.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.AuthPermission;
import com.zenronix.esb.sysmgr.service.AuthPermissionService;

/** Permissions (AUTH_PERMISSION), each under a menu. */
public class AuthPermissionServiceImpl extends BeanRowSupport implements AuthPermissionService {

	public AuthPermissionServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * The fixed PERM_ID order keeps page contents stable from one request to the next.
	 */
	private static String sql(Conditions where) {
		return "SELECT * FROM AUTH_PERMISSION" + where.sql() + " ORDER BY PERM_ID";
	}

	private List<AuthPermission> elements(Conditions where) {
		return beans(AuthPermission.class, sql(where), where.args());
	}

	private Page<AuthPermission> elements(Conditions where, Page<AuthPermission> page) {
		return page(page, sql(where), BeanPropertyRowMapper.newInstance(AuthPermission.class), where.args());
	}

	List<AuthPermission> linkedElements(String table, String ownerColumn, Long owner) {
		// Gives the owner's REL_FLAG 2 links in the given table. The publication and user-grant
		// services call this too.
		return elements(AuthMenuServiceImpl.in(new Conditions(), 2, table + " L WHERE " + ownerColumn + " = ?", owner));
	}

	@Override
	public AuthPermission getById(String eleId) {
		return bean(AuthPermission.class, sql(new Conditions().and("PERM_ID = ?")), eleId);
	}

	@Override
	public void save(AuthPermission permission) {
		insertRow("AUTH_PERMISSION", permission);
	}

	@Override
	public void update(AuthPermission permission) {
		AuthMenuServiceImpl.updated(updateRow("AUTH_PERMISSION", "PERM_ID", permission), "AUTH_PERMISSION");
	}

	@Override
	public void delete(List<String> ids) {
		// Through updateIn, an empty id list runs no statement and returns 0.
		updateIn("DELETE FROM AUTH_PERMISSION WHERE PERM_ID IN ", ids);
	}

	@Override
	public void updateMenuId(List<String> ids, Long menuId) {
		// menuId is passed as an extra argument, so it binds the SET placeholder ahead of the ids
		// in the IN list.
		updateIn("UPDATE AUTH_PERMISSION SET MENU_ID = ? WHERE PERM_ID IN ", ids, menuId);
	}

	@Override
	public Page<AuthPermission> getByMenu(Long menuId, Page<AuthPermission> parParams) {
		return elements(new Conditions().eq("MENU_ID", menuId), parParams);
	}

	@Override
	public Page<AuthPermission> queryUnrelPerms(String menuId, Page<AuthPermission> parParams) {
		// The IS NULL test is needed because MENU_ID <> ? is never true for a null MENU_ID.
		return elements(new Conditions().and("(MENU_ID IS NULL OR MENU_ID <> ?)", menuId), parParams);
	}

	@Override
	public Page<AuthPermission> getByMenuUnder(String menuCode, Page<AuthPermission> parParams) {
		// A blank menuCode leaves the conditions empty, so every permission is paged.
		return elements(AuthMenuServiceImpl.under(new Conditions(), "MENU_ID", "AUTH_MENU", "MENU_CODE", menuCode), parParams);
	}

	@Override
	public List<AuthPermission> getUnAllocationEl(Long roleId, Long menuId) {
		// Lists the menu's permissions that the role has no REL_FLAG 2 link to yet.
		return elements(new Conditions().and("MENU_ID = ? AND PERM_ID NOT IN (SELECT PERM_AUTHORITY FROM AUTH_ROLE_PERMS WHERE ROLE_ID = ? AND REL_FLAG = 2)",
				menuId, roleId));
	}

	@Override
	public List<AuthPermission> getEleByRole(Long roleId) {
		return linkedElements("AUTH_ROLE_PERMS", "ROLE_ID", roleId);
	}

	@Override
	public List<AuthPermission> getAllElements() {
		return elements(new Conditions());
	}

	@Override
	public List<AuthPermission> getPublishedElements(String systemCode, String configName, String roleType) {
		return elements(AuthMenuServiceImpl.under(AuthMenuServiceImpl.narrow(2, true, configName, null, roleType, null), "MENU_ID", "AUTH_MENU",
				"MENU_CODE", systemCode));
	}

	/** Keyed by URL; a permission without one guards nothing. */
	@Override
	public Map<String, List<AuthPermission>> getAuthPermsByContextPath(String contextPath) {
		// groupingBy fails on a null key, so URL IS NOT NULL must stay. The LinkedHashMap keeps
		// the URLs in the order they first appear by PERM_ID.
		return elements(new Conditions().eq("CONTEXT_PATH", contextPath).and("URL IS NOT NULL")).stream()
				.collect(Collectors.groupingBy(AuthPermission::getUrl, LinkedHashMap::new, Collectors.toList()));
	}

	@Override
	public List<AuthPermission> getMyElements(String pubType, String userCode) {
		return elements(AuthMenuServiceImpl.narrow(2, false, null, pubType, null, userCode));
	}
}
