/*
 * Tests user registration and lookup, department transfer, password reset, staff level and area
 * queries, staff roles, and the login log. The regist and depart helpers insert a user or a
 * department through the services and return the generated id. Each test gets a new database, so
 * literal ids such as 9 or 99 match no row.
 */
package com.zenronix.esb.sysmgr;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class UserTest {

	private JdbcTemplate jdbc = TestDatabase.create();
	private UserServiceImpl users = new UserServiceImpl(jdbc);
	private OrgUserServiceImpl orgUsers = new OrgUserServiceImpl(jdbc);

	private Long regist(String username, String name, Long deptId) {
		UserDetails user = new UserDetails();
		user.setUsername(username);
		user.setName(name);
		user.setDeptId(deptId);
		return users.regist(user);
	}

	@Test
	public void registThenLookUp() {
		// bob's name contains "alice", so a like search for alice finds both users, and with a
		// limit of 1 alice comes first.
		Long alice = regist("alice", null, null), bob = regist("bob", "Bob alice", null);
		assertEquals(alice, users.queryUserByUsername("alice").getUserId());
		assertEquals("Bob alice", users.queryUserByUid(bob).getName());
		assertEquals(2, users.queryUsersLike("alice", 5).size());
		assertEquals("alice", users.queryUsersLike("alice", 1).get(0).getUsername());
		// Unknown usernames are skipped, so only one of the two names matches.
		assertEquals(1, users.queryUsersByUsernames(asList("bob", "nobody")).size());
		assertNull(users.queryUserByUsername("nobody"));
	}

	@Test
	public void transferBetweenDepartmentsNotOfUnknownUser() {
		Long a = depart("A", null), b = depart("B", null), c = depart("C", null), id = regist("alice", null, a);
		// Moves the user into B and C; the user counts in C, and the department name read back is
		// B, the first in the list.
		orgUsers.transferDept(id, asList(b, c));
		assertEquals(1, orgUsers.selectCountByDeptId(c));
		assertEquals("B", orgUsers.selectTextByID(id).get("departName"));
		// Moving to C alone leaves nobody in B, so each transfer replaces the previous set of
		// departments.
		orgUsers.transferDept(id, asList(c));
		assertEquals(0, orgUsers.selectCountByDeptId(b));
		// Unknown user id 9 throws ServiceException.
		assertThrows(ServiceException.class, () -> orgUsers.transferDept(9L, asList(c)));
	}

	@Test
	public void passwordResetAndCache() {
		Long id = regist("alice", null, null);
		users.queryUserByUsername("alice");
		orgUsers.resetPwd(id, "new");
		// After the reset, the lookup with true gives a null password and the lookup with false
		// gives "new".
		assertNull(users.queryUserByUsername("alice", true).getPassword());
		assertEquals("new", users.queryUserByUsername("alice", false).getPassword());
		// resetUserPassword sets the password to the username, "alice" here, and gives false for
		// an unknown user.
		assertTrue(users.resetUserPassword("alice"));
		assertEquals("alice", users.queryUserByUsername("alice").getPassword());
		assertFalse(users.resetUserPassword("nobody"));
	}

	@Test
	public void levelAreaAndRolesOfStaff() {
		// D1 has level 2 and CH1 has level 3; staff S1 is tied to channel CH1 and province 35.
		Long dept = depart("D1", "2");
		depart("CH1", "3");
		jdbc.update("INSERT INTO STAFF (STAFF_NO, CHNL_CODE, PROVINCE) VALUES ('S1', 'CH1', '35')");
		jdbc.update("INSERT INTO AREA (AREA_CODE) VALUES ('35')");
		Long id = regist("S1", null, dept);
		// By user id the level comes from the user's own department D1, while the ChlUser variants
		// take level 3 from the staff's channel CH1.
		assertEquals("2", orgUsers.selectUserLevelAndAreaByUserId(id).get("chnlLevel"));
		assertEquals("CH1", orgUsers.selectUserLevelAndAreaForChlUserStaffNo("S1").get("regionCode"));
		assertEquals("3", orgUsers.selectUserLevelAndAreaForChlUserByUserId(id).get("chnlLevel"));
		assertEquals("35", orgUsers.selectUserLevelAndAreaByStaffNo("S1").get("province"));
		// Level 2 matches D1 but not CH1, whose level is 3; an empty list of user ids gives 0.
		assertEquals(1, orgUsers.getIfUserLevelExist(asList("2"), asList("D1")));
		assertEquals(0, orgUsers.getIfUserLevelExist(asList("2"), asList("CH1")));
		assertEquals(1, orgUsers.getIfUserLevelExistByUserIds(asList("1", "2"), asList(id)));
		assertEquals(0, orgUsers.getIfUserLevelExistByUserIds(asList("2"), asList()));
		assertEquals("35", users.getStaffArea("S1").getProvince().get(0).get("areaCode"));
		AuthRole role = new AuthRole();
		role.setRoleCode("R");
		new AuthRoleServiceImpl(jdbc).save(role);
		// Assigns role R to department D1, and the staff role query then lists R.
		new AuthDistributeServiceImpl(jdbc).saveRoleAndDep(asList(role.getAutoId()), dept);
		assertEquals("R", orgUsers.staffRolePermsQuery(new OrgStaff(), new Page<>(1)).getRecords().get(0).get("roleCode"));
	}

	@Test
	public void loginThenLogoutInPagedLog() {
		LoginLogServiceImpl logs = new LoginLogServiceImpl(jdbc);
		Long mine = regist("alice", null, 1L);
		// A login row for user id 99, which the caller's query must not return.
		logs.insert("99", "ip2");
		logs.insert(String.valueOf(mine), "ip1");
		UserDetails caller = users.queryUserByUid(mine);
		Page<LoginLog> page = logs.queryLoginLog(caller, new LoginLog(), new Page<>(1));
		assertEquals(1, page.getRecordNumber());
		LoginLog log = page.getRecords().get(0);
		assertNull(log.getLogoutTime());
		// update stamps the logout time by log id; with the id cleared, the re-query still finds
		// the row and now sees a logout time.
		logs.update(String.valueOf(log.getLogId()));
		log.setLogId(null);
		assertNotNull(logs.queryLoginLog(caller, log, new Page<>(1)).getRecords().get(0).getLogoutTime());
	}

	private Long depart(String code, String level) {
		OrgDept dept = new OrgDept();
		dept.setDepartCode(code);
		dept.setDepartName(code);
		// The region code copies the code, so CH1's region is "CH1", which the channel lookup
		// above returns.
		dept.setRegionCode(code);
		dept.setChnlLevel(level);
		new OrgDeptServiceImpl(jdbc).insert(dept);
		return dept.getId();
	}
}
