/*
 * Serves paged notice lists and single notices, and edits them through the row helper on
 * SYSTEM_NOTICE. Deleted notices stay in the table and are hidden only by the STATE filter that
 * both reads apply.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;

/** SYSTEM_NOTICE: reads STATE 1 (valid) only, listed by title (contains) newest first; deleting sets STATE 0, operStaffNo, operTime. */
public class NoticeConfigServiceImpl extends BeanRowSupport implements NoticeConfigService {

	public NoticeConfigServiceImpl(JdbcTemplate jdbc) {
		super(jdbc, "SYSTEM_NOTICE");
	}

	@Override
	public Page<TSystemNoticeNewsRecord> queryNoticeList(NoticeSearchInfo info, Page<TSystemNoticeNewsRecord> page) {
		// STATE is compared as the text '1'.
		Conditions where = new Conditions().and("STATE = '1'").like("TITLE", info.getTitle());
		return page(page, "SELECT * FROM SYSTEM_NOTICE" + where.sql() + " ORDER BY OPER_TIME DESC",
				BeanPropertyRowMapper.newInstance(TSystemNoticeNewsRecord.class), where.args());
	}

	@Override
	public TSystemNoticeNewsRecord queryNoticeById(TSystemNoticeNewsRecord info) {
		// bean returns null both for an unknown id and for a deleted notice.
		return bean(TSystemNoticeNewsRecord.class, "SELECT * FROM SYSTEM_NOTICE WHERE STATE = '1' AND NOTICE_ID = ?", info.getNoticeId());
	}

	@Override
	public int insertNotice(TSystemNoticeNewsRecord info) {
		return insertRow(info);
	}

	@Override
	public int updateNotice(TSystemNoticeNewsRecord info) {
		// NOTICE_ID is the key column for the update.
		return updateRow("NOTICE_ID", info);
	}

	@Override
	public int deleteNotice(List<Long> ids, TSystemNoticeNewsRecord info) {
		// One UPDATE covers all ids through ANY(?) with the array. Rows already at STATE '0' still
		// match, so they are restamped and counted.
		return jdbc.update("UPDATE SYSTEM_NOTICE SET STATE = '0', OPER_STAFF_NO = ?, OPER_TIME = ? WHERE NOTICE_ID = ANY(?)", info.getOperStaffNo(),
				info.getOperTime(), ids.toArray());
	}
}
