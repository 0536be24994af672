package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.po.AuthRolePerms;
import com.zenronix.esb.sysmgr.service.AuthRolePermsService;

/** A role's menus (REL_FLAG 1) and permissions (REL_FLAG 2) in AUTH_ROLE_PERMS. */
public class AuthRolePermsServiceImpl extends BeanRowSupport implements AuthRolePermsService {

	public AuthRolePermsServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** The owner's links in table (AUTH_ROLE_PERMS, AUTH_PUB_PERMS) become the listed menus and permissions (with their menu). */
	void replace(String table, String ownerColumn, Long owner, List<Long> menuIds, List<String> permIds) {
		replace(table, ownerColumn, owner, 1, menuIds);
		replace(table, ownerColumn, owner, 2, permIds);
	}

	private void replace(String table, String ownerColumn, Long owner, int relFlag, List<?> ids) {
		jdbc.update("DELETE FROM " + table + " WHERE " + ownerColumn + " = ? AND REL_FLAG = " + relFlag, owner);
		updateIn("INSERT INTO " + table + " (" + ownerColumn + ", MENU_ID, PERM_AUTHORITY, REL_FLAG) SELECT CAST(? AS BIGINT), " + (relFlag == 1
				? "AUTO_ID, NULL, 1 FROM AUTH_MENU WHERE AUTO_ID IN " : "MENU_ID, PERM_ID, 2 FROM AUTH_PERMISSION WHERE PERM_ID IN "), ids, owner);
	}

	@Override
	public void save(AuthRolePerms bo) {
		insertRow("AUTH_ROLE_PERMS", bo);
	}

	@Override
	public void saveRoleEle(String[] selectedElementIds, Long roleId) {
		replace("AUTH_ROLE_PERMS", "ROLE_ID", roleId, 2, selectedElementIds == null ? null : Arrays.asList(selectedElementIds));
	}

	/** Removes role groupId's links to the menus ids, of REL_FLAG deleteFlag when set. */
	@Override
	public void delete(Long groupId, Long[] ids, Integer deleteFlag) {
		updateIn("DELETE FROM AUTH_ROLE_PERMS WHERE ROLE_ID = ? AND REL_FLAG = COALESCE(?, REL_FLAG) AND MENU_ID IN ", Arrays.asList(ids), groupId, deleteFlag);
	}

	@Override
	public List<AuthRolePerms> getByRole(Long roleId, Integer flag) {
		return beans(AuthRolePerms.class, "SELECT * FROM AUTH_ROLE_PERMS WHERE ROLE_ID = ? AND REL_FLAG = COALESCE(?, REL_FLAG) ORDER BY AUTO_ID", roleId, flag);
	}

	/** The role's REL_FLAG 1 link to the menu. */
	@Override
	public AuthRolePerms getMenuElByRole(Long roleId, Long menuId) {
		return getByRole(roleId, 1).stream().filter(link -> Objects.equals(link.getMenuId(), menuId)).findFirst().orElse(null);
	}
}
