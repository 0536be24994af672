/*
 * Serves the security layer from JDBC: menus visible to a login, all menus, permissions by URL
 * prefix, roles, role grants to a login, and inserts into AUTHORITY_LOG. Role grants are handed to
 * OrgUserServiceImpl and AuthDistributeServiceImpl built on the same JdbcTemplate.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.SecurityService;

/** Menus, permissions and roles for the security layer, and the authority log (AUTHORITY_LOG). */
public class SecurityServiceImpl extends JdbcServiceSupport implements SecurityService {

	/**
	 * Shared by log and addAuthorityLog, so both write the same eight columns in this order.
	 */
	private static final String LOG = "INSERT INTO AUTHORITY_LOG (OPERAT_OBJ_TYPE, OPERAT_OBJ, OPERAT_OBJ_NAME, OPT_TYPE, AUTHORITY_TYPE, AUTHORITY_NAME,"
			+ " OPT_STAFF, OPT_STAFF_NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";

	public SecurityServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Logs the operator's optType (ADD, DELETE) of authorityType (ROLE, MENU, PERM) on obj of objType (a DIS_FLAG). */
	void log(UserDetails operator, String optType, Object objType, Object obj, String objName, String authorityType, String authorityName) {
		// "" + objType and "" + obj turn both into text, so a null is stored as the string "null".
		jdbc.update(LOG, "" + objType, "" + obj, objName, optType, authorityType, authorityName, operator.getUsername(), operator.getName());
	}

	/** staffId is the LOGIN_NAME; menus held through own and department roles and direct grants. */
	@Override
	public List<MenuItem> queryMenuByUsername(String staffId) {
		// now() fills the placeholder in the role subquery and staffId the two LOGIN_NAME
		// placeholders. Only links with REL_FLAG 1 count, and a menu reached both by role and
		// directly appears once.
		return menus(" WHERE AUTO_ID IN (SELECT P.MENU_ID" + AuthDistributeServiceImpl.USER_ROLES
				+ " JOIN AUTH_ROLE_PERMS P ON P.ROLE_ID = R.AUTO_ID AND P.REL_FLAG = 1 WHERE U.LOGIN_NAME = ? UNION SELECT P.MENU_ID"
				+ " FROM USERSINFO U JOIN AUTH_USER_PERMS P ON P.USER_ID = U.USER_ID AND P.REL_FLAG = 1 WHERE U.LOGIN_NAME = ?)",
				AuthDistributeServiceImpl.now(), staffId, staffId);
	}

	@Override
	public List<MenuItem> queryAllMenu() {
		return menus("");
	}

	private List<MenuItem> menus(String where, Object... args) {
		// AUTO_ID breaks ties in DISPLAY_ORDER.
		return beans(MenuItem.class, "SELECT AUTO_ID ID, PARENT_ID, MENU_NAME NAME, URL FROM AUTH_MENU" + where + " ORDER BY DISPLAY_ORDER, AUTO_ID", args);
	}

	@Override
	public List<SysPermission> queryPerms(String... url_pfx) {
		String sql = "SELECT PERM_ID ID, PERM_NAME NAME, URL FROM AUTH_PERMISSION";
		Object[] args = new Object[url_pfx.length];
		for (int i = 0; i < args.length; i++) {
			// Each prefix adds one OR'ed LIKE with a trailing %; ("/b", "/c") gives WHERE URL LIKE
			// '/b%' OR URL LIKE '/c%', and no prefixes leave every permission.
			sql += (i == 0 ? " WHERE" : " OR") + " URL LIKE ?";
			args[i] = url_pfx[i] + "%";
		}
		return beans(SysPermission.class, sql + " ORDER BY PERM_ID", args);
	}

	@Override
	public boolean storePermission(SysPermission perm) {
		// MERGE with KEY (PERM_ID) updates an existing row or inserts a new one, so storing the
		// same permission twice succeeds both times.
		return jdbc.update("MERGE INTO AUTH_PERMISSION (PERM_ID, PERM_NAME, URL) KEY (PERM_ID) VALUES (?, ?, ?)", perm.getId(), perm.getName(), perm.getUrl()) > 0;
	}

	@Override
	public List<Role> queryRoles() {
		return beans(Role.class, "SELECT AUTO_ID ID, ROLE_CODE CODE, ROLE_NAME NAME FROM AUTH_ROLE ORDER BY AUTO_ID");
	}

	@Override
	public boolean addRoles2User(Long[] roleIDs, String username) {
		OrgUser user = new OrgUserServiceImpl(jdbc).selectByLoginName(username);
		// An unknown login name grants nothing and returns false.
		if (user != null) {
			new AuthDistributeServiceImpl(jdbc).saveRoleAndUser(Arrays.asList(roleIDs), user.getUserId());
		}
		return user != null;
	}

	@Override
	public void addAuthorityLog(AuthorityLog log) {
		jdbc.update(LOG, log.getOperatObjType(), log.getOperatObj(), log.getOperatObjName(), log.getOptType(), log.getAuthorityType(), log.getAuthorityName(),
				log.getOptStaff(), log.getOptStaffName());
	}

	@Override
	public void batchAddAuthorityLog(List<AuthorityLog> list) {
		list.forEach(this::addAuthorityLog);
	}
}
