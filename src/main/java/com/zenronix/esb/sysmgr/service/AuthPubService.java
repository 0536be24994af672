/*
 * Declares publication operations over AuthPub: paged area queries, batch publish and delete by
 * id, saving a configuration, and reading back the menus and permissions stored for one record.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.AuthMenu;
import com.zenronix.esb.sysmgr.po.AuthPermission;
import com.zenronix.esb.sysmgr.po.AuthPub;

import java.util.List;
import java.util.Map;

public interface AuthPubService {

	Page<Map<String,Object>> queryAreas(AuthPub  auth,Page<Map<String,Object>> parParams);

	void  updatePub(List<Long> ids);

	void  delPub(List<Long> ids);

	/**
	 * Menu ids are Long and permission ids are String, matching the key types AuthMenuService and
	 * AuthPermissionService use.
	 */
	void  saveConfig(Long  id,String  areaName,String  txt,List<Long> menuIds,List<String>  permIds);

	AuthPub  getById(Long  id);

	List<AuthMenu>  getPublishedMenus(Long  id);

	List<AuthPermission>  getPublishedPerms(Long  id);
}
