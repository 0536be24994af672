package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthRole;
import com.zenronix.esb.sysmgr.service.AuthRoleService;

/**
 * Roles (AUTH_ROLE), each under a role type.
 */
public class AuthRoleServiceImpl extends JdbcServiceSupport implements AuthRoleService {

	private static final String ROLES = "SELECT * FROM AUTH_ROLE";
	private static final String ORDER = " ORDER BY AUTO_ID";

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
		role.setAutoId(insert("INSERT INTO AUTH_ROLE DEFAULT VALUES", "AUTO_ID"));
		update(role);
	}

	@Override
	public void update(AuthRole oldVo) {
		AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_ROLE SET ROLE_TYPE_ID = ?, ROLE_CODE = ?, ROLE_NAME = ?, DISABLED = ?, CREATOR = ?, HOME_PAGE = ?"
				+ " WHERE AUTO_ID = ?", oldVo.getRoleTypeId(), oldVo.getRoleCode(), oldVo.getRoleName(), Boolean.TRUE.equals(oldVo.getDisabled()), oldVo.getCreator(),
				oldVo.getHomePage(), oldVo.getAutoId()), "role", oldVo.getAutoId());
	}

	/**
	 * Also removes the roles' AUTH_ROLE_PERMS and AUTH_DISTRIBUTE rows.
	 */
	@Override
	public void delete(List<Long> ids) {
		if (Conditions.isSet(ids)) {
			for (String table : new String[] { "AUTH_ROLE_PERMS WHERE ROLE_ID", "AUTH_DISTRIBUTE WHERE ROLE_ID", "AUTH_ROLE WHERE AUTO_ID" }) {
				jdbc.update("DELETE FROM " + table + " IN " + Conditions.placeholders(ids), ids.toArray());
			}
		}
	}

	@Override
	public List<AuthRole> getByType(Long groupId, Page<AuthRole> parParams) {
		return roles(new Conditions().eq("ROLE_TYPE_ID", groupId), parParams).getRecords();
	}

	@Override
	public Page<AuthRole> getByTypeUnder(String roletypeCode, Page<AuthRole> parParams) {
		return roles(AuthMenuServiceImpl.under(new Conditions(), "ROLE_TYPE_ID", "AUTH_ROLE_TYPE", "TYPE_CODE", roletypeCode), parParams);
	}

	/**
	 * Roles granted neither to the user of USER_ID staffId nor to the department orgId, holding the menu filtered.
	 */
	@Override
	public List<AuthRole> getUnAllocationRole(Long staffId, Long orgId, String menuId, String menuName) {
		Conditions where = new Conditions().and("AUTO_ID NOT IN (" + AuthMenuServiceImpl.heldRoles("USER_ID") + ")", staffId, System.currentTimeMillis());
		if (Conditions.isSet(orgId)) {
			where.and("AUTO_ID NOT IN (SELECT ROLE_ID FROM AUTH_DISTRIBUTE WHERE DIS_FLAG = 3 AND DEPT_ID = ?)", orgId);
		}
		Conditions menu = new Conditions().eq("M.AUTO_ID", menuId).like("M.MENU_NAME", menuName);
		if (menu.args().length > 0) {
			where.and("AUTO_ID IN (SELECT L.ROLE_ID FROM AUTH_ROLE_PERMS L JOIN AUTH_MENU M ON M.AUTO_ID = L.MENU_ID" + menu.sql() + " AND L.REL_FLAG = 1)", menu.args());
		}
		return roles(where);
	}

	@Override
	public void saveConfig(Long roleId, List<Long> menuIds, List<String> eleIds, UserDetails userDetails) {
		new AuthRolePermsServiceImpl(jdbc).replace("AUTH_ROLE_PERMS", "ROLE_ID", roleId, menuIds, eleIds);
	}

	@Override
	public List<AuthRole> getAllRoles() {
		return roles(new Conditions());
	}

	/**
	 * Narrowed by role's roleTypeId, roleCode, roleName, disabled, and creator when isSelfRole is "1" or "true".
	 */
	@Override
	public Page<Map<String, Object>> queryRoles(AuthRole role, Page<Map<String, Object>> parParams, String isSelfRole) {
		Conditions where = new Conditions().eq("ROLE_TYPE_ID", role.getRoleTypeId()).like("ROLE_CODE", role.getRoleCode())
				.like("ROLE_NAME", role.getRoleName()).eq("DISABLED", role.getDisabled());
		if ("1".equals(isSelfRole) || Boolean.parseBoolean(isSelfRole)) {
			where.and("CREATOR = ?", role.getCreator());
		}
		return page(parParams, ROLES + where.sql() + ORDER, CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public void disableRole(Long roleNo, boolean isDisable) {
		AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_ROLE SET DISABLED = ? WHERE AUTO_ID = ?", isDisable, roleNo), "role", roleNo);
	}
}
