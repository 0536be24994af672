package com.zenronix.esb.sysmgr;

import static com.zenronix.esb.sysmgr.service.impl.UserChangeLogServiceImpl.SWITCH_BACK;
import static com.zenronix.esb.sysmgr.service.impl.UserChangeLogServiceImpl.SWITCH_TO;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

import standin.sms.SmsPlatformStandIn;

public class SmsAccountTest {

	private final JdbcTemplate jdbc = TestDatabase.create();
	private final MessageSendServiceImpl messages = new MessageSendServiceImpl(jdbc);
	private final UserAccountRelationServiceImpl accounts = new UserAccountRelationServiceImpl(jdbc);
	private final UserChangeLogServiceImpl changeLogs = new UserChangeLogServiceImpl(jdbc);

	@Test
	public void queuedMessageIsSentThenNoLongerWaiting() throws Exception {
		SmsSend msg = new SmsSend();
		msg.setMobiles("13800000000,13900000000");
		msg.setContents("你好 & bye");
		Long id = messages.addMsg(msg).getSmsId();
		SmsSend waiting = new GetSmsServiceImpl(jdbc).getSmsDate().get(0);
		assertEquals(id, waiting.getSmsId());
		assertTrue(send(waiting.getMobiles(), waiting.getContents()).matches("0,\\d+"));
		waiting.setState(MessageSendServiceImpl.SENT);
		messages.updateMsg(waiting);
		assertTrue(new GetSmsServiceImpl(jdbc).getSmsDate().isEmpty());
	}

	@Test
	public void badMobileOrNoContentsFail() throws Exception {
		assertEquals("-1,", send("13800000000,1380", "hi"));
		assertEquals("-1,", send("13800000000", ""));
	}

	@Test(expected = ServiceException.class)
	public void updatingMissingMessageFails() {
		messages.updateMsg(new SmsSend());
	}

	@Test
	public void linkAddedCountedListedDeleted() {
		seedUser(1L, "boss");
		seedUser(7L, "clerk");
		UserAccountRelation link = link("clerk");
		assertEquals(1, accounts.addUserAccountRelationByAccount(link));
		accounts.addUserAccountRelationByAccount(link("temp"));
		assertEquals(1, accounts.selectUserAccountRelationByAccount(link));
		assertEquals(1, accounts.selectUserAccountRelationByMain(link));
		log("clerk", SWITCH_TO);
		log("temp", SWITCH_BACK);
		List<Map<String, Object>> rows = accounts.queryUserAccountRelationByMainAccount(link, new Page<>(1)).getRecords();
		assertEquals(7L, rows.get(0).get("userId"));
		assertNotNull(rows.get(0).get("lastLoginTime"));
		assertNull(rows.get(1).get("lastLoginTime"));
		assertEquals(1, accounts.deleteUserAccountRelationByAccount("boss", "clerk"));
		assertEquals(0, accounts.selectUserAccountRelationByAccount(link));
	}

	@Test
	public void changeLogsReadBackNewestFirst() {
		assertEquals(1, log("clerk", SWITCH_BACK));
		log("clerk", SWITCH_TO);
		log("other", SWITCH_BACK);
		List<UserAccountChangeLog> all = changeLogs.queryUserChangeLogByRelativeAccount("clerk");
		assertEquals(2, all.size());
		assertNotNull(all.get(0).getChangeTime());
		assertEquals(1, changeLogs.queryUserChangeLogByRelativeAccountReturn("clerk").size());
		assertEquals(SWITCH_TO, accounts.queryUserAccountByAccountChangLog("clerk").get("changeType"));
	}

	private String send(String mobiles, String contents) throws Exception {
		SmsPlatformStandIn platform = new SmsPlatformStandIn(0);
		String answer = new HttpRequestServiceImpl().SendMsg("http://127.0.0.1:" + platform.port() + "/", mobiles, contents);
		platform.stop();
		return answer;
	}

	private UserAccountRelation link(String relative) {
		UserAccountRelation link = new UserAccountRelation();
		link.setMainAccount("boss");
		link.setRelativeAccount(relative);
		return link;
	}

	private int log(String relative, int type) {
		UserAccountChangeLog log = new UserAccountChangeLog();
		log.setRelativeAccount(relative);
		log.setChangeType(type);
		return changeLogs.insertUserChangeLog(log);
	}

	private void seedUser(Long id, String loginName) {
		jdbc.update("INSERT INTO USERSINFO (USER_ID, LOGIN_NAME) VALUES (?, ?)", id, loginName);
	}
}
