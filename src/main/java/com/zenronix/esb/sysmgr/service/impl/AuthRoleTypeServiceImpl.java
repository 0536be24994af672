/*
 * Manages AUTH_ROLE_TYPE rows, which form a tree through PARENT_ID. Like menus, a new type is
 * inserted as a default row to get its id, then filled in by update.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.po.AuthRoleType;
import com.zenronix.esb.sysmgr.service.AuthRoleTypeService;

/** The role type tree (AUTH_ROLE_TYPE). */
public class AuthRoleTypeServiceImpl extends BeanRowSupport implements AuthRoleTypeService {

	private static final String TYPES = "SELECT * FROM AUTH_ROLE_TYPE";

	public AuthRoleTypeServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public AuthRoleType getById(Long groupId) {
		return bean(AuthRoleType.class, TYPES + " WHERE AUTO_ID = ?", groupId);
	}

	@Override
	public void save(AuthRoleType newGroup) {
		// The default insert supplies the id that update then keys on.
		newGroup.setAutoId(insert("INSERT INTO AUTH_ROLE_TYPE DEFAULT VALUES", "AUTO_ID"));
		update(newGroup);
	}

	@Override
	public void update(AuthRoleType oldGroup) {
		AuthMenuServiceImpl.updated(updateRow("AUTH_ROLE_TYPE", "AUTO_ID", oldGroup), "AUTH_ROLE_TYPE");
	}

	@Override
	public void delete(Long id) {
		// A missing id deletes nothing and raises no error.
		jdbc.update("DELETE FROM AUTH_ROLE_TYPE WHERE AUTO_ID = ?", id);
	}

	@Override
	public List<AuthRoleType> getTypeByParent(Long parentId) {
		// A null parentId matches the top-level types.
		return beans(AuthRoleType.class, TYPES + " WHERE PARENT_ID IS NOT DISTINCT FROM ? ORDER BY AUTO_ID", parentId);
	}

	@Override
	public List<AuthRoleType> getAllTypes() {
		return beans(AuthRoleType.class, TYPES + " ORDER BY AUTO_ID");
	}
}
