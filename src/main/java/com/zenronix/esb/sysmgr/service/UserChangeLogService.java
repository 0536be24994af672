/*
 * Declares reads of user account change-log entries by relative account, in two list-returning
 * forms, plus an insert returning an int.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.UserAccountChangeLog;

import java.util.List;

public interface UserChangeLogService {

	List<UserAccountChangeLog> queryUserChangeLogByRelativeAccount(String relativeAccount);
	
	List<UserAccountChangeLog> queryUserChangeLogByRelativeAccountReturn(String relativeAccount);
	
	/** 插入关联记录 **/
	public int insertUserChangeLog(UserAccountChangeLog userAccountChangeLog);
}
