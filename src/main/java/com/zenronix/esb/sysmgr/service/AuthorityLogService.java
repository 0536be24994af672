/*
 * Declares a single paged query over AuthorityLog records.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthorityLog;
import com.zenronix.esb.sysmgr.po.AuthorityLogQuery;

public interface AuthorityLogService {

	/**
	 * Takes the acting UserDetails, an AuthorityLogQuery holding the filters and a Page, and
	 * returns a Page of AuthorityLog.
	 */
	Page<AuthorityLog>  queryAuthorityLog(UserDetails userDetails, AuthorityLogQuery query, Page<AuthorityLog> page);
}
