/*
 * Queries and writes operation logs through the row helper. Paged queries take an OperLog bean as
 * criteria and return maps, while queryLogInfo takes a param map and returns OperLog beans.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.OperLog;
import com.zenronix.esb.sysmgr.service.*;

/** OPER_LOG; params keys: the OperLog fields, operStartTime and operEndTime bounding operTime. */
public class OperLogManagerServiceImpl extends BeanRowSupport implements OperLogManagerService {

	public OperLogManagerServiceImpl(JdbcTemplate jdbc) {
		super(jdbc, "OPER_LOG", "OPER_TIME", "operStartTime", "operEndTime");
	}

	@Override
	public Page<Map<String, Object>> queryOperLogInfos(OperLog logInfo, Page<Map<String, Object>> page) {
		// The criteria come from the bean's fields, not from a map.
		return page(page, filter(logInfo));
	}

	@Override
	public List<OperLog> queryLogInfo(Map<String, Object> params) {
		return beans(OperLog.class, filter(params));
	}

	@Override
	public void insertLog(OperLog operLog) {
		// The bean is written as an OPER_LOG row by the row helper.
		insertRow(operLog);
	}
}
