/*
 * Declares login-log operations: a paged query filtered by a LoginLog example, an insert from a
 * user id and IP address, and an update by log id.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.LoginLog;

public interface LoginLogService {
    /**
     * Takes the acting UserDetails, a LoginLog used as the filter and a Page, and returns a Page
     * of LoginLog.
     */
    public Page<LoginLog> queryLoginLog(UserDetails userDetails, LoginLog query, Page<LoginLog> page) ;
    public void insert(String userId, String ipAddress);
    public void update(String logId);
}
