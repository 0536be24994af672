/*
 * Lists users holding a role code, using the role subquery from AuthDistributeServiceImpl.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.service.WorkFlowService;

public class WorkFlowServiceImpl extends JdbcServiceSupport implements WorkFlowService {

	public WorkFlowServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Users holding the role code through own or department grants; username is LOGIN_NAME. */
	@Override
	public List<UserDetails> queryUsersByRoleCode(String roleCode) {
		// now() fills that subquery's placeholder; DISTINCT keeps one row for a user who holds the
		// role both directly and through a department.
		return beans(UserDetails.class, "SELECT DISTINCT U.*, U.LOGIN_NAME USERNAME, U.USER_NAME NAME" + AuthDistributeServiceImpl.USER_ROLES
				+ " WHERE R.ROLE_CODE = ? ORDER BY U.USER_ID", AuthDistributeServiceImpl.now(), roleCode);
	}
}
