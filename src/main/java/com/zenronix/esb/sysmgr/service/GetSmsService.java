/*
 * Declares one read that returns a list of SmsSend records.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.SmsSend;

import java.util.List;

public interface GetSmsService {
    /**
     * 功能描述： 获取待发短信信息.
     * @return 待发短信信息集合
     */
     public List<SmsSend> getSmsDate();
}
