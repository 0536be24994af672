/*
 * Declares operations on TNotificationConfig records: listing function kinds as ConfSysParam,
 * querying by an example record, reading one, updating, and batch delete and insert.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.ConfSysParam;
import com.zenronix.esb.sysmgr.po.TNotificationConfig;

import java.util.List;

public interface SysMessageConfigService {

	/**
	 * 获取所有功能类型
	 * @return List<ConfSysParam>
	 */
	List<ConfSysParam> queryAllFunctionKinds();

	/**
	 *
	 * 功能描述：获取功能信息，组装功能部署界面数据
	 * @return
	 */
	List<TNotificationConfig> queryDeployFunctionInfo(TNotificationConfig condition);

	/**
	 * The lookup key is carried inside a TNotificationConfig rather than passed as a bare id.
	 */
	TNotificationConfig queryFunctionInfoById(TNotificationConfig param);

	/**
	 * Update, batch delete and batch insert all return an int.
	 */
	int updateFunctionInfo(TNotificationConfig info);

	/**
	 * 根据ID批量删除功能信息
	 *
	 * @return
	 */
	int batchDeleteFunctionInfo(List<Long> ids);

	/**
	 * 批量插入功能信息
	 *
	 * @return
	 */
	int batchInsertFunctionInfo(List<TNotificationConfig> infos);
}
