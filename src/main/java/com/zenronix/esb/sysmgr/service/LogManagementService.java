package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.LogInfo;

import java.util.List;
import java.util.Map;

 /**
 * 日志管理接口类
 *
 */
public interface LogManagementService {
     /**
     * Desc: 根据不同的查询条件值查询日志信息
     * Tables: 日志表
     *
     * @param page
     * @param params
     * @return
     */
    List<Map<String,Object>> queryLogInfos(Page<?> page,Map<String,Object> params);

     /**
     * Desc: 根据id或code查询日志表信息
     * Tables: 日志表
     *
     * @param params
     * @return
     */
    List<LogInfo> queryLogInfo(Map<String,Object> params);


     /**
     * Desc: 插入一条日志表记录
     * @param  logInfo
     * Tables: 日志表
     */
    void insertLog(LogInfo logInfo);


}
