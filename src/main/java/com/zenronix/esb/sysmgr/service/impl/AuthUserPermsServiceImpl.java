/*
 * Handles grants made straight to a user in AUTH_USER_PERMS. Reads go through the menu and
 * permission services' link queries. Saves replace both kinds of grant through
 * AuthRolePermsServiceImpl and, when an operator is given, log the grants before and after.
 * Copying collects other users' grants and saves them with the same path.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthUserPermsService;

/** A user's direct grants in AUTH_USER_PERMS: REL_FLAG 1 a menu, 2 a permission. */
public class AuthUserPermsServiceImpl extends JdbcServiceSupport implements AuthUserPermsService {

	public AuthUserPermsServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<AuthMenu> getMenuByUser(Long userId) {
		return new AuthMenuServiceImpl(jdbc).linkedMenus("AUTH_USER_PERMS", "USER_ID", userId);
	}

	@Override
	public List<AuthPermission> getPermsByUser(Long userId) {
		return new AuthPermissionServiceImpl(jdbc).linkedElements("AUTH_USER_PERMS", "USER_ID", userId);
	}

	@Override
	public void savePermsGrant(Long userId, List<Long> newMenus, List<String> newPerms, UserDetails userDetails) {
		// Same as savePermsGrants, with the same replace and logging.
		savePermsGrants(userId, newMenus, newPerms, userDetails);
	}

	@Override
	public void savePermsGrants(Long selectUserId, List<Long> newMenus, List<String> newPerms, UserDetails userDetails) {
		// Logs the current grants as DELETE before the replace and the new ones as ADD after it.
		log(selectUserId, "DELETE", userDetails);
		new AuthRolePermsServiceImpl(jdbc).replace("AUTH_USER_PERMS", "USER_ID", selectUserId, newMenus, newPerms);
		log(selectUserId, "ADD", userDetails);
	}

	private void log(Long userId, String optType, UserDetails operator) {
		if (operator == null) {
			return;
		}
		SecurityServiceImpl security = new SecurityServiceImpl(jdbc);
		String name = new AuthDistributeServiceImpl(jdbc).getUserNameById(userId);
		// Each menu and each permission gets its own log entry, under the user's name.
		getMenuByUser(userId).forEach(menu -> security.log(operator, optType, 1, userId, name, "MENU", menu.getMenuName()));
		getPermsByUser(userId).forEach(perm -> security.log(operator, optType, 1, userId, name, "PERM", perm.getPermName()));
	}

	/** The source users' grants, plus the selected user's own unless isExEmpower. */
	@Override
	public void copyPermsGrant(Long selectUserId, List<Long> sourceUserIds, boolean isExEmpower, UserDetails userDetails) {
		// A copy list, so adding the selected user leaves sourceUserIds untouched.
		List<Long> users = new ArrayList<>(sourceUserIds), menus = new ArrayList<>();
		List<String> perms = new ArrayList<>();
		if (!isExEmpower) {
			users.add(selectUserId);
		}
		for (Long user : users) {
			// Grants that several users share are collected more than once. The replace inserts
			// through WHERE ... IN, so each menu or permission still gets one link. Menu 10 held
			// by users 4 and 5 gives [10, 10] and one row.
			getMenuByUser(user).forEach(menu -> menus.add(menu.getAutoId()));
			getPermsByUser(user).forEach(perm -> perms.add(perm.getPermId()));
		}
		savePermsGrants(selectUserId, menus, perms, userDetails);
	}
}
