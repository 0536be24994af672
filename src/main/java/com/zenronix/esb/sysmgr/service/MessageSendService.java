package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.SmsSend;

/**
 * addMsg returns an SmsSend, which can then be passed to updateMsg.
 */
public interface MessageSendService {

    /**
     * 功能描述： 添加短信信息记录.
     * @param msg 短信信息
     */
    public SmsSend addMsg(SmsSend msg);

    /**
     * 功能描述： 更新短信信息记录.
     * @param msg 短信信息
     */
    public void updateMsg(SmsSend msg);
}
