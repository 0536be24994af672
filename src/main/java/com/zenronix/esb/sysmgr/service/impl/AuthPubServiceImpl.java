package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthPubService;

/**
 * Publications (AUTH_PUB) of menus and permissions (AUTH_PUB_PERMS) to an area.
 */
public class AuthPubServiceImpl extends JdbcServiceSupport implements AuthPubService {

	public AuthPubServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public Page<Map<String, Object>> queryAreas(AuthPub auth, Page<Map<String, Object>> parParams) {
		Conditions where = new Conditions().eq("AUTO_ID", auth.getAutoId()).eq("PROVINCE", auth.getProvince()).eq("EPARCHY", auth.getEparchy())
				.eq("AREA_FLAG", auth.getAreaFlag()).eq("PRE_FLAG", auth.getPreFlag());
		return page(parParams, "SELECT * FROM AUTH_PUB" + where.sql() + " ORDER BY AUTO_ID", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public void updatePub(List<Long> ids) {
		if (Conditions.isSet(ids)) {
			jdbc.update("UPDATE AUTH_PUB SET PUBLISHED = TRUE WHERE AUTO_ID IN " + Conditions.placeholders(ids), ids.toArray());
		}
	}

	@Override
	public void delPub(List<Long> ids) {
		if (Conditions.isSet(ids)) {
			for (String table : new String[] { "AUTH_PUB_PERMS WHERE PUBLISH_ID", "AUTH_PUB WHERE AUTO_ID" }) {
				jdbc.update("DELETE FROM " + table + " IN " + Conditions.placeholders(ids), ids.toArray());
			}
		}
	}

	/**
	 * Creates the publication when id is null.
	 */
	@Override
	public void saveConfig(Long id, String areaName, String txt, List<Long> menuIds, List<String> permIds) {
		if (id == null) {
			id = insert("INSERT INTO AUTH_PUB (AREA_NAME, TXT) VALUES (?, ?)", "AUTO_ID", areaName, txt);
		} else {
			AuthMenuServiceImpl.updated(jdbc.update("UPDATE AUTH_PUB SET AREA_NAME = ?, TXT = ? WHERE AUTO_ID = ?", areaName, txt, id), "publication", id);
		}
		new AuthRolePermsServiceImpl(jdbc).replace("AUTH_PUB_PERMS", "PUBLISH_ID", id, menuIds, permIds);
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
