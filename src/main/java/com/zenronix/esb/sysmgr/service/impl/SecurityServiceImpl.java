package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.AuthorityLog;
import com.zenronix.esb.sysmgr.service.SecurityService;

/**
 * Menus, permissions and roles for the security layer, and the authority log (AUTHORITY_LOG).
 */
public class SecurityServiceImpl extends JdbcServiceSupport implements SecurityService {

	private static final String MENUS = "SELECT AUTO_ID ID, PARENT_ID, MENU_NAME NAME, URL FROM AUTH_MENU";

	public SecurityServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * Logs that the operator did optType (ADD, DELETE) of an authority (ROLE, MENU, PERM) on an object of a type (a DIS_FLAG).
	 */
	void log(UserDetails operator, String optType, Object objType, Object obj, String objName, String authorityType, String authorityName) {
		AuthorityLog log = new AuthorityLog();
		log.setOperatObjType("" + objType);
		log.setOperatObj("" + obj);
		log.setOperatObjName(objName);
		log.setOptType(optType);
		log.setAuthorityType(authorityType);
		log.setAuthorityName(authorityName);
		log.setOptStaff(operator.getUsername());
		log.setOptStaffName(operator.getName());
		addAuthorityLog(log);
	}

	/**
	 * The menus the user with that LOGIN_NAME holds through its own and its department's roles and its direct grants.
	 */
	@Override
	public List<MenuItem> queryMenuByUsername(String staffId) {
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
		return beans(MenuItem.class, MENUS + where + " ORDER BY DISPLAY_ORDER, AUTO_ID", args);
	}

	@Override
	public List<SysPermission> queryPerms(String... url_pfx) {
		String sql = "SELECT PERM_ID ID, PERM_NAME NAME, URL FROM AUTH_PERMISSION";
		Object[] args = new Object[url_pfx.length];
		for (int i = 0; i < args.length; i++) {
			sql += (i == 0 ? " WHERE" : " OR") + " URL LIKE ?";
			args[i] = url_pfx[i] + "%";
		}
		return beans(SysPermission.class, sql + " ORDER BY PERM_ID", args);
	}

	@Override
	public boolean storePermission(SysPermission perm) {
		Object[] args = { perm.getName(), perm.getUrl(), perm.getId() };
		return jdbc.update("UPDATE AUTH_PERMISSION SET PERM_NAME = ?, URL = ? WHERE PERM_ID = ?", args) > 0
				|| jdbc.update("INSERT INTO AUTH_PERMISSION (PERM_NAME, URL, PERM_ID) VALUES (?, ?, ?)", args) > 0;
	}

	@Override
	public List<Role> queryRoles() {
		return beans(Role.class, "SELECT AUTO_ID ID, ROLE_CODE CODE, ROLE_NAME NAME FROM AUTH_ROLE ORDER BY AUTO_ID");
	}

	@Override
	public boolean addRoles2User(Long[] roleIDs, String username) {
		List<Long> users = jdbc.queryForList("SELECT USER_ID FROM USERSINFO WHERE LOGIN_NAME = ?", Long.class, username);
		if (users.isEmpty()) {
			return false;
		}
		new AuthDistributeServiceImpl(jdbc).saveRoleAndUser(Arrays.asList(roleIDs), users.get(0));
		return true;
	}

	@Override
	public void addAuthorityLog(AuthorityLog log) {
		jdbc.update("INSERT INTO AUTHORITY_LOG (OPERAT_OBJ_TYPE, OPERAT_OBJ, OPERAT_OBJ_NAME, OPT_TYPE, AUTHORITY_TYPE, AUTHORITY_NAME, OPT_STAFF, OPT_STAFF_NAME)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", log.getOperatObjType(), log.getOperatObj(), log.getOperatObjName(), log.getOptType(), log.getAuthorityType(),
				log.getAuthorityName(), log.getOptStaff(), log.getOptStaffName());
	}

	@Override
	public void batchAddAuthorityLog(List<AuthorityLog> list) {
		for (AuthorityLog log : list) {
			addAuthorityLog(log);
		}
	}
}
