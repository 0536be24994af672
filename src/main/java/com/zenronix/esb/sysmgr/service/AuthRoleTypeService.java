/*
 * Declares create, read, update and delete plus tree lookups for role types (AuthRoleType), keyed
 * by Long id.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.AuthRoleType;

import java.util.List;

public interface AuthRoleTypeService {
	AuthRoleType  getById(Long  groupId);

	void  save(AuthRoleType  newGroup);

	void  update(AuthRoleType  oldGroup);

	void  delete(Long  id);

	/**
	 * Returns the types under the given parentId.
	 */
	List<AuthRoleType>  getTypeByParent(Long  parentId);

	List<AuthRoleType>  getAllTypes();

}
