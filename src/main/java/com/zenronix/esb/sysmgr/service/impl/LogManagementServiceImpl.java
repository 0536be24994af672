package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.LogInfo;
import com.zenronix.esb.sysmgr.service.LogManagementService;

/**
 * 日志管理, over LOG_INFO. params keys: logId, logCode, logContent, logTime, startTime and endTime (a logTime range).
 */
public class LogManagementServiceImpl extends BeanRowSupport implements LogManagementService {

	public LogManagementServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<Map<String, Object>> queryLogInfos(Page<?> page, Map<String, Object> params) {
		Conditions where = filter("LOG_INFO", params, "LOG_TIME", "startTime", "endTime");
		return pageRows(page, "SELECT * FROM LOG_INFO" + where.sql() + " ORDER BY LOG_ID", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public List<LogInfo> queryLogInfo(Map<String, Object> params) {
		Conditions where = filter("LOG_INFO", params, "LOG_TIME", "startTime", "endTime");
		return beans(LogInfo.class, "SELECT * FROM LOG_INFO" + where.sql(), where.args());
	}

	@Override
	public void insertLog(LogInfo logInfo) {
		insertRow("LOG_INFO", logInfo);
	}
}
