package com.zenronix.esb.sysmgr.service.impl;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.LoginLog;
import com.zenronix.esb.sysmgr.service.LoginLogService;

/**
 * 登录日志, over LOGIN_LOG.
 */
public class LoginLogServiceImpl extends JdbcServiceSupport implements LoginLogService {

	public LoginLogServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Logs of users of the caller's department; query keys: userId, ipAddress. */
	public Page<LoginLog> queryLoginLog(UserDetails userDetails, LoginLog query, Page<LoginLog> page) {
		Conditions where = new Conditions().and("DEPT_ID = ?", userDetails.getDeptId()).eq("L.USER_ID", query.getUserId()).eq("IP_ADDRESS", query.getIpAddress());
		return page(page, "SELECT * FROM LOGIN_LOG L JOIN USERSINFO USING (USER_ID)" + where.sql() + " ORDER BY LOG_ID DESC",
				BeanPropertyRowMapper.newInstance(LoginLog.class), where.args());
	}

	public void insert(String userId, String ipAddress) {
		jdbc.update("INSERT INTO LOGIN_LOG (USER_ID, IP_ADDRESS, LOGIN_TIME) VALUES (?, ?, CURRENT_TIMESTAMP)", userId, ipAddress);
	}

	public void update(String logId) {
		if (jdbc.update("UPDATE LOGIN_LOG SET LOGOUT_TIME = CURRENT_TIMESTAMP WHERE LOG_ID = ?", logId) == 0) {
			throw new ServiceException("login log %s not found", logId);
		}
	}
}
