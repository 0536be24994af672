/*
 * Declares role operations over AuthRole: create, read, update and delete by id, queries by type,
 * unallocated and full role lists, configuring menus and elements, paged searches, and enabling or
 * disabling a role.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthRole;

import java.util.List;
import java.util.Map;

public interface AuthRoleService {

	AuthRole  getById(Long  roleId);

	void  save(AuthRole  role);

	void  update(AuthRole  oldVo);

	void  delete(List<Long> ids);

	/**
	 * Takes a Page but returns a plain List, while getByTypeUnder returns the Page itself.
	 */
	List<AuthRole>  getByType(Long  groupId, Page<AuthRole>  parParams);

	Page<AuthRole>  getByTypeUnder(String  roletypeCode, Page<AuthRole>  parParams);

	List<AuthRole>  getUnAllocationRole(Long  staffId,Long  orgId,String  menuId,String  menuName);

	/**
	 * Menu ids are Long and element ids String, sent together with the acting UserDetails.
	 */
	void  saveConfig(Long  roleId,List<Long> menuIds,List<String> eleIds,UserDetails userDetails);

	List<AuthRole>  getAllRoles();

	Page<Map<String,Object>>  queryRoles(AuthRole  role, Page<Map<String,Object>>  parParams, String  isSelfRole);

	/**
	 * The boolean isDisable selects between the two states for the given role number.
	 */
	void disableRole(Long  roleNo,boolean  isDisable);
}
