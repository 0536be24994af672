/*
 * Declares one lookup that returns a TStaffPO for a string staff id.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.TStaffPO;

public interface TStaffService {

    /**
     * desc:根据工号查询员工信息
     *
     * @param staffId
     * @return
     */
    TStaffPO selectByStaffNo(String staffId);
}
