/*
 * Queries and writes LOG_INFO rows through BeanRowSupport, which is set up here with the table,
 * its time column and the two param keys that bound it. Paged queries return maps, and unpaged
 * ones return LogInfo beans.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.LogInfo;
import com.zenronix.esb.sysmgr.service.*;

/** LOG_INFO; params keys: the LogInfo fields, startTime and endTime bounding logTime. */
public class LogManagementServiceImpl extends BeanRowSupport implements LogManagementService {

	public LogManagementServiceImpl(JdbcTemplate jdbc) {
		super(jdbc, "LOG_INFO", "LOG_TIME", "startTime", "endTime");
	}

	@Override
	public List<Map<String, Object>> queryLogInfos(Page<?> page, Map<String, Object> params) {
		// Fills the page's count and returns only the rows.
		return rows(page, filter(params));
	}

	@Override
	public List<LogInfo> queryLogInfo(Map<String, Object> params) {
		return beans(LogInfo.class, filter(params));
	}

	@Override
	public void insertLog(LogInfo logInfo) {
		// The bean is written as a LOG_INFO row by the row helper.
		insertRow(logInfo);
	}
}
