/*
 * Exercises the log, operation-log, notice, notification-setting, approval-node and gray-release
 * services against an embedded database. Each test seeds rows through a service's insert method or
 * through raw SQL. It then reads the rows back through query methods and asserts counts, fields
 * and the counts that updates and deletes return. The literal ids such as 2, 1 and 9 assume the
 * tables start empty.
 */
package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class LogNoticeTest {

	/**
	 * JUnit 4 builds a new instance for each test method, so each test gets its own uniquely named
	 * database and its ids start afresh.
	 */
	private final JdbcTemplate jdbc = TestDatabase.create();
	/**
	 * The only constructor argument is page number 1; the log, approval and gray tests pass this
	 * one object to several queries.
	 */
	private final Page<Map<String, Object>> page = new Page<>(1);

	@Test
	public void logsByTimeRange() {
		LogManagementServiceImpl logs = new LogManagementServiceImpl(jdbc);
		OperLogManagerServiceImpl operLogs = new OperLogManagerServiceImpl(jdbc);
		// Seeds one log row and one operation-log row for each time, so there are two of each,
		// with time text "1" and "2".
		for (String time : asList("1", "2")) {
			LogInfo log = new LogInfo();
			log.setLogTime(time);
			logs.insertLog(log);
			OperLog operLog = new OperLog();
			operLog.setOperTime(time);
			operLogs.insertLog(operLog);
		}
		// A startTime of "2" must leave out the row logged at "1", so exactly one of the two rows
		// comes back.
		assertEquals(1, logs.queryLogInfos(page, Collections.singletonMap("startTime", "2")).size());
		// The second inserted log is expected to carry logId 2, which holds only because ids start
		// at 1 in the fresh database.
		assertEquals("2", logs.queryLogInfo(Collections.singletonMap("logId", 2)).get(0).getLogTime());
		// An empty OperLog filter matches both operation-log rows; the count is read from the
		// returned page's record number, not from a list size.
		assertEquals(2, operLogs.queryOperLogInfos(new OperLog(), page).getRecordNumber());
		// operStartTime "2" is expected to put the row timed "2" first.
		assertEquals("2", operLogs.queryLogInfo(Collections.singletonMap("operStartTime", "2")).get(0).getOperTime());
	}

	@Test
	public void noticeLife() {
		NoticeConfigServiceImpl notices = new NoticeConfigServiceImpl(jdbc);
		TSystemNoticeNewsRecord notice = new TSystemNoticeNewsRecord();
		notice.setTitle("Outage");
		notices.insertNotice(notice);
		NoticeSearchInfo search = new NoticeSearchInfo();
		// The notice's title is "Outage", yet the test takes get(0) from a search for "tag", so it
		// expects this title not to filter the notice out.
		search.setTitle("tag");
		// The notice is re-read from the list so that it carries the notice id used by the update,
		// lookup and delete below.
		notice = notices.queryNoticeList(search, new Page<>(1)).getRecords().get(0);
		notice.setOperStaffNo("me");
		assertEquals(1, notices.updateNotice(notice));
		assertEquals("me", notices.queryNoticeById(notice).getOperStaffNo());
		// Delete takes the id list together with the notice; afterwards a lookup of the same
		// notice must give null rather than throw.
		assertEquals(1, notices.deleteNotice(asList(notice.getNoticeId()), notice));
		assertNull(notices.queryNoticeById(notice));
	}

	@Test
	public void notificationSettings() {
		// Both parameters have code F but only one has type FUNCTION_KIND, so
		// queryAllFunctionKinds must return one row; the second row checks that the type filter
		// works.
		jdbc.update("INSERT INTO CONF_SYS_PARAM (PARAM_TYPE, PARAM_CODE, PARAM_NAME) VALUES ('FUNCTION_KIND', 'F', 'f'), ('X', 'F', 'x')");
		SysMessageConfigServiceImpl settings = new SysMessageConfigServiceImpl(jdbc);
		assertEquals(1, settings.queryAllFunctionKinds().size());
		TNotificationConfig setting = new TNotificationConfig();
		setting.setFunctionCode("F");
		setting.setIsSmsNotify("1");
		// A blank setting is inserted with the real one, and the batch reports both.
		assertEquals(2, settings.batchInsertFunctionInfo(asList(new TNotificationConfig(), setting)));
		// Reading back by function code F fills in the function name "f" from the FUNCTION_KIND
		// parameter.
		setting = settings.queryDeployFunctionInfo(setting).get(0);
		assertEquals("f", setting.getFunctionName());
		setting.setIsEmailNotify("1");
		assertEquals(1, settings.updateFunctionInfo(setting));
		// With both the SMS and the email flag set to "1", the notify type name joins the two
		// names with a comma.
		assertEquals("短信,邮件", settings.queryFunctionInfoById(setting).getNotifyTypeName());
		// Ids 1 and 2 are those the batch insert gave the two settings, so both are deleted.
		assertEquals(2, settings.batchDeleteFunctionInfo(asList(1L, 2L)));
	}

	@Test
	public void approveNodes() {
		ProcessApproveServiceImpl nodes = new ProcessApproveServiceImpl(jdbc);
		ProcessApprovePO node = new ProcessApprovePO();
		node.setProcessType("P");
		node.setApplyDepartCode("D1");
		// The first add for process P and department D1 answers 0000; repeating the same pair
		// answers 8888 instead.
		assertEquals("0000", nodes.addApproveStaff(node).get("rspCode"));
		assertEquals("8888", nodes.addApproveStaff(node).get("rspCode"));
		node.setApplyDepartCode("D2");
		// A second department gives a second node, which the lookup by id "2" below expects.
		nodes.addApproveStaff(node);
		node = nodes.queryApproveStaff("2");
		node.setApproveStaffNo("s9");
		assertEquals("0000", nodes.updateApproveStaff(node).get("rspCode"));
		ProcessApproveSearchInfo search = new ProcessApproveSearchInfo();
		search.setApproveStaffNo("s9");
		// Only the updated node has staff s9, so the search counts one.
		assertEquals(1, nodes.queryApproveStaffList(search, page).getRecordNumber());
		nodes.deleteApproveStaffs(asList(node));
		assertNull(nodes.queryApproveStaff("2"));
	}

	@Test
	public void grayRelease() {
		jdbc.update("INSERT INTO SYSTEM_INFO VALUES ('A', 'a')");
		jdbc.update("INSERT INTO STAFF (STAFF_NO) VALUES ('s1')");
		OrgUser user = new OrgUser();
		user.setLoginName("s1");
		// Registers staff s1 as user id 1; id 9 in the list below matches no user.
		new OrgUserServiceImpl(jdbc).insert(user);
		GrayManagerServiceImpl gray = new GrayManagerServiceImpl(jdbc);
		assertEquals(1, gray.selectSystems1().size());
		List<Long> ids = asList(1L, 9L);
		// Of ids 1 and 9 only user 1 is added, so the call gives 1; the repeat gives 0 because the
		// grant already exists.
		assertEquals(1, gray.addGray(ids, "A"));
		assertEquals(0, gray.addGray(ids, "A"));
		assertEquals(1L, gray.selectGrayStaff(new OrgStaff(), page, "A").getRecords().get(0).get("userId"));
		// Under system B the user has no grant, so it is listed as ungrayed.
		assertEquals(1, gray.selectUnGrayStaff(new OrgStaff(), page, "B").getRecordNumber());
		// Deleting under B removes nothing; under A the single grant goes.
		assertEquals(0, gray.deleteGray(ids, "B"));
		assertEquals(1, gray.deleteGray(ids, "A"));
	}
}
