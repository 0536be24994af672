package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthUserPermsService;

/**
 * A user's direct grants in AUTH_USER_PERMS: REL_FLAG 1 a menu, 2 a permission.
 */
public class AuthUserPermsServiceImpl extends JdbcServiceSupport implements AuthUserPermsService {

	private final SecurityServiceImpl security;
	private final AuthDistributeServiceImpl distribute;

	public AuthUserPermsServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
		security = new SecurityServiceImpl(jdbc);
		distribute = new AuthDistributeServiceImpl(jdbc);
	}

	@Override
	public List<AuthMenu> getMenuByUser(Long userId) {
		return beans(AuthMenu.class, "SELECT M.* FROM AUTH_MENU M JOIN AUTH_USER_PERMS P ON P.MENU_ID = M.AUTO_ID"
				+ " WHERE P.REL_FLAG = 1 AND P.USER_ID = ? ORDER BY M.DISPLAY_ORDER, M.AUTO_ID", userId);
	}

	@Override
	public List<AuthPermission> getPermsByUser(Long userId) {
		return beans(AuthPermission.class, "SELECT A.* FROM AUTH_PERMISSION A JOIN AUTH_USER_PERMS P ON P.PERM_AUTHORITY = A.PERM_ID"
				+ " WHERE P.REL_FLAG = 2 AND P.USER_ID = ? ORDER BY A.PERM_ID", userId);
	}

	@Override
	public void savePermsGrant(Long userId, List<Long> newMenus, List<String> newPerms, UserDetails userDetails) {
		savePermsGrants(userId, newMenus, newPerms, userDetails);
	}

	/**
	 * Replaces the user's direct grants, logging the old ones as DELETE and the new ones as ADD.
	 */
	@Override
	public void savePermsGrants(Long selectUserId, List<Long> newMenus, List<String> newPerms, UserDetails userDetails) {
		log(selectUserId, "DELETE", userDetails);
		jdbc.update("DELETE FROM AUTH_USER_PERMS WHERE USER_ID = ?", selectUserId);
		for (Long menu : newMenus) {
			jdbc.update("INSERT INTO AUTH_USER_PERMS (USER_ID, MENU_ID, REL_FLAG) VALUES (?, ?, 1)", selectUserId, menu);
		}
		for (String perm : newPerms) {
			jdbc.update("INSERT INTO AUTH_USER_PERMS (USER_ID, MENU_ID, PERM_AUTHORITY, REL_FLAG) SELECT ?, MENU_ID, PERM_ID, 2 FROM AUTH_PERMISSION WHERE PERM_ID = ?",
					selectUserId, perm);
		}
		log(selectUserId, "ADD", userDetails);
	}

	private void log(Long userId, String optType, UserDetails operator) {
		String name = distribute.getUserNameById(userId);
		for (AuthMenu menu : getMenuByUser(userId)) {
			security.log(operator, optType, 1, userId, name, "MENU", menu.getMenuName());
		}
		for (AuthPermission perm : getPermsByUser(userId)) {
			security.log(operator, optType, 1, userId, name, "PERM", perm.getPermName());
		}
	}

	/**
	 * The selected user's direct grants become those of the source users, plus its own unless isExEmpower.
	 */
	@Override
	public void copyPermsGrant(Long selectUserId, List<Long> sourceUserIds, boolean isExEmpower, UserDetails userDetails) {
		List<Long> users = new ArrayList<Long>(sourceUserIds);
		if (!isExEmpower) {
			users.add(selectUserId);
		}
		savePermsGrants(selectUserId, granted(users, 1, "MENU_ID", Long.class), granted(users, 2, "PERM_AUTHORITY", String.class), userDetails);
	}

	private <T> List<T> granted(List<Long> users, Integer flag, String column, Class<T> type) {
		List<Object> args = new ArrayList<Object>(users);
		args.add(flag);
		return jdbc.queryForList("SELECT DISTINCT " + column + " FROM AUTH_USER_PERMS WHERE USER_ID IN "
				+ Conditions.placeholders(users) + " AND REL_FLAG = ?", type, args.toArray());
	}
}
