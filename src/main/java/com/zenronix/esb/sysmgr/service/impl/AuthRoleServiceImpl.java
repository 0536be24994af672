/*
 * Manages AUTH_ROLE rows and the menus and permissions linked to each role. Queries share one
 * select, aliased R, ordered by AUTO_ID, either as a list or a page. saveConfig replaces a role's
 * links through AuthRolePermsServiceImpl, logging the old and new links with SecurityServiceImpl
 * around the change. Allocation queries reuse the grant SQL held in AuthDistributeServiceImpl.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthRole;
import com.zenronix.esb.sysmgr.service.AuthRoleService;

/** Roles (AUTH_ROLE), each under a role type. */
public class AuthRoleServiceImpl extends BeanRowSupport implements AuthRoleService {

	/**
	 * The alias R lets the EXISTS subquery in getUnAllocationRole refer to the outer role.
	 */
	private static final String ROLES = "SELECT * FROM AUTH_ROLE R", ORDER = " ORDER BY AUTO_ID";

	public AuthRoleServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	private List<AuthRole> roles(Conditions where) {
		return beans(AuthRole.class, ROLES + where.sql() + ORDER, where.args());
	}

	private Page<AuthRole> roles(Conditions where, Page<AuthRole> page) {
		return page(page, ROLES + where.sql() + ORDER, BeanPropertyRowMapper.newInstance(AuthRole.class), where.args());
	}

	@Override
	public AuthRole getById(Long roleId) {
		return bean(AuthRole.class, ROLES + " WHERE AUTO_ID = ?", roleId);
	}

	@Override
	public void save(AuthRole role) {
		// The default row gives the generated id, and update then writes the set properties.
		role.setAutoId(insert("INSERT INTO AUTH_ROLE DEFAULT VALUES", "AUTO_ID"));
		update(role);
	}

	@Override
	public void update(AuthRole oldVo) {
		AuthMenuServiceImpl.updated(updateRow("AUTH_ROLE", "AUTO_ID", oldVo), "AUTH_ROLE");
	}

	/** Also removes the roles' AUTH_ROLE_PERMS and AUTH_DISTRIBUTE rows. */
	@Override
	public void delete(List<Long> ids) {
		// Links and distributions go before the role rows. Each step is skipped when ids is empty.
		for (String table : new String[] { "AUTH_ROLE_PERMS WHERE ROLE_ID", "AUTH_DISTRIBUTE WHERE ROLE_ID", "AUTH_ROLE WHERE AUTO_ID" }) {
			updateIn("DELETE FROM " + table + " IN ", ids);
		}
	}

	@Override
	public List<AuthRole> getByType(Long groupId, Page<AuthRole> parParams) {
		// Only the records of the requested page are returned, not the page itself.
		return roles(new Conditions().eq("ROLE_TYPE_ID", groupId), parParams).getRecords();
	}

	@Override
	public Page<AuthRole> getByTypeUnder(String roletypeCode, Page<AuthRole> parParams) {
		// A blank type code leaves the conditions empty, so all roles are paged.
		return roles(AuthMenuServiceImpl.under(new Conditions(), "ROLE_TYPE_ID", "AUTH_ROLE_TYPE", "TYPE_CODE", roletypeCode), parParams);
	}

	/** Roles granted neither to the user of USER_ID staffId (disabled or not) nor to the department orgId, with the menu filtered. */
	@Override
	public List<AuthRole> getUnAllocationRole(Long staffId, Long orgId, String menuId, String menuName) {
		long now = AuthDistributeServiceImpl.now();
		// Arguments bind in text order: now for USER_GRANTS, then staffId, then orgId, then now
		// again for HELD.
		Conditions where = new Conditions().and("AUTO_ID NOT IN (SELECT R.AUTO_ID" + AuthDistributeServiceImpl.USER_GRANTS + " WHERE U.USER_ID = ? UNION SELECT"
				+ " ROLE_ID FROM AUTH_DISTRIBUTE D WHERE DIS_FLAG = 3 AND DEPT_ID = ? AND " + AuthDistributeServiceImpl.HELD + ")", now, staffId, orgId, now);
		Conditions menu = new Conditions().eq("MENU_ID", menuId).like("MENU_NAME", menuName);
		// With neither menuId nor menuName set, menu has no arguments and no menu test is added.
		// Otherwise a role must have a REL_FLAG 1 link to a matching menu.
		return roles(menu.args().length == 0 ? where : where.and("EXISTS (SELECT 1 FROM AUTH_ROLE_PERMS JOIN AUTH_MENU M ON M.AUTO_ID = MENU_ID" + menu.sql()
				+ " AND REL_FLAG = 1 AND ROLE_ID = R.AUTO_ID)", menu.args()));
	}

	/** Logs the role's old menus and permissions as DELETE and the new ones as ADD, when an operator is given. */
	@Override
	public void saveConfig(Long roleId, List<Long> menuIds, List<String> eleIds, UserDetails userDetails) {
		// Logging before and after the replace records the links as they were and as they become.
		log(roleId, "DELETE", userDetails);
		new AuthRolePermsServiceImpl(jdbc).replace("AUTH_ROLE_PERMS", "ROLE_ID", roleId, menuIds, eleIds);
		log(roleId, "ADD", userDetails);
	}

	private void log(Long roleId, String optType, UserDetails operator) {
		// Without an operator, nothing is logged. With one, each menu and each permission of the
		// role gets its own log entry.
		if (operator != null) {
			SecurityServiceImpl security = new SecurityServiceImpl(jdbc);
			String role = new AuthDistributeServiceImpl(jdbc).getRoleNameById(roleId);
			new AuthMenuServiceImpl(jdbc).getMenuByRole(roleId).forEach(menu -> security.log(operator, optType, "ROLE", roleId, role, "MENU", menu.getMenuName()));
			new AuthPermissionServiceImpl(jdbc).getEleByRole(roleId)
					.forEach(permission -> security.log(operator, optType, "ROLE", roleId, role, "PERM", permission.getPermName()));
		}
	}

	@Override
	public List<AuthRole> getAllRoles() {
		return roles(new Conditions());
	}

	/** Narrowed by role's roleTypeId, roleCode, roleName, disabled, and its creator when isSelfRole is "1" or "true". */
	@Override
	public Page<Map<String, Object>> queryRoles(AuthRole role, Page<Map<String, Object>> parParams, String isSelfRole) {
		Conditions where = new Conditions().eq("ROLE_TYPE_ID", role.getRoleTypeId()).like("ROLE_CODE", role.getRoleCode())
				.like("ROLE_NAME", role.getRoleName()).eq("DISABLED", role.getDisabled());
		// Accepts "1", and any case of "true" through Boolean.parseBoolean. A null or other value
		// adds no creator test.
		if ("1".equals(isSelfRole) || Boolean.parseBoolean(isSelfRole)) {
			where.and("CREATOR = ?", role.getCreator());
		}
		return page(parParams, ROLES + where.sql() + ORDER, CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public void disableRole(Long roleNo, boolean isDisable) {
		// An unknown role id throws ServiceException.
		AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_ROLE SET DISABLED = ? WHERE AUTO_ID = ?", isDisable, roleNo), "AUTH_ROLE");
	}
}
