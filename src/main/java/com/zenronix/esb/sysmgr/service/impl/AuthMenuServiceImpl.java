/*
 * Reads and writes AUTH_MENU rows and builds the SQL filters that the permission, publication,
 * role and user services reuse. The static in, held, narrow and under each add one subquery to a
 * Conditions, and the private menus helper appends that SQL and its arguments to the plain menu
 * select, so stacked filters run as one query. In the link tables, REL_FLAG 1 rows point at a menu
 * through MENU_ID and REL_FLAG 2 rows at a permission through PERM_AUTHORITY. A new menu is
 * inserted as a default row to get its id, then filled in by update.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthMenuService;

/** Menus (AUTH_MENU), and the link filters the menu, permission and role services share. */
public class AuthMenuServiceImpl extends BeanRowSupport implements AuthMenuService {

	/**
	 * ORDER breaks DISPLAY_ORDER ties on AUTO_ID, so siblings with the same order still list the
	 * same way each time.
	 */
	private static final String MENUS = "SELECT * FROM AUTH_MENU", ORDER = " ORDER BY DISPLAY_ORDER, AUTO_ID", BY_CODE = " ORDER BY MENU_CODE";

	public AuthMenuServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * Shared by the other services: a write that touched 0 rows means the key was not found and
	 * becomes a ServiceException naming the table.
	 */
	static void updated(int count, String table) {
		if (count == 0) {
			throw new ServiceException(table + " row not found");
		}
	}

	/** Narrows AUTO_ID (relFlag 1) or PERM_ID (2) to the MENU_ID or PERM_AUTHORITY of the links L of that REL_FLAG in from. */
	static Conditions in(Conditions where, int relFlag, String from, Object... args) {
		// With relFlag 1 and from "AUTH_ROLE_PERMS L WHERE ROLE_ID = ?", this adds "AUTO_ID IN
		// (SELECT L.MENU_ID FROM AUTH_ROLE_PERMS L WHERE ROLE_ID = ? AND L.REL_FLAG = 1)". from
		// must end in a WHERE clause, because the REL_FLAG test is joined on with AND.
		return where.and((relFlag == 1 ? "AUTO_ID IN (SELECT L.MENU_ID" : "PERM_ID IN (SELECT L.PERM_AUTHORITY") + " FROM " + from + " AND L.REL_FLAG = "
				+ relFlag + ")", args);
	}

	/** Narrows to the links the user of that USERSINFO column holds through its roles and AUTH_USER_PERMS. */
	static Conditions held(Conditions where, int relFlag, String userColumn, Object user) {
		// Both halves of the UNION match the user by this column, so the user value is bound
		// twice.
		String whose = " WHERE U." + userColumn + " = ?";
		// An unset user leaves where as it was. now() is bound ahead of the two user values, so it
		// fills a placeholder inside USER_ROLES. The trailing "WHERE 1 = 1" gives in() a clause to
		// add its REL_FLAG test to.
		return !Conditions.isSet(user) ? where : in(where, relFlag, "(SELECT P.*" + AuthDistributeServiceImpl.USER_ROLES + " JOIN AUTH_ROLE_PERMS P"
				+ " ON P.ROLE_ID = R.AUTO_ID" + whose + " UNION SELECT P.* FROM AUTH_USER_PERMS P JOIN USERSINFO U ON U.USER_ID = P.USER_ID" + whose
				+ ") L WHERE 1 = 1", AuthDistributeServiceImpl.now(), user, user);
	}

	/** Links published (if published or pubType set) by an AUTH_PUB of AREA_NAME and AREA_FLAG, of a role of TYPE_CODE, held by USER_CODE. */
	static Conditions narrow(int relFlag, boolean published, String configName, String pubType, String roleType, String userCode) {
		Conditions where = new Conditions();
		if (published || Conditions.isSet(pubType)) {
			// pub always holds P.PUBLISHED, so its SQL brings the WHERE that in() extends. Area
			// name and flag only narrow further when they are set.
			Conditions pub = new Conditions().and("P.PUBLISHED").eq("P.AREA_NAME", configName).eq("P.AREA_FLAG", pubType);
			in(where, relFlag, "AUTH_PUB_PERMS L JOIN AUTH_PUB P ON P.AUTO_ID = L.PUBLISH_ID" + pub.sql(), pub.args());
		}
		if (Conditions.isSet(roleType)) {
			in(where, relFlag, "AUTH_ROLE_PERMS L JOIN AUTH_ROLE R ON R.AUTO_ID = L.ROLE_ID JOIN AUTH_ROLE_TYPE T ON T.AUTO_ID = R.ROLE_TYPE_ID"
					+ " WHERE T.TYPE_CODE = ?", roleType);
		}
		// The publication, role type and user filters stack with AND, so a link must pass every
		// filter that is set. With none set, no menus are filtered out.
		return held(where, relFlag, "USER_CODE", userCode);
	}

	/** Narrows column to the row of table whose codeColumn is code and the rows below it. */
	static Conditions under(Conditions where, String column, String table, String codeColumn, String code) {
		// Walks down the tree from the row with that code. If code 'SYS' is row 10, its children
		// are 11 and 12, and 12 has child 13, then column must be one of 10, 11, 12 or 13.
		return !Conditions.isSet(code) ? where : where.and(column + " IN (WITH RECURSIVE S(ID) AS (SELECT AUTO_ID FROM " + table + " WHERE " + codeColumn
				+ " = ? UNION ALL SELECT T.AUTO_ID FROM " + table + " T JOIN S ON T.PARENT_ID = S.ID) SELECT ID FROM S)", code);
	}

	List<AuthMenu> linkedMenus(String table, String ownerColumn, Long owner) {
		return menus(in(new Conditions(), 1, table + " L WHERE " + ownerColumn + " = ?", owner), ORDER);
	}

	private List<AuthMenu> menus(Conditions where, String order) {
		return beans(AuthMenu.class, MENUS + where.sql() + order, where.args());
	}

	@Override
	public AuthMenu getById(Long menuId) {
		return bean(AuthMenu.class, MENUS + " WHERE AUTO_ID = ?", menuId);
	}

	/** Without a display order, the new id is its order. */
	@Override
	public void save(AuthMenu newMenu) {
		// The empty row is inserted first so its generated id can serve as the default order and
		// as the key for the update below.
		newMenu.setAutoId(insert("INSERT INTO AUTH_MENU DEFAULT VALUES", "AUTO_ID"));
		// A new menu given no order takes its id. For example, id 42 gets DISPLAY_ORDER 42.
		newMenu.setDisplayOrder(Optional.ofNullable(newMenu.getDisplayOrder()).orElse(newMenu.getAutoId().intValue()));
		update(newMenu);
	}

	@Override
	public void update(AuthMenu oldMenu) {
		updated(updateRow("AUTH_MENU", "AUTO_ID", oldMenu), "AUTH_MENU");
	}

	@Override
	public void delete(Long menuId) {
		jdbc.update("DELETE FROM AUTH_MENU WHERE AUTO_ID = ?", menuId);
	}

	@Override
	public List<AuthMenu> getMenuByParent(Long parentId) {
		// IS NOT DISTINCT FROM lets a null parentId match the top-level menus, which plain = would
		// never match.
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
		// DESC puts the nearest lower order first. The strict comparison skips siblings that share
		// this menu's order.
		move(menuId, "< ? ORDER BY DISPLAY_ORDER DESC");
	}

	@Override
	public void updateMenuDown(Long menuId) {
		move(menuId, "> ?" + ORDER);
	}

	/** Swaps DISPLAY_ORDER with the nearest sibling past it. */
	private void move(Long menuId, String clause) {
		AuthMenu menu = getById(menuId);
		// A missing menu throws here, before its parent or order is read.
		updated(menu == null ? 0 : 1, "AUTH_MENU");
		AuthMenu sibling = bean(AuthMenu.class, MENUS + " WHERE PARENT_ID IS NOT DISTINCT FROM ? AND DISPLAY_ORDER " + clause, menu.getParentId(),
				menu.getDisplayOrder());
		if (sibling != null) {
			// One statement swaps both orders. Menu 7 at order 3 and sibling 9 at order 2 become 2
			// and 3. When there is no sibling, nothing changes.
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
		// systemCode limits the result to that menu and the menus below it. The other arguments go
		// through narrow, with published on.
		return menus(under(narrow(1, true, configName, null, roleType, userCode), "AUTO_ID", "AUTH_MENU", "MENU_CODE", systemCode), BY_CODE);
	}

	/** params keys: systemCode, configName, roleType, userCode; MENU_LEVEL 4 only. */
	@Override
	public List<AuthMenu> getPublishedFourLevelMenusOrderByUserAndCode(Map<String, Object> params) {
		List<AuthMenu> menus = getPublishedMenusOrderByCode((String) params.get("systemCode"), (String) params.get("configName"),
				(String) params.get("roleType"), (String) params.get("userCode"));
		// Integer.valueOf(4).equals also drops menus whose level is null.
		menus.removeIf(menu -> !Integer.valueOf(4).equals(menu.getMenuLevel()));
		return menus;
	}

	@Override
	public List<AuthMenu> getPermMenus(String pubType) {
		// Only published links count, since published is true. pubType narrows by AREA_FLAG when
		// set.
		return menus(narrow(1, true, null, pubType, null, null), BY_CODE);
	}

	@Override
	public List<AuthMenu> getMyMenusOrderByCode(String pubType, String userCode) {
		// With published false, the publication filter applies only when pubType is set. With
		// neither pubType nor userCode set, every menu is returned.
		return menus(narrow(1, false, null, pubType, null, userCode), BY_CODE);
	}

	@Override
	public List<AuthMenu> getAllSecondMenus() {
		return menus(new Conditions().and("MENU_LEVEL = 2"), ORDER);
	}

	/** The target's rows in SYS_AUTH_FUNCTION_LEVEL become the listed ones. */
	@Override
	@SuppressWarnings("unchecked")
	public List<String> savePermsFunLevel(List<SysAuthFunctionLevel> newPerms, String targetId, String type) {
		// Delete first, then insert, so the target ends up holding exactly the listed rows. An
		// empty list clears the target.
		jdbc.update("DELETE FROM SYS_AUTH_FUNCTION_LEVEL WHERE TARGET_ID = ? AND TARGET_TYPE = ?", targetId, type);
		for (SysAuthFunctionLevel level : newPerms) {
			// Jackson turns the bean into a map keyed by property names. insertRow matches these
			// names to columns, and unset values are left out.
			Map<String, Object> row = new ObjectMapper().convertValue(level, Map.class);
			row.put("targetId", targetId);
			row.put("targetType", type);
			insertRow("SYS_AUTH_FUNCTION_LEVEL", row);
		}
		return levels(targetId, type);
	}

	/** As "menuId:funLevel". */
	@Override
	public List<String> getSysAuthFunctionLevelInfos(String targetId) {
		return levels(targetId, null);
	}

	private List<String> levels(String targetId, String type) {
		// A null type lets COALESCE accept any TARGET_TYPE. Menu 12 at level 3 reads "12:3", in
		// insertion order.
		return jdbc.queryForList("SELECT MENU_ID || ':' || FUN_LEVEL FROM SYS_AUTH_FUNCTION_LEVEL WHERE TARGET_ID = ? AND TARGET_TYPE = COALESCE(?, TARGET_TYPE) ORDER BY AUTO_ID",
				String.class, targetId, type);
	}

	/** Keys roleId, roleName, homePage. */
	@Override
	public List<Map<String, String>> getHomePage(List<Long> roleIdList) {
		Conditions where = new Conditions().in("AUTO_ID", roleIdList);
		// The CAST makes the id a string, to fit the Map<String, String> result.
		return maps("SELECT CAST(AUTO_ID AS VARCHAR) ROLE_ID, ROLE_NAME, HOME_PAGE FROM AUTH_ROLE" + where.sql() + " ORDER BY AUTO_ID", where.args());
	}

	/** The top menus above (or of) a menu the user of LOGIN_NAME staffId holds. */
	@Override
	public List<Map<String, Object>> getSysByStaffId(String staffId) {
		// held picks the menus the user holds. UP then climbs from each one through its parents.
		// If the user holds 13, under 11, under root 10, UP is 13, 11 and 10, and PARENT_ID IS
		// NULL keeps just 10. An unset staffId leaves held empty, so every root comes back.
		Conditions held = held(new Conditions(), 1, "LOGIN_NAME", staffId), where = new Conditions().and("PARENT_ID IS NULL AND AUTO_ID IN (WITH RECURSIVE"
				+ " UP(ID, PARENT) AS (SELECT AUTO_ID, PARENT_ID FROM AUTH_MENU" + held.sql() + " UNION ALL SELECT AUTO_ID, PARENT_ID FROM AUTH_MENU JOIN UP"
				+ " ON AUTO_ID = PARENT) SELECT ID FROM UP)", held.args());
		return maps(MENUS + where.sql() + ORDER, where.args());
	}
}
