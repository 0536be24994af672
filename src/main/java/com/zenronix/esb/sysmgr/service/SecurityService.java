/*
 * Declares security lookups and writes: menus for a staff id or all menus, permission and role
 * lists, storing a permission, assigning roles to a user, and writing AuthorityLog entries one at
 * a time or in batch.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.domain.MenuItem;
import com.zenronix.esb.sysmgr.domain.Role;
import com.zenronix.esb.sysmgr.domain.SysPermission;
import com.zenronix.esb.sysmgr.po.AuthorityLog;

import java.util.List;

public interface SecurityService {
    public List<MenuItem> queryMenuByUsername(String staffId);

    List<MenuItem> queryAllMenu();

    /**
     * Varargs, so callers may pass any number of URL prefixes, including none.
     */
    List<SysPermission> queryPerms(String ... url_pfx);

    boolean storePermission(SysPermission perm);

    List<Role> queryRoles();

    /**
     * Takes role ids as an array and returns a boolean.
     */
    boolean addRoles2User(Long[] roleIDs, String username);

	public void addAuthorityLog(AuthorityLog log) ;

	public void batchAddAuthorityLog(List<AuthorityLog> list) ;
}
