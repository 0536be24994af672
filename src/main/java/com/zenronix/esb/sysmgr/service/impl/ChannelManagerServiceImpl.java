/*
 * Serves the channel manager's paged channel list with one DEPART query. The shared paging helper
 * counts the query and then slices it into the given page.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.ChannelPO;
import com.zenronix.esb.sysmgr.service.ChannelManagerService;

/** Channels: DEPART rows of DEPART_TYPE 2, as maps of all columns. */
public class ChannelManagerServiceImpl extends JdbcServiceSupport implements ChannelManagerService {

	public ChannelManagerServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Narrowed by chnlCode and chnlName (contains). */
	@Override
	public Page<Map<String, Object>> queryChannelInfos(ChannelPO param, Page<Map<String, Object>> page) {
		// DEPART_TYPE 2 is a fixed clause, while the code and name conditions come from the
		// ChannelPO fields.
		Conditions where = new Conditions().and("DEPART_TYPE = 2").eq("DEPART_CODE", param.getChnlCode()).like("DEPART_NAME", param.getChnlName());
		// page() counts this whole query first and then reruns it with LIMIT and OFFSET. ID breaks
		// ties in DISPLAY_ORDER so rows don't shift between pages.
		return page(page, "SELECT * FROM DEPART" + where.sql() + " ORDER BY DISPLAY_ORDER, ID", CamelCaseRowMapper.<String, Object>get(), where.args());
	}
}
