package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Stream;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.po.AuthRolePerms;
import com.zenronix.esb.sysmgr.service.AuthRolePermsService;

/**
 * A role's menus (REL_FLAG 1) and permissions (REL_FLAG 2) in AUTH_ROLE_PERMS.
 */
public class AuthRolePermsServiceImpl extends JdbcServiceSupport implements AuthRolePermsService {

	public AuthRolePermsServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * The owner's links in table (AUTH_ROLE_PERMS, AUTH_PUB_PERMS) become the listed menus and permissions (with their
	 * menu).
	 */
	void replace(String table, String ownerColumn, Long owner, List<Long> menuIds, List<String> permIds) {
		replace(table, ownerColumn, owner, 1, menuIds);
		replace(table, ownerColumn, owner, 2, permIds);
	}

	private void replace(String table, String ownerColumn, Long owner, int relFlag, List<?> ids) {
		jdbc.update("DELETE FROM " + table + " WHERE " + ownerColumn + " = ? AND REL_FLAG = " + relFlag, owner);
		if (Conditions.isSet(ids)) {
			jdbc.update("INSERT INTO " + table + " (" + ownerColumn + ", MENU_ID, PERM_AUTHORITY, REL_FLAG) SELECT CAST(? AS BIGINT), " + (relFlag == 1
					? "AUTO_ID, NULL, 1 FROM AUTH_MENU WHERE AUTO_ID IN " : "MENU_ID, PERM_ID, 2 FROM AUTH_PERMISSION WHERE PERM_ID IN ") + Conditions.placeholders(ids),
					Stream.concat(Stream.of(owner), ids.stream()).toArray());
		}
	}

	@Override
	public void save(AuthRolePerms bo) {
		bo.setAutoId(insert("INSERT INTO AUTH_ROLE_PERMS (ROLE_ID, MENU_ID, PERM_AUTHORITY, REL_FLAG) VALUES (?, ?, ?, ?)", "AUTO_ID", bo.getRoleId(),
				bo.getMenuId(), bo.getPermAuthority(), bo.getRelFlag()));
	}

	@Override
	public void saveRoleEle(String[] selectedElementIds, Long roleId) {
		replace("AUTH_ROLE_PERMS", "ROLE_ID", roleId, 2, selectedElementIds == null ? null : Arrays.asList(selectedElementIds));
	}

	/**
	 * Removes role groupId's links to the menus ids, of REL_FLAG deleteFlag.
	 */
	@Override
	public void delete(Long groupId, Long[] ids, Integer deleteFlag) {
		if (ids != null && ids.length > 0) {
			Conditions where = new Conditions().and("ROLE_ID = ?", groupId).in("MENU_ID", Arrays.asList(ids)).eq("REL_FLAG", deleteFlag);
			jdbc.update("DELETE FROM AUTH_ROLE_PERMS" + where.sql(), where.args());
		}
	}

	@Override
	public List<AuthRolePerms> getByRole(Long roleId, Integer flag) {
		Conditions where = new Conditions().and("ROLE_ID = ?", roleId).eq("REL_FLAG", flag);
		return beans(AuthRolePerms.class, "SELECT * FROM AUTH_ROLE_PERMS" + where.sql() + " ORDER BY AUTO_ID", where.args());
	}

	/**
	 * The role's REL_FLAG 1 link to the menu.
	 */
	@Override
	public AuthRolePerms getMenuElByRole(Long roleId, Long menuId) {
		return bean(AuthRolePerms.class, "SELECT * FROM AUTH_ROLE_PERMS WHERE ROLE_ID = ? AND MENU_ID = ? AND REL_FLAG = 1", roleId, menuId);
	}
}
