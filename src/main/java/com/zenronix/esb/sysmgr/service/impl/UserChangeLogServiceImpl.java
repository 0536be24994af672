/*
 * Records and lists account switches in USER_ACCOUNT_CHANGE_LOG, sharing the CHANGE_TYPE values
 * and the SWITCHES query with UserAccountRelationServiceImpl.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.po.UserAccountChangeLog;
import com.zenronix.esb.sysmgr.service.UserChangeLogService;

/** Over USER_ACCOUNT_CHANGE_LOG; CHANGE_TYPE: switch to the related account, or back. */
public class UserChangeLogServiceImpl extends JdbcServiceSupport implements UserChangeLogService {

	public static final int SWITCH_TO = 1, SWITCH_BACK = 2;
	/**
	 * Takes the account and two types and lists newest first; passing the same type twice limits
	 * it to that type.
	 */
	static final String SWITCHES = "SELECT * FROM USER_ACCOUNT_CHANGE_LOG WHERE RELATIVE_ACCOUNT = ? AND CHANGE_TYPE IN (?, ?) ORDER BY AUTO_ID DESC";

	public UserChangeLogServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<UserAccountChangeLog> queryUserChangeLogByRelativeAccount(String relativeAccount) {
		return beans(UserAccountChangeLog.class, SWITCHES, relativeAccount, SWITCH_TO, SWITCH_BACK);
	}

	@Override
	public List<UserAccountChangeLog> queryUserChangeLogByRelativeAccountReturn(String relativeAccount) {
		// SWITCH_BACK fills both type slots, so only switches back are listed.
		return beans(UserAccountChangeLog.class, SWITCHES, relativeAccount, SWITCH_BACK, SWITCH_BACK);
	}

	@Override
	public int insertUserChangeLog(UserAccountChangeLog log) {
		// CHANGE_TIME comes from the database clock, not from the log object.
		return jdbc.update("INSERT INTO USER_ACCOUNT_CHANGE_LOG (MAIN_ACCOUNT, RELATIVE_ACCOUNT, CHANGE_TYPE, CHANGE_TIME) VALUES (?, ?, ?, NOW())", log.getMainAccount(),
				log.getRelativeAccount(), log.getChangeType());
	}
}
