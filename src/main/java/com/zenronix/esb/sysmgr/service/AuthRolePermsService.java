/*
 * Declares operations that link roles to permission elements through AuthRolePerms records,
 * including reads by role and by role with menu.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.AuthRolePerms;

import java.util.List;

public interface AuthRolePermsService {
	void   save(AuthRolePerms  bo);

	void   saveRoleEle(String[] selectedElementIds,Long   roleId);

	/**
	 * Takes ids as a Long array with an Integer deleteFlag, unlike the list-based deletes
	 * elsewhere.
	 */
	void   delete(Long  groupId,Long[]  ids,Integer deleteFlag);

	List<AuthRolePerms>   getByRole(Long  roleId,Integer  flag);

	AuthRolePerms  getMenuElByRole(Long  roleId,Long  menuId);
}
