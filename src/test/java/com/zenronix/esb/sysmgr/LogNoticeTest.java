package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.*;

import java.util.*;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class LogNoticeTest {

	private final JdbcTemplate jdbc = TestDatabase.create();

	@Test
	public void logFoundByTimeRange() {
		LogManagementService logs = new LogManagementServiceImpl(jdbc);
		for (String time : asList("1", "2")) {
			LogInfo log = new LogInfo();
			log.setLogCode("C" + time);
			log.setLogTime(time);
			logs.insertLog(log);
		}
		Page<Object> page = page();
		assertEquals("C2", logs.queryLogInfos(page, singletonMap("startTime", "2")).get(0).get("logCode"));
		assertEquals(1, page.getRecordNumber());
		assertEquals("1", logs.queryLogInfo(singletonMap("logCode", "C1")).get(0).getLogTime());
	}

	@Test
	public void operLogFoundByTimeRangeAndFields() {
		OperLogManagerService logs = new OperLogManagerServiceImpl(jdbc);
		for (String time : asList("1", "2")) {
			OperLog log = new OperLog();
			log.setStaffNo("s" + time);
			log.setOperTime(time);
			logs.insertLog(log);
		}
		OperLog range = new OperLog();
		range.setOperEndTime("1");
		assertEquals("s1", logs.queryOperLogInfos(range, page()).getRecords().get(0).get("staffNo"));
		range.setStaffNo("s2");
		assertEquals(0, logs.queryOperLogInfos(range, page()).getRecordNumber());
		assertEquals("2", logs.queryLogInfo(singletonMap("staffNo", "s2")).get(0).getOperTime());
	}

	@Test
	public void noticeLivesFromInsertToDelete() {
		NoticeConfigService notices = new NoticeConfigServiceImpl(jdbc);
		TSystemNoticeNewsRecord notice = new TSystemNoticeNewsRecord();
		notice.setTitle("停机公告");
		assertEquals(1, notices.insertNotice(notice));
		NoticeSearchInfo search = new NoticeSearchInfo();
		search.setTitle("停机");
		notice = notices.queryNoticeList(search, page()).getRecords().get(0);
		notice.setOperStaffNo("admin");
		assertEquals(1, notices.updateNotice(notice));
		assertEquals("admin", notices.queryNoticeById(notice).getOperStaffNo());
		assertEquals(0, notices.deleteNotice(new ArrayList<Long>(), notice));
		assertEquals(1, notices.deleteNotice(asList(notice.getNoticeId()), notice));
		assertNull(notices.queryNoticeById(notice));
		assertEquals(0, notices.queryNoticeList(search, page()).getRecordNumber());
	}

	@Test
	public void settingsInsertedInBatchReadWithNames() {
		jdbc.update("INSERT INTO CONF_SYS_PARAM (PARAM_TYPE, PARAM_CODE, PARAM_NAME) VALUES ('FUNCTION_KIND', 'F1', '开户'), ('X', 'F2', 'x')");
		SysMessageConfigService settings = new SysMessageConfigServiceImpl(jdbc);
		assertEquals("开户", settings.queryAllFunctionKinds().get(0).getParamName());
		TNotificationConfig sms = new TNotificationConfig(), none = new TNotificationConfig();
		sms.setFunctionCode("F1");
		sms.setIsSmsNotify("1");
		sms.setIsSysNotify("1");
		none.setFunctionCode("F2");
		assertEquals(2, settings.batchInsertFunctionInfo(asList(sms, none)));
		List<TNotificationConfig> read = settings.queryDeployFunctionInfo(new TNotificationConfig());
		assertEquals("开户", read.get(0).getFunctionName());
		assertEquals("短信,系统", read.get(0).getNotifyTypeName());
		assertNull(read.get(1).getFunctionName());
		none = read.get(1);
		none.setIsEmailNotify("1");
		assertEquals(1, settings.updateFunctionInfo(none));
		assertEquals("邮件", settings.queryFunctionInfoById(none).getNotifyTypeName());
		assertEquals(1, settings.queryDeployFunctionInfo(none).size());
		assertEquals(2, settings.batchDeleteFunctionInfo(asList(1L, 2L)));
	}

	@Test
	public void approveNodeAddedClashRefusedUpdatedDeleted() {
		ProcessApproveService nodes = new ProcessApproveServiceImpl(jdbc);
		assertEquals("0000", nodes.addApproveStaff(node("D1")).get("rspCode"));
		assertEquals("8888", nodes.addApproveStaff(node("D1")).get("rspCode"));
		nodes.addApproveStaff(node("D2"));
		ProcessApprovePO kept = nodes.queryApproveStaff("2");
		kept.setApproveStaffNo("s9");
		assertEquals("0000", nodes.updateApproveStaff(kept).get("rspCode"));
		kept.setApplyDepartCode("D1");
		assertEquals("8888", nodes.updateApproveStaff(kept).get("rspCode"));
		ProcessApproveSearchInfo search = new ProcessApproveSearchInfo();
		search.setApproveStaffNo("s9");
		assertEquals("D2", nodes.queryApproveStaffList(search, page()).getRecords().get(0).get("applyDepartCode"));
		nodes.deleteApproveStaffs(asList(kept));
		assertNull(nodes.queryApproveStaff("2"));
	}

	@Test
	public void staffMadeGrayForOneSystemThenUndone() {
		jdbc.update("INSERT INTO SYSTEM_INFO VALUES ('A', 'a'), ('B', 'b')");
		seedDepart();
		seedStaff("s1");
		seedStaff("s2");
		List<Long> ids = asList(seedUser("s1"), 9L);
		Long second = seedUser("s2");
		GrayManagerService gray = new GrayManagerServiceImpl(jdbc);
		assertEquals(2, gray.selectSystems1().size());
		assertEquals(1, gray.addGray(ids, "A"));
		assertEquals(0, gray.addGray(ids, "A"));
		OrgStaff any = new OrgStaff();
		assertEquals("渠道一", gray.selectGrayStaff(any, page(), "A").getRecords().get(0).get("departOrChnlName"));
		assertEquals(0, gray.selectGrayStaff(any, page(), "B").getRecordNumber());
		assertEquals(second, gray.selectUnGrayStaff(any, page(), "A").getRecords().get(0).get("userId"));
		any.setStaffNo("s1");
		assertEquals(1, gray.selectUnGrayStaff(any, page(), "B").getRecordNumber());
		assertEquals(0, gray.deleteGray(ids, "B"));
		assertEquals(1, gray.deleteGray(ids, "A"));
		assertEquals(0, gray.selectGrayStaff(any, page(), "A").getRecordNumber());
	}

	private static <T> Page<T> page() {
		return new Page<T>(1);
	}

	private static ProcessApprovePO node(String depart) {
		ProcessApprovePO node = new ProcessApprovePO();
		node.setProcessType("P");
		node.setApplyDepartCode(depart);
		return node;
	}

	private void seedDepart() {
		jdbc.update("INSERT INTO DEPART (DEPART_CODE, DEPART_NAME) VALUES ('C1', '渠道一')");
	}

	private void seedStaff(String staffNo) {
		jdbc.update("INSERT INTO STAFF (STAFF_NO, CHNL_CODE) VALUES (?, 'C1')", staffNo);
	}

	private Long seedUser(String loginName) {
		jdbc.update("INSERT INTO USERSINFO (LOGIN_NAME) VALUES (?)", loginName);
		return jdbc.queryForObject("SELECT USER_ID FROM USERSINFO WHERE LOGIN_NAME = ?", Long.class, loginName);
	}
}
