package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.OperLog;

import java.util.List;
import java.util.Map;

/**
 * 操作日志管理接口类
 *
 */
public interface OperLogManagerService {
    /**
     * Desc: 根据不同的查询条件查询日志信息
     * Tables: 操作日志表
     *
     * @param logInfo
     * @param page
     * @return
     */
    Page<Map<String,Object>> queryOperLogInfos(OperLog logInfo,Page<Map<String,Object>> page);


    /**
     * Filters arrive in an untyped map, so its key names must match what the implementation reads.
     */
    List<OperLog> queryLogInfo(Map<String,Object> params);

     /**
     * Desc: 插入一条操作日志表记录
     * @param  operLog
     * Tables: 操作日志表
     */
    void insertLog(OperLog operLog);

}
