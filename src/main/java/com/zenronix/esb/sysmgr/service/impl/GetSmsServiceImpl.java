/*
 * Fetches every SMS_SEND row still in the WAITING state, in SMS_ID order, as SmsSend beans.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.po.SmsSend;
import com.zenronix.esb.sysmgr.service.GetSmsService;

public class GetSmsServiceImpl extends JdbcServiceSupport implements GetSmsService {

	public GetSmsServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<SmsSend> getSmsDate() {
		// WAITING is the state MessageSendServiceImpl gives new messages.
		return beans(SmsSend.class, "SELECT * FROM SMS_SEND WHERE STATE = ? ORDER BY SMS_ID", MessageSendServiceImpl.WAITING);
	}
}
