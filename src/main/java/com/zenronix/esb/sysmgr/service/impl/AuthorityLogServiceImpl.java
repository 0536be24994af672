/*
 * Pages AUTHORITY_LOG entries, newest first, filtered by the caller's department and by whichever
 * query fields are set. Each filter is an equality, a substring match or a time bound, combined
 * with AND.
 */
package com.zenronix.esb.sysmgr.service.impl;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthorityLogService;

/** The authority log, AUTHORITY_LOG. */
public class AuthorityLogServiceImpl extends JdbcServiceSupport implements AuthorityLogService {

	public AuthorityLogServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** The caller sees the entries made by users of its own department (all when its deptId is null); names match by contains. */
	@Override
	public Page<AuthorityLog> queryAuthorityLog(UserDetails userDetails, AuthorityLogQuery query, Page<AuthorityLog> page) {
		// The subquery finds each entry's author by matching OPT_STAFF to LOGIN_NAME, and compares
		// that author's department with the caller's.
		Conditions where = new Conditions().eq("(SELECT DEPT_ID FROM USERSINFO WHERE LOGIN_NAME = OPT_STAFF)", userDetails.getDeptId())
				.eq("OPERAT_OBJ_TYPE", query.getOperatObjType()).eq("OPERAT_OBJ", query.getOperatObj()).like("OPERAT_OBJ_NAME", query.getOperatObjName())
				.eq("OPT_TYPE", query.getOptType()).eq("AUTHORITY_TYPE", query.getAuthorityType()).like("AUTHORITY_NAME", query.getAuthorityName())
				.eq("OPT_STAFF", query.getOptStaff()).like("OPT_STAFF_NAME", query.getOptStaffName()).ge("OPT_TIME", query.getStartTime())
				.le("OPT_TIME", query.getEndTime());
		// Sorting by AUTO_ID DESC puts the newest entries first.
		return page(page, "SELECT * FROM AUTHORITY_LOG" + where.sql() + " ORDER BY AUTO_ID DESC", BeanPropertyRowMapper.newInstance(AuthorityLog.class), where.args());
	}
}
