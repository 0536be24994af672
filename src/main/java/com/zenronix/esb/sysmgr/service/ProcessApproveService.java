/*
 * Declares approve-staff operations over ProcessApprovePO: paged search, add, update, batch delete
 * and lookup by task id.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.ProcessApprovePO;
import com.zenronix.esb.sysmgr.po.ProcessApproveSearchInfo;

import java.util.List;
import java.util.Map;

public interface ProcessApproveService {
    public Page<Map<String,Object>> queryApproveStaffList(ProcessApproveSearchInfo info, Page<Map<String,Object>> page);
    /**
     * Add and update return a String-keyed map rather than the saved record.
     */
    public Map<String,Object> addApproveStaff(ProcessApprovePO info);
    public Map<String,Object> updateApproveStaff(ProcessApprovePO info);
    public void deleteApproveStaffs(List<ProcessApprovePO> infos);
    public ProcessApprovePO queryApproveStaff(String taskId);

}
