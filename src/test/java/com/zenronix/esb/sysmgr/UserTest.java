package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class UserTest {

	private JdbcTemplate jdbc;
	private UserService users;
	private OrgUserService orgUsers;

	@Before
	public void setUp() {
		jdbc = TestDatabase.create();
		users = new UserServiceImpl(jdbc);
		orgUsers = new OrgUserServiceImpl(jdbc);
	}

	private Long regist(String username, String name, Long deptId) {
		UserDetails user = new UserDetails();
		user.setUsername(username);
		user.setName(name);
		user.setDeptId(deptId);
		return users.regist(user);
	}

	@Test
	public void registThenLookUp() {
		Long alice = regist("alice", null, null), bob = regist("bob", "Bob alice", null);
		assertEquals(alice, users.queryUserByUsername("alice").getUserId());
		assertEquals("Bob alice", users.queryUserByUid(bob).getName());
		assertEquals(2, users.queryUsersLike("alice", 5).size());
		assertEquals("alice", users.queryUsersLike("alice", 1).get(0).getUsername());
		assertEquals(1, users.queryUsersByUsernames(asList("bob", "nobody")).size());
		assertNull(users.queryUserByUsername("nobody"));
	}

	@Test
	public void cacheAnswersUntilRefreshed() {
		regist("alice", null, null);
		users.queryUserByUsername("alice");
		jdbc.update("UPDATE USERSINFO SET EMAIL = 'a@b'");
		assertNull(users.queryUserByUsername("alice", true).getEmail());
		assertEquals("a@b", users.queryUserByUsername("alice", false).getEmail());
	}

	@Test
	public void transferBetweenDepartments() {
		Long a = seedDepart("A", null, null), b = seedDepart("B", null, null), c = seedDepart("C", null, null);
		Long id = regist("alice", null, a);
		orgUsers.transferDept(id, asList(b, c));
		assertEquals(0, orgUsers.selectCountByDeptId(a));
		assertEquals(1, orgUsers.selectCountByDeptId(c));
		assertEquals("B", orgUsers.selectTextByID(id).get("departName"));
		orgUsers.transferDept(id, asList(c));
		assertEquals(0, orgUsers.selectCountByDeptId(b));
	}

	@Test(expected = ServiceException.class)
	public void transferringAnUnknownUserFails() {
		orgUsers.transferDept(99L, asList(1L));
	}

	@Test
	public void passwordResetThenCheck() {
		Long id = regist("alice", null, null);
		assertTrue(users.resetUserPassword("alice"));
		assertEquals("alice", users.queryUserByUsername("alice").getPassword());
		orgUsers.resetPwd(id, "new");
		assertEquals("new", orgUsers.selectByLoginName("alice").getPassword());
		assertFalse(users.resetUserPassword("nobody"));
	}

	@Test
	public void levelAndAreaOfDepartmentAndChannel() {
		Long dept = seedDepart("D1", "2", "0791");
		seedDepart("CH1", "3", "0792");
		seedStaff("S1", "CH1");
		Long id = regist("S1", null, dept);
		assertEquals("2", orgUsers.selectUserLevelAndAreaByUserId(id).get("chnlLevel"));
		assertEquals("0792", orgUsers.selectUserLevelAndAreaForChlUserStaffNo("S1").get("regionCode"));
		assertEquals("3", orgUsers.selectUserLevelAndAreaForChlUserByUserId(id).get("chnlLevel"));
		assertEquals("35", orgUsers.selectUserLevelAndAreaByStaffNo("S1").get("province"));
		assertEquals(1, orgUsers.getIfUserLevelExist(asList("2"), asList("0791")));
		assertEquals(0, orgUsers.getIfUserLevelExist(asList("2"), asList("0792")));
		assertEquals(1, orgUsers.getIfUserLevelExistByUserIds(asList("1", "2"), asList(id)));
		assertEquals("35", users.getStaffArea("S1").getProvince().get(0).get("areaCode"));
	}

	@Test
	public void loginThenLogoutInPagedLog() {
		LoginLogService logs = new LoginLogServiceImpl(jdbc);
		Long mine = regist("alice", null, 1L);
		logs.insert(String.valueOf(regist("bob", null, 2L)), "ip2");
		logs.insert(String.valueOf(mine), "ip1");
		UserDetails caller = users.queryUserByUid(mine);
		Page<LoginLog> page = logs.queryLoginLog(caller, new LoginLog(), new Page<>(1));
		assertEquals(1, page.getRecordNumber());
		LoginLog log = page.getRecords().get(0);
		assertNull(log.getLogoutTime());
		logs.update(String.valueOf(log.getLogId()));
		log.setLogId(null);
		assertNotNull(logs.queryLoginLog(caller, log, new Page<>(1)).getRecords().get(0).getLogoutTime());
	}

	private Long seedDepart(String code, String level, String region) {
		OrgDept dept = new OrgDept();
		dept.setDepartCode(code);
		dept.setDepartName(code);
		dept.setChnlLevel(level);
		dept.setRegionCode(region);
		new OrgDeptServiceImpl(jdbc).insert(dept);
		return dept.getId();
	}

	private void seedStaff(String staffNo, String chnlCode) {
		jdbc.update("INSERT INTO STAFF (STAFF_NO, CHNL_CODE, PROVINCE) VALUES (?, ?, '35')", staffNo, chnlCode);
		jdbc.update("INSERT INTO AREA (AREA_CODE, TYPE_CODE, AREA_NAME) VALUES ('35', '1', 'P')");
	}
}
