package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthMenuService;

/**
 * The menu tree (AUTH_MENU), and the link filters that the services of menus and roles share.
 */
public class AuthMenuServiceImpl extends JdbcServiceSupport implements AuthMenuService {

	private static final String MENUS = "SELECT * FROM AUTH_MENU";
	private static final String ORDER = " ORDER BY DISPLAY_ORDER, AUTO_ID";
	private static final String BY_CODE = " ORDER BY MENU_CODE";

	public AuthMenuServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	static void updated(int count, String what, Object id) {
		if (count == 0) {
			throw new ServiceException("%s %s not found", what, String.valueOf(id));
		}
	}

	/**
	 * Narrows column to the links of REL_FLAG relFlag (1 MENU_ID, 2 PERM_AUTHORITY) in the rows L of from.
	 */
	static Conditions in(Conditions where, String column, int relFlag, String from, Object... args) {
		return where.and(column + " IN (SELECT L." + (relFlag == 1 ? "MENU_ID" : "PERM_AUTHORITY") + " FROM " + from + " AND L.REL_FLAG = " + relFlag + ")", args);
	}

	/**
	 * Roles granted (DIS_FLAG 1) to the user whose USERSINFO userColumn is ?, in force at ? (epoch millis).
	 */
	static String heldRoles(String userColumn) {
		return "SELECT D.ROLE_ID FROM AUTH_DISTRIBUTE D JOIN USERSINFO U ON U.USER_ID = D.USER_ID WHERE U." + userColumn
				+ " = ? AND D.DIS_FLAG = 1 AND ? BETWEEN COALESCE(D.DATE_EFFECTIVE, 0) AND COALESCE(D.DATE_EXPIRY, " + Long.MAX_VALUE + ")";
	}

	/**
	 * Narrows column to the links the user holds through those roles and AUTH_USER_PERMS.
	 */
	static Conditions held(Conditions where, String column, int relFlag, String userColumn, Object user) {
		return !Conditions.isSet(user) ? where : in(where, column, relFlag, "(SELECT MENU_ID, PERM_AUTHORITY, REL_FLAG FROM AUTH_ROLE_PERMS WHERE ROLE_ID IN ("
				+ heldRoles(userColumn) + ") UNION SELECT P.MENU_ID, P.PERM_AUTHORITY, P.REL_FLAG FROM AUTH_USER_PERMS P JOIN USERSINFO U ON U.USER_ID = P.USER_ID"
				+ " WHERE U." + userColumn + " = ?) L WHERE 1 = 1", user, System.currentTimeMillis(), user);
	}

	/**
	 * Narrows column to links of a published AUTH_PUB of AREA_NAME configName and AREA_FLAG pubType, of a role of
	 * TYPE_CODE roleType, and held by the user of USER_CODE userCode.
	 */
	static Conditions narrow(Conditions where, String column, int relFlag, boolean published, String configName, String pubType, String roleType,
			String userCode) {
		if (published || Conditions.isSet(pubType)) {
			Conditions pub = new Conditions().and("P.PUBLISHED").eq("P.AREA_NAME", configName).eq("P.AREA_FLAG", pubType);
			in(where, column, relFlag, "AUTH_PUB_PERMS L JOIN AUTH_PUB P ON P.AUTO_ID = L.PUBLISH_ID" + pub.sql(), pub.args());
		}
		if (Conditions.isSet(roleType)) {
			in(where, column, relFlag, "AUTH_ROLE_PERMS L JOIN AUTH_ROLE R ON R.AUTO_ID = L.ROLE_ID JOIN AUTH_ROLE_TYPE T ON T.AUTO_ID = R.ROLE_TYPE_ID"
					+ " WHERE T.TYPE_CODE = ?", roleType);
		}
		return held(where, column, relFlag, "USER_CODE", userCode);
	}

	/**
	 * Narrows column to the row whose codeColumn is code and the rows below it.
	 */
	static Conditions under(Conditions where, String column, String table, String codeColumn, String code) {
		return !Conditions.isSet(code) ? where : where.and(column + " IN (WITH RECURSIVE S(ID) AS (SELECT AUTO_ID FROM " + table + " WHERE " + codeColumn
				+ " = ? UNION ALL SELECT T.AUTO_ID FROM " + table + " T JOIN S ON T.PARENT_ID = S.ID) SELECT ID FROM S)", code);
	}

	List<AuthMenu> linkedMenus(String table, String ownerColumn, Long owner) {
		return menus(in(new Conditions(), "AUTO_ID", 1, table + " L WHERE " + ownerColumn + " = ?", owner), ORDER);
	}

	private List<AuthMenu> menus(Conditions where, String order) {
		return beans(AuthMenu.class, MENUS + where.sql() + order, where.args());
	}

	@Override
	public AuthMenu getById(Long menuId) {
		return bean(AuthMenu.class, MENUS + " WHERE AUTO_ID = ?", menuId);
	}

	@Override
	public void save(AuthMenu newMenu) {
		newMenu.setAutoId(insert("INSERT INTO AUTH_MENU DEFAULT VALUES", "AUTO_ID"));
		update(newMenu);
	}

	@Override
	public void update(AuthMenu oldMenu) {
		updated(jdbc.update("UPDATE AUTH_MENU SET PARENT_ID = ?, MENU_CODE = ?, MENU_NAME = ?, URL = ?, MENU_LEVEL = ?, DISPLAY_ORDER = ? WHERE AUTO_ID = ?",
				oldMenu.getParentId(), oldMenu.getMenuCode(), oldMenu.getMenuName(), oldMenu.getUrl(), oldMenu.getMenuLevel(), oldMenu.getDisplayOrder(),
				oldMenu.getAutoId()), "menu", oldMenu.getAutoId());
	}

	@Override
	public void delete(Long menuId) {
		jdbc.update("DELETE FROM AUTH_MENU WHERE AUTO_ID = ?", menuId);
	}

	@Override
	public List<AuthMenu> getMenuByParent(Long parentId) {
		return menus(new Conditions().and("PARENT_ID IS NOT DISTINCT FROM ?", parentId), ORDER);
	}

	@Override
	public List<AuthMenu> getAllMenus() {
		return menus(new Conditions(), ORDER);
	}

	@Override
	public List<AuthMenu> getAllMenusOrderByCode() {
		return menus(new Conditions(), BY_CODE);
	}

	@Override
	public void updateMenuUp(Long menuId) {
		move(menuId, "< ? ORDER BY DISPLAY_ORDER DESC");
	}

	@Override
	public void updateMenuDown(Long menuId) {
		move(menuId, "> ?" + ORDER);
	}

	private void move(Long menuId, String clause) {
		AuthMenu menu = getById(menuId);
		updated(menu == null ? 0 : 1, "menu", menuId);
		AuthMenu sibling = bean(AuthMenu.class, MENUS + " WHERE PARENT_ID IS NOT DISTINCT FROM ? AND DISPLAY_ORDER " + clause, menu.getParentId(), menu.getDisplayOrder());
		if (sibling != null) {
			jdbc.update("UPDATE AUTH_MENU SET DISPLAY_ORDER = CASE AUTO_ID WHEN ? THEN ? ELSE ? END WHERE AUTO_ID IN (?, ?)", menuId, sibling.getDisplayOrder(),
					menu.getDisplayOrder(), menuId, sibling.getAutoId());
		}
	}

	@Override
	public List<AuthMenu> getMenuByRole(Long roleId) {
		return linkedMenus("AUTH_ROLE_PERMS", "ROLE_ID", roleId);
	}

	@Override
	public List<AuthMenu> getPublishedMenusOrderByCode(String systemCode, String configName, String roleType, String userCode) {
		return published(new Conditions(), systemCode, configName, roleType, userCode);
	}

	/**
	 * params keys: systemCode, configName, roleType, userCode; MENU_LEVEL 4 only.
	 */
	@Override
	public List<AuthMenu> getPublishedFourLevelMenusOrderByUserAndCode(Map<String, Object> params) {
		return published(new Conditions().and("MENU_LEVEL = 4"), (String) params.get("systemCode"), (String) params.get("configName"),
				(String) params.get("roleType"), (String) params.get("userCode"));
	}

	private List<AuthMenu> published(Conditions where, String systemCode, String configName, String roleType, String userCode) {
		narrow(where, "AUTO_ID", 1, true, configName, null, roleType, userCode);
		return menus(under(where, "AUTO_ID", "AUTH_MENU", "MENU_CODE", systemCode), BY_CODE);
	}

	@Override
	public List<AuthMenu> getPermMenus(String pubType) {
		return menus(narrow(new Conditions(), "AUTO_ID", 1, true, null, pubType, null, null), BY_CODE);
	}

	@Override
	public List<AuthMenu> getMyMenusOrderByCode(String pubType, String userCode) {
		return menus(narrow(new Conditions(), "AUTO_ID", 1, false, null, pubType, null, userCode), BY_CODE);
	}

	@Override
	public List<AuthMenu> getAllSecondMenus() {
		return menus(new Conditions().and("MENU_LEVEL = 2"), ORDER);
	}

	/**
	 * The target's rows in SYS_AUTH_FUNCTION_LEVEL become the listed ones.
	 */
	@Override
	public List<String> savePermsFunLevel(List<SysAuthFunctionLevel> newPerms, String targetId, String type) {
		jdbc.update("DELETE FROM SYS_AUTH_FUNCTION_LEVEL WHERE TARGET_ID = ? AND TARGET_TYPE = ?", targetId, type);
		List<Object[]> rows = new ArrayList<Object[]>();
		for (SysAuthFunctionLevel level : newPerms) {
			rows.add(new Object[] { targetId, type, level.getMenuId(), level.getFunLevel(), level.getProvinceCode(), level.getOperStaffNo(), level.getOperStaffName(),
					level.getOperDate(), level.getOperDepartCode(), level.getOperDepartName(), level.getRemark() });
		}
		jdbc.batchUpdate("INSERT INTO SYS_AUTH_FUNCTION_LEVEL (TARGET_ID, TARGET_TYPE, MENU_ID, FUN_LEVEL, PROVINCE_CODE, OPER_STAFF_NO, OPER_STAFF_NAME,"
				+ " OPER_DATE, OPER_DEPART_CODE, OPER_DEPART_NAME, REMARK) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", rows);
		return getSysAuthFunctionLevelInfos(targetId);
	}

	/**
	 * As "menuId:funLevel".
	 */
	@Override
	public List<String> getSysAuthFunctionLevelInfos(String targetId) {
		return jdbc.queryForList("SELECT MENU_ID || ':' || FUN_LEVEL FROM SYS_AUTH_FUNCTION_LEVEL WHERE TARGET_ID = ? ORDER BY AUTO_ID", String.class, targetId);
	}

	/**
	 * Keys roleId, roleName, homePage.
	 */
	@Override
	public List<Map<String, String>> getHomePage(List<Long> roleIdList) {
		Conditions where = new Conditions().in("AUTO_ID", roleIdList);
		return maps("SELECT CAST(AUTO_ID AS VARCHAR) ROLE_ID, ROLE_NAME, HOME_PAGE FROM AUTH_ROLE" + where.sql() + " ORDER BY AUTO_ID", where.args());
	}

	/**
	 * The top menus the user of LOGIN_NAME staffId holds.
	 */
	@Override
	public List<Map<String, Object>> getSysByStaffId(String staffId) {
		Conditions where = held(new Conditions().and("PARENT_ID IS NULL"), "AUTO_ID", 1, "LOGIN_NAME", staffId);
		return maps(MENUS + where.sql() + ORDER, where.args());
	}
}
