/*
 * Checks SMS queueing and HTTP sending, main-to-relative account links, and the account change
 * log. The SMS test starts a local HTTP server on a free port and sends the queued message to it
 * through HttpRequestServiceImpl. The log and user helpers insert change-log rows and users, every
 * change-log row having main account boss.
 */
package com.zenronix.esb.sysmgr;

import static com.zenronix.esb.sysmgr.service.impl.UserChangeLogServiceImpl.*;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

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
	public void smsSentBadMobileFails() throws Exception {
		SmsSend msg = new SmsSend();
		msg.setMobiles("13800000000,13900000000");
		msg.setContents("a & b");
		// The queue is expected to list the message until updateMsg runs, even though SENT is
		// already set on the object addMsg returns.
		messages.addMsg(msg).setState(MessageSendServiceImpl.SENT);
		GetSmsServiceImpl sms = new GetSmsServiceImpl(jdbc);
		SmsSend waiting = sms.getSmsDate().get(0);
		// Port 0 lets the system pick a free port, which port() reads back for the URL.
		SmsPlatformStandIn platform = new SmsPlatformStandIn(0);
		HttpRequestServiceImpl http = new HttpRequestServiceImpl();
		String url = "http://127.0.0.1:" + platform.port() + "/";
		// Two well-formed mobiles give "0," followed by a send id; a short second number such as
		// "1380" gives "-1,".
		assertTrue(http.SendMsg(url, waiting.getMobiles(), waiting.getContents()).matches("0,\\d+"));
		assertEquals("-1,", http.SendMsg(url, "13800000000,1380", "hi"));
		platform.stop();
		messages.updateMsg(msg);
		assertTrue(sms.getSmsDate().isEmpty());
	}

	@Test
	public void linkAddedListedDeleted() {
		// log() inserts the change-log row and returns it as the link object; the assignment
		// compiles only because UserAccountChangeLog is a subtype of UserAccountRelation.
		UserAccountRelation link = log("clerk", SWITCH_TO);
		user("boss");
		Long clerk = user("clerk");
		assertEquals(1, accounts.selectUserAccountRelationByMain(link));
		assertEquals(1, accounts.addUserAccountRelationByAccount(link));
		accounts.addUserAccountRelationByAccount(log("temp", SWITCH_BACK));
		assertEquals(1, accounts.selectUserAccountRelationByAccount(link));
		// clerk, a real user, comes first with a last-login time; temp has no user row, so it
		// comes second with none.
		List<Map<String, Object>> rows = accounts.queryUserAccountRelationByMainAccount(link, new Page<>(1)).getRecords();
		assertEquals(clerk, rows.get(0).get("userId"));
		assertNotNull(rows.get(0).get("lastLoginTime"));
		assertNull(rows.get(1).get("lastLoginTime"));
		assertEquals(1, accounts.deleteUserAccountRelationByAccount("boss", "clerk"));
		assertEquals(0, accounts.selectUserAccountRelationByAccount(link));
	}

	@Test
	public void changeLogsReadBack() {
		log("clerk", SWITCH_BACK);
		log("clerk", SWITCH_TO);
		log("other", SWITCH_BACK);
		// clerk has two change-log rows, and only one of them counts for the Return query; the
		// account lookup gives SWITCH_TO, the type of clerk's later row.
		assertEquals(2, changeLogs.queryUserChangeLogByRelativeAccount("clerk").size());
		assertEquals(1, changeLogs.queryUserChangeLogByRelativeAccountReturn("clerk").size());
		assertEquals(SWITCH_TO, accounts.queryUserAccountByAccountChangLog("clerk").get("changeType"));
	}

	private UserAccountChangeLog log(String relative, int type) {
		UserAccountChangeLog log = new UserAccountChangeLog();
		log.setMainAccount("boss");
		log.setRelativeAccount(relative);
		log.setChangeType(type);
		// Every insert must report exactly one row.
		assertEquals(1, changeLogs.insertUserChangeLog(log));
		return log;
	}

	private Long user(String loginName) {
		OrgUser user = new OrgUser();
		user.setLoginName(loginName);
		new OrgUserServiceImpl(jdbc).insert(user);
		return user.getUserId();
	}
}
