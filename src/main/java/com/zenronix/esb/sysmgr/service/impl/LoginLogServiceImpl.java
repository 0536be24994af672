/*
 * Records logins and logouts in LOGIN_LOG and pages through them. insert opens a row with the
 * database's current time. update stamps LOGOUT_TIME on the row with that LOG_ID and passes the
 * update count and the id to OrgUserServiceImpl.found.
 */
package com.zenronix.esb.sysmgr.service.impl;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.LoginLog;
import com.zenronix.esb.sysmgr.service.LoginLogService;

/**
 * LOGIN_LOG.
 */
public class LoginLogServiceImpl extends BeanRowSupport implements LoginLogService {

	public LoginLogServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Logs of users of the caller's department. */
	@Override
	public Page<LoginLog> queryLoginLog(UserDetails userDetails, LoginLog query, Page<LoginLog> page) {
		// filter builds the criteria from the LoginLog fields. The subquery matches USER_ID
		// against the users whose USERSINFO.DEPT_ID is the caller's.
		Conditions where = filter("LOGIN_LOG", query).and("USER_ID IN (SELECT USER_ID FROM USERSINFO WHERE DEPT_ID = ?)",
				userDetails.getDeptId());
		// Rows come highest LOG_ID first and are mapped to LoginLog beans by column name.
		return page(page, "SELECT * FROM LOGIN_LOG" + where.sql() + " ORDER BY LOG_ID DESC", BeanPropertyRowMapper.newInstance(LoginLog.class), where.args());
	}

	@Override
	public void insert(String userId, String ipAddress) {
		// NOW() uses the database clock, not the application host's.
		jdbc.update("INSERT INTO LOGIN_LOG (USER_ID, IP_ADDRESS, LOGIN_TIME) VALUES (?, ?, NOW())", userId, ipAddress);
	}

	@Override
	public void update(String logId) {
		OrgUserServiceImpl.found(jdbc.update("UPDATE LOGIN_LOG SET LOGOUT_TIME = NOW() WHERE LOG_ID = ?", logId), logId);
	}
}
