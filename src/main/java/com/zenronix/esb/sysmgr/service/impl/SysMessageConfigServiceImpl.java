package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.SysMessageConfigService;

/**
 * 通知配置, over NOTIFICATION_CONFIG; the function kinds are the CONF_SYS_PARAM rows of PARAM_TYPE 'FUNCTION_KIND'.
 */
public class SysMessageConfigServiceImpl extends BeanRowSupport implements SysMessageConfigService {

	/** notifyTypeName: 短信, 邮件, 系统 for each of isSmsNotify, isEmailNotify, isSysNotify that is "1", comma-joined. */
	private static final String SELECT = "SELECT C.*, PARAM_NAME FUNCTION_NAME, CONCAT_WS(',', CASE IS_SMS_NOTIFY WHEN '1' THEN '短信' END,"
			+ " CASE IS_EMAIL_NOTIFY WHEN '1' THEN '邮件' END, CASE IS_SYS_NOTIFY WHEN '1' THEN '系统' END) NOTIFY_TYPE_NAME"
			+ " FROM NOTIFICATION_CONFIG C LEFT JOIN CONF_SYS_PARAM ON PARAM_TYPE = 'FUNCTION_KIND' AND PARAM_CODE = FUNCTION_CODE";

	public SysMessageConfigServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<ConfSysParam> queryAllFunctionKinds() {
		return beans(ConfSysParam.class, "SELECT * FROM CONF_SYS_PARAM WHERE PARAM_TYPE = 'FUNCTION_KIND' ORDER BY PARAM_CODE");
	}

	@Override
	public List<TNotificationConfig> queryDeployFunctionInfo(TNotificationConfig condition) {
		Conditions where = filter("NOTIFICATION_CONFIG", condition);
		return beans(TNotificationConfig.class, SELECT + where.sql() + " ORDER BY CONFIG_ID", where.args());
	}

	@Override
	public TNotificationConfig queryFunctionInfoById(TNotificationConfig param) {
		return bean(TNotificationConfig.class, SELECT + " WHERE CONFIG_ID = ?", param.getConfigId());
	}

	@Override
	public int updateFunctionInfo(TNotificationConfig info) {
		return updateRow("NOTIFICATION_CONFIG", "CONFIG_ID", info);
	}

	@Override
	public int batchDeleteFunctionInfo(List<Long> ids) {
		return updateIn("DELETE FROM NOTIFICATION_CONFIG WHERE CONFIG_ID IN ", ids);
	}

	@Override
	public int batchInsertFunctionInfo(List<TNotificationConfig> infos) {
		return infos.stream().mapToInt(info -> insertRow("NOTIFICATION_CONFIG", info)).sum();
	}
}
