/*
 * Manages AUTH_PUB publications and their AUTH_PUB_PERMS links to menus and permissions. Saving
 * writes the publication row, then replaces its links through AuthRolePermsServiceImpl. Reads of
 * its links go through the menu and permission services' shared link queries.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthPubService;

/** Publications (AUTH_PUB) of menus and permissions (AUTH_PUB_PERMS) to an area. */
public class AuthPubServiceImpl extends BeanRowSupport implements AuthPubService {

	public AuthPubServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public Page<Map<String, Object>> queryAreas(AuthPub auth, Page<Map<String, Object>> parParams) {
		Conditions where = filter("AUTH_PUB", auth);
		// filter turns each set property of auth into a column equality on AUTH_PUB. Unset
		// properties add no condition.
		return page(parParams, "SELECT * FROM AUTH_PUB" + where.sql() + " ORDER BY AUTO_ID", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public void updatePub(List<Long> ids) {
		updateIn("UPDATE AUTH_PUB SET PUBLISHED = TRUE WHERE AUTO_ID IN ", ids);
	}

	@Override
	public void delPub(List<Long> ids) {
		// The links are deleted before the publications they point to.
		updateIn("DELETE FROM AUTH_PUB_PERMS WHERE PUBLISH_ID IN ", ids);
		updateIn("DELETE FROM AUTH_PUB WHERE AUTO_ID IN ", ids);
	}

	/** Creates the publication when id is null. */
	@Override
	public void saveConfig(Long id, String areaName, String txt, List<Long> menuIds, List<String> permIds) {
		// With no id, a default row is inserted for its generated key.
		Long pub = id != null ? id : insert("INSERT INTO AUTH_PUB DEFAULT VALUES", "AUTO_ID");
		// A given id that matches no row throws here, before any links are replaced.
		AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_PUB SET AREA_NAME = ?, TXT = ? WHERE AUTO_ID = ?", areaName, txt, pub), "AUTH_PUB");
		// Replaces both the menu links (REL_FLAG 1) and the permission links (REL_FLAG 2) of this
		// publication.
		new AuthRolePermsServiceImpl(jdbc).replace("AUTH_PUB_PERMS", "PUBLISH_ID", pub, menuIds, permIds);
	}

	@Override
	public AuthPub getById(Long id) {
		return bean(AuthPub.class, "SELECT * FROM AUTH_PUB WHERE AUTO_ID = ?", id);
	}

	@Override
	public List<AuthMenu> getPublishedMenus(Long id) {
		return new AuthMenuServiceImpl(jdbc).linkedMenus("AUTH_PUB_PERMS", "PUBLISH_ID", id);
	}

	@Override
	public List<AuthPermission> getPublishedPerms(Long id) {
		return new AuthPermissionServiceImpl(jdbc).linkedElements("AUTH_PUB_PERMS", "PUBLISH_ID", id);
	}
}
