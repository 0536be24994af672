/*
 * Declares a workflow-facing lookup that returns the users for a given role code.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.domain.UserDetails;

import java.util.List;

public interface WorkFlowService {
    /**
     * 根据角色编号查询用户 -- 工作流
     * @return 用户对象
     */
    List<UserDetails> queryUsersByRoleCode(String roleCode);
}
