/*
 * Declares per-user grants of menus and permissions: reading them by user id, saving new grants
 * and copying grants between users.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthMenu;
import com.zenronix.esb.sysmgr.po.AuthPermission;

import java.util.List;

public interface AuthUserPermsService {

	List<AuthMenu>  getMenuByUser(Long userId);

	List<AuthPermission>  getPermsByUser(Long  userId);

	/**
	 * Menu ids are Long and permission ids String; savePermsGrants below has the same parameter
	 * shape.
	 */
	void   savePermsGrant(Long userId,List<Long> newMenus,List<String> newPerms,UserDetails userDetails);

	void   savePermsGrants(Long  selectUserId,List<Long> newMenus,List<String> newPerms,UserDetails userDetails);

	/**
	 * Takes one selected user id, a list of source user ids, a boolean option and the acting
	 * UserDetails.
	 */
	void   copyPermsGrant(Long selectUserId,List<Long> sourceUserIds,boolean isExEmpower,UserDetails userDetails);
}
