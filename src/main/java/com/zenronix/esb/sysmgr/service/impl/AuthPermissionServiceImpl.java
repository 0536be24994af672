package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Stream;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.AuthPermission;
import com.zenronix.esb.sysmgr.service.AuthPermissionService;

/**
 * Permissions (AUTH_PERMISSION), each under a menu.
 */
public class AuthPermissionServiceImpl extends JdbcServiceSupport implements AuthPermissionService {

	private static final String PERMS = "SELECT * FROM AUTH_PERMISSION";

	public AuthPermissionServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	private List<AuthPermission> elements(Conditions where) {
		return beans(AuthPermission.class, PERMS + where.sql() + " ORDER BY PERM_ID", where.args());
	}

	private Page<AuthPermission> elements(Conditions where, Page<AuthPermission> page) {
		return page(page, PERMS + where.sql() + " ORDER BY PERM_ID", BeanPropertyRowMapper.newInstance(AuthPermission.class), where.args());
	}

	List<AuthPermission> linkedElements(String table, String ownerColumn, Long owner) {
		return elements(AuthMenuServiceImpl.in(new Conditions(), "PERM_ID", 2, table + " L WHERE " + ownerColumn + " = ?", owner));
	}

	@Override
	public AuthPermission getById(String eleId) {
		return bean(AuthPermission.class, PERMS + " WHERE PERM_ID = ?", eleId);
	}

	@Override
	public void save(AuthPermission permission) {
		jdbc.update("INSERT INTO AUTH_PERMISSION (MENU_ID, PERM_NAME, URL, CONTEXT_PATH, PERM_ID) VALUES (?, ?, ?, ?, ?)", values(permission));
	}

	@Override
	public void update(AuthPermission permission) {
		AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_PERMISSION SET MENU_ID = ?, PERM_NAME = ?, URL = ?, CONTEXT_PATH = ? WHERE PERM_ID = ?",
				values(permission)), "permission", permission.getPermId());
	}

	private Object[] values(AuthPermission permission) {
		return new Object[] { permission.getMenuId(), permission.getPermName(), permission.getUrl(), permission.getContextPath(), permission.getPermId() };
	}

	@Override
	public void delete(List<String> ids) {
		if (Conditions.isSet(ids)) {
			jdbc.update("DELETE FROM AUTH_PERMISSION WHERE PERM_ID IN " + Conditions.placeholders(ids), ids.toArray());
		}
	}

	@Override
	public void updateMenuId(List<String> ids, Long menuId) {
		if (Conditions.isSet(ids)) {
			jdbc.update("UPDATE AUTH_PERMISSION SET MENU_ID = ? WHERE PERM_ID IN " + Conditions.placeholders(ids), Stream.concat(Stream.of(menuId), ids.stream()).toArray());
		}
	}

	@Override
	public Page<AuthPermission> getByMenu(Long menuId, Page<AuthPermission> parParams) {
		return elements(new Conditions().eq("MENU_ID", menuId), parParams);
	}

	@Override
	public Page<AuthPermission> queryUnrelPerms(String menuId, Page<AuthPermission> parParams) {
		return elements(new Conditions().and("(MENU_ID IS NULL OR MENU_ID <> ?)", menuId), parParams);
	}

	@Override
	public Page<AuthPermission> getByMenuUnder(String menuCode, Page<AuthPermission> parParams) {
		return elements(AuthMenuServiceImpl.under(new Conditions(), "MENU_ID", "AUTH_MENU", "MENU_CODE", menuCode), parParams);
	}

	@Override
	public List<AuthPermission> getUnAllocationEl(Long roleId, Long menuId) {
		return elements(AuthMenuServiceImpl.in(new Conditions().and("MENU_ID = ?", menuId), "PERM_ID NOT", 2, "AUTH_ROLE_PERMS L WHERE ROLE_ID = ?", roleId));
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
		Conditions where = AuthMenuServiceImpl.narrow(new Conditions(), "PERM_ID", 2, true, configName, null, roleType, null);
		return elements(AuthMenuServiceImpl.under(where, "MENU_ID", "AUTH_MENU", "MENU_CODE", systemCode));
	}

	/**
	 * Keyed by URL.
	 */
	@Override
	public Map<String, List<AuthPermission>> getAuthPermsByContextPath(String contextPath) {
		Map<String, List<AuthPermission>> byUrl = new LinkedHashMap<String, List<AuthPermission>>();
		for (AuthPermission permission : elements(new Conditions().eq("CONTEXT_PATH", contextPath))) {
			byUrl.computeIfAbsent(permission.getUrl(), url -> new ArrayList<AuthPermission>()).add(permission);
		}
		return byUrl;
	}

	@Override
	public List<AuthPermission> getMyElements(String pubType, String userCode) {
		return elements(AuthMenuServiceImpl.narrow(new Conditions(), "PERM_ID", 2, false, null, pubType, null, userCode));
	}
}
