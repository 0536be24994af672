/*
 * Declares operations on AuthPermission records keyed by a String id: save, update, batch delete,
 * assignment to a menu, paged queries by menu, and lists by role, by publication and by user.
 * Paged queries take and return Page<AuthPermission>.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.AuthPermission;

import java.util.List;
import java.util.Map;

public interface AuthPermissionService {

	AuthPermission  getById(String  eleId);

	void  save(AuthPermission  permission);

	void  update(AuthPermission  permission);

	void  delete(List<String>  ids);

	/**
	 * Takes a batch of string permission ids and a single Long menu id, setting one menu for many
	 * permissions.
	 */
	void  updateMenuId(List<String>  ids,Long  menuId);

	Page<AuthPermission>  getByMenu(Long  menuId,Page<AuthPermission> parParams);

	/**
	 * Unlike getByMenu, the menu id is passed here as a String.
	 */
	Page<AuthPermission>  queryUnrelPerms(String  menuId,Page<AuthPermission> parParams);

	Page<AuthPermission>  getByMenuUnder(String  menuCode,Page<AuthPermission> parParams);

	List<AuthPermission>  getUnAllocationEl(Long  roleId,Long  menuId);

	List<AuthPermission>  getEleByRole(Long  roleId);

	List<AuthPermission>  getAllElements();

	List<AuthPermission>  getPublishedElements(String  systemCode,String  configName,String  roleType);

	// 获取应用所有功能
	Map<String, List<AuthPermission>> getAuthPermsByContextPath(String contextPath);

	List<AuthPermission>  getMyElements(String  pubType,String  userCode);
}
