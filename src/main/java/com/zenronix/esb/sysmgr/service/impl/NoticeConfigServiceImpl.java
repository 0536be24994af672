package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.NoticeConfigService;

/**
 * 系统公告, over SYSTEM_NOTICE: STATE 1 valid, 0 deleted; only valid ones are read, listed by title (contains) newest first.
 */
public class NoticeConfigServiceImpl extends BeanRowSupport implements NoticeConfigService {

	public NoticeConfigServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public Page<TSystemNoticeNewsRecord> queryNoticeList(NoticeSearchInfo info, Page<TSystemNoticeNewsRecord> page) {
		Conditions where = new Conditions().and("STATE = '1'").like("TITLE", info.getTitle());
		return page(page, "SELECT * FROM SYSTEM_NOTICE" + where.sql() + " ORDER BY OPER_TIME DESC",
				BeanPropertyRowMapper.newInstance(TSystemNoticeNewsRecord.class), where.args());
	}

	@Override
	public TSystemNoticeNewsRecord queryNoticeById(TSystemNoticeNewsRecord info) {
		return bean(TSystemNoticeNewsRecord.class, "SELECT * FROM SYSTEM_NOTICE WHERE STATE = '1' AND NOTICE_ID = ?", info.getNoticeId());
	}

	@Override
	public int insertNotice(TSystemNoticeNewsRecord info) {
		return insertRow("SYSTEM_NOTICE", info);
	}

	@Override
	public int updateNotice(TSystemNoticeNewsRecord info) {
		return updateRow("SYSTEM_NOTICE", "NOTICE_ID", info);
	}

	/**
	 * Marks them deleted, recording the operStaffNo and operTime of info.
	 */
	@Override
	public int deleteNotice(List<Long> ids, TSystemNoticeNewsRecord info) {
		return updateIn("UPDATE SYSTEM_NOTICE SET STATE = '0', OPER_STAFF_NO = ?, OPER_TIME = ? WHERE NOTICE_ID IN ", ids,
				info.getOperStaffNo(), info.getOperTime());
	}
}
