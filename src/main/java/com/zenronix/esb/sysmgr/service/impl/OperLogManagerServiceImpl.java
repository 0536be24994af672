package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.OperLog;
import com.zenronix.esb.sysmgr.service.OperLogManagerService;

/**
 * 操作日志管理, over OPER_LOG. Filters (params keys): the OperLog fields, operStartTime and operEndTime bounding operTime.
 */
public class OperLogManagerServiceImpl extends BeanRowSupport implements OperLogManagerService {

	public OperLogManagerServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public Page<Map<String, Object>> queryOperLogInfos(OperLog logInfo, Page<Map<String, Object>> page) {
		Conditions where = filter("OPER_LOG", logInfo, "OPER_TIME", "operStartTime", "operEndTime");
		return page(page, "SELECT * FROM OPER_LOG" + where.sql() + " ORDER BY OPER_SEQ", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public List<OperLog> queryLogInfo(Map<String, Object> params) {
		Conditions where = filter("OPER_LOG", params, "OPER_TIME", "operStartTime", "operEndTime");
		return beans(OperLog.class, "SELECT * FROM OPER_LOG" + where.sql(), where.args());
	}

	@Override
	public void insertLog(OperLog operLog) {
		insertRow("OPER_LOG", operLog);
	}
}
