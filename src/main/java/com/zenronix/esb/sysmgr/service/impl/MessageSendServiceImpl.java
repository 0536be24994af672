/*
 * Writes the SMS_SEND queue. addMsg enqueues a message as WAITING and returns it with its
 * generated SMS_ID. updateMsg later records the outcome: state, send id and send time.
 */
package com.zenronix.esb.sysmgr.service.impl;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.po.SmsSend;
import com.zenronix.esb.sysmgr.service.MessageSendService;

/** Over SMS_SEND. */
public class MessageSendServiceImpl extends JdbcServiceSupport implements MessageSendService {

	/**
	 * Values stored in STATE; GetSmsServiceImpl selects rows with WAITING.
	 */
	public static final int WAITING = 0, SENT = 1, FAILED = 2;

	public MessageSendServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public SmsSend addMsg(SmsSend msg) {
		// The state is also set on the bean, so the returned message matches the stored row.
		msg.setState(WAITING);
		msg.setSmsId(insert("INSERT INTO SMS_SEND (MOBILES, CONTENTS, STATE, CREATE_TIME) VALUES (?, ?, ?, NOW())", "SMS_ID", msg.getMobiles(), msg.getContents(), WAITING));
		return msg;
	}

	@Override
	public void updateMsg(SmsSend msg) {
		// Zero rows updated means an unknown SMS_ID, raised as a ServiceException.
		if (jdbc.update("UPDATE SMS_SEND SET STATE = ?, SEND_ID = ?, SEND_TIME = NOW() WHERE SMS_ID = ?", msg.getState(), msg.getSendId(), msg.getSmsId()) == 0) {
			throw new ServiceException("sms " + msg.getSmsId() + " not found");
		}
	}
}
