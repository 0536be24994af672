/*
 * Reads and writes notification configurations in NOTIFICATION_CONFIG. Each is labelled with its
 * function kind name from CONF_SYS_PARAM rows of type FUNCTION_KIND and with a text built from its
 * notify flags.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;

/** NOTIFICATION_CONFIG, and the function kinds in CONF_SYS_PARAM. */
public class SysMessageConfigServiceImpl extends BeanRowSupport implements SysMessageConfigService {

	private static final String KINDS = "SELECT * FROM CONF_SYS_PARAM WHERE PARAM_TYPE = 'FUNCTION_KIND'";
	/**
	 * Each DECODE yields a label only when its flag is '1' and NULL otherwise, and CONCAT_WS joins
	 * the non-null labels with commas; the left join keeps configs with no matching kind.
	 */
	private static final String SELECT = "SELECT C.*, PARAM_NAME FUNCTION_NAME, CONCAT_WS(',', DECODE(IS_SMS_NOTIFY, '1', '短信'),"
			+ " DECODE(IS_EMAIL_NOTIFY, '1', '邮件'), DECODE(IS_SYS_NOTIFY, '1', '系统')) NOTIFY_TYPE_NAME"
			+ " FROM NOTIFICATION_CONFIG C LEFT JOIN (" + KINDS + ") K ON PARAM_CODE = FUNCTION_CODE";

	public SysMessageConfigServiceImpl(JdbcTemplate jdbc) {
		super(jdbc, "NOTIFICATION_CONFIG");
	}

	@Override
	public List<ConfSysParam> queryAllFunctionKinds() {
		return beans(ConfSysParam.class, KINDS + " ORDER BY PARAM_CODE");
	}

	@Override
	public List<TNotificationConfig> queryDeployFunctionInfo(TNotificationConfig condition) {
		Conditions where = filter(condition);
		return beans(TNotificationConfig.class, SELECT + where.sql() + " ORDER BY CONFIG_ID", where.args());
	}

	@Override
	public TNotificationConfig queryFunctionInfoById(TNotificationConfig param) {
		return bean(TNotificationConfig.class, SELECT + " WHERE CONFIG_ID = ?", param.getConfigId());
	}

	@Override
	public int updateFunctionInfo(TNotificationConfig info) {
		return updateRow("CONFIG_ID", info);
	}

	@Override
	public int batchDeleteFunctionInfo(List<Long> ids) {
		// The (Object) cast passes the id array as the single parameter of ANY(?) instead of
		// spreading it over the varargs.
		return jdbc.update("DELETE FROM NOTIFICATION_CONFIG WHERE CONFIG_ID = ANY(?)", (Object) ids.toArray());
	}

	@Override
	public int batchInsertFunctionInfo(List<TNotificationConfig> infos) {
		// Returns the total of the per-row insert counts.
		return infos.stream().mapToInt(this::insertRow).sum();
	}
}
