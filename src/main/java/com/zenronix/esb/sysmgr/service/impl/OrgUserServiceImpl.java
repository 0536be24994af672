/*
 * Reads and writes user accounts (USERSINFO), staff rows (STAFF) and department links
 * (USER_DEPART) through JdbcTemplate. Each query is one of the shared SELECT prefixes below plus a
 * Conditions object for the optional filters. Staff rows are tied to accounts by STAFF_NO matching
 * LOGIN_NAME, and roles come in through the role subquery of AuthDistributeServiceImpl. Writes
 * that must hit a row pass their update count to found, which throws ServiceException on zero.
 * setUser and found are package-visible, so other services here reuse them.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Stream;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.OrgUserService;

/**
 * USERSINFO, STAFF (STAFF_NO = LOGIN_NAME), USER_DEPART. Level and area: of the DEPART of DEPT_ID (ForChl: of CHNL_CODE).
 * OrgStaff filters: staffNo, staffName (contains), chnlCode, areaCode.
 */
public class OrgUserServiceImpl extends BeanRowSupport implements OrgUserService {

	/**
	 * The LEFT JOIN keeps users with no matching department, with DEPART_NAME null, while
	 * STAFF_USERS is an inner join, so adding it drops staff without an account. In ROLE_PERMS the
	 * role subquery is left-joined, giving one row per role held and a single row with null role
	 * columns for staff holding none.
	 */
	private static final String USERS = "SELECT U.*, DEPART_NAME FROM USERSINFO U LEFT JOIN DEPART ON ID = DEPT_ID",
			STAFF = "SELECT S.*, DEPART_NAME DEPART_OR_CHNL_NAME FROM STAFF S LEFT JOIN DEPART ON DEPART_CODE = CHNL_CODE",
			STAFF_USERS = " JOIN USERSINFO U ON LOGIN_NAME = S.STAFF_NO",
			ROLE_PERMS = "SELECT S.*, ROLE_CODE, ROLE_NAME, " + perms("ROLE_ID = R.AUTO_ID") + " ROLE_PERMS, "
			+ perms("USER_ID = U.USER_ID") + " STAFF_PERMS, " + perms("ROLE_ID = R.AUTO_ID OR USER_ID = U.USER_ID") + " PERMS FROM STAFF S" + STAFF_USERS
			+ " LEFT JOIN (SELECT DISTINCT U.USER_ID HOLDER, R.*" + AuthDistributeServiceImpl.USER_ROLES + ") R ON HOLDER = U.USER_ID";

	public OrgUserServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * Builds a correlated subquery that joins the distinct authorities of a match into one value.
	 * The union lays role grants (USER_ID null) and direct grants (ROLE_ID null) over the same
	 * columns, so a ROLE_ID match picks role grants only, a USER_ID match direct ones only, and an
	 * OR of both the combined set.
	 */
	private static String perms(String match) {
		return "(SELECT LISTAGG(DISTINCT PERM_AUTHORITY) FROM (SELECT ROLE_ID, NULL USER_ID, PERM_AUTHORITY FROM AUTH_ROLE_PERMS UNION"
				+ " SELECT NULL, USER_ID, PERM_AUTHORITY FROM AUTH_USER_PERMS) P WHERE " + match + ")";
	}

	@Override
	public OrgUser selectByID(Long id) {
		return bean(OrgUser.class, USERS + " WHERE USER_ID = ?", id);
	}

	@Override
	public Map<Object, Object> selectTextByID(Long id) {
		return map(USERS + " WHERE USER_ID = ?", id);
	}

	/** paraInfo keys: loginName, userName (contain), userCode, deptId (DEPT_ID or a USER_DEPART link). */
	@Override
	public Page<Map<Object, Object>> selectListByCondition(Map<String, Object> paraInfo, Page<Map<Object, Object>> page) {
		page.setRecords(users(paraInfo, page, CamelCaseRowMapper.<Object, Object>get()));
		return page;
	}

	/** Keys as selectListByCondition. */
	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Page<Map<String, Object>> selectUserList4Grant(Page<Map<String, Object>> page) {
		// The raw casts let the page's own param map act as the filter map and the same page
		// object receive the rows.
		return (Page) selectListByCondition((Map) page.getParam(), (Page) page);
	}

	/** Keys as selectListByCondition. */
	@Override
	@SuppressWarnings("unchecked")
	public List<OrgUser> selectList(Page<OrgUser> page) {
		return users((Map<String, Object>) page.getParam(), page, BeanPropertyRowMapper.newInstance(OrgUser.class));
	}

	private <T> List<T> users(Map<String, Object> params, Page<?> page, RowMapper<T> mapper) {
		params = params == null ? Collections.emptyMap() : params;
		Object deptId = params.get("deptId");
		Conditions where = new Conditions().like("LOGIN_NAME", (String) params.get("loginName")).like("USER_NAME", (String) params.get("userName"))
				.eq("USER_CODE", params.get("userCode"));
		// A department matches either the primary DEPT_ID or any USER_DEPART link, so deptId is
		// bound twice; a user with DEPT_ID 3 and a link to 8 is found for deptId 3 and for 8.
		if (Conditions.isSet(deptId)) {
			where.and("(DEPT_ID = ? OR USER_ID IN (SELECT USER_ID FROM USER_DEPART WHERE DEPT_ID = ?))", deptId, deptId);
		}
		return pageRows(page, USERS + where.sql() + " ORDER BY USER_ID", mapper, where.args());
	}

	@Override
	public int selectCountByDeptId(Long deptId) {
		// The numbered placeholder ?1 appears twice, so the single deptId fills both, counting
		// users by the same primary-or-linked rule as users().
		return jdbc.queryForObject("SELECT COUNT(*) FROM USERSINFO WHERE DEPT_ID = ?1 OR USER_ID IN (SELECT USER_ID FROM USER_DEPART WHERE DEPT_ID = ?1)",
				Integer.class, deptId);
	}

	@Override
	public void delete(List<Long> ids) {
		jdbc.update("DELETE FROM USERSINFO WHERE USER_ID IN " + Conditions.placeholders(ids), ids.toArray());
	}

	@Override
	public void insert(OrgUser user) {
		insertRow("USERSINFO", user);
		// The generated USER_ID is read back by LOGIN_NAME, so the login name must identify the
		// new row; UserServiceImpl.regist reads the id from the user afterwards.
		user.setUserId(selectByLoginName(user.getLoginName()).getUserId());
	}

	/** Links in USER_DEPART; the first is DEPT_ID. */
	@Override
	public void transferDept(Long userID, List<Long> deptIds) {
		// DEPT_ID is set first so that found throws for an unknown user before any link is
		// touched, and an empty list clears DEPT_ID. With [7, 9] the user gets DEPT_ID 7 and links
		// to both 7 and 9.
		found(setUser("DEPT_ID", deptIds.isEmpty() ? null : deptIds.get(0), "USER_ID", userID), userID);
		// Old links are deleted before the new ones go in, so the list replaces the whole set.
		jdbc.update("DELETE FROM USER_DEPART WHERE USER_ID = ?", userID);
		for (Long deptId : deptIds) {
			jdbc.update("INSERT INTO USER_DEPART VALUES (?, ?)", userID, deptId);
		}
	}

	/** The set properties. */
	@Override
	public void update(OrgUser user) {
		found(updateRow("USERSINFO", "USER_ID", user), user.getUserId());
	}

	@Override
	public void resetPwd(Long userID, String newPwd) {
		found(setUser("PASSWORD", newPwd, "USER_ID", userID), userID);
	}

	/**
	 * column and keyColumn are pasted into the SQL text, so they must be column names from code;
	 * only value and key are bound. The update count goes back to found or to a boolean check.
	 */
	int setUser(String column, Object value, String keyColumn, Object key) {
		return jdbc.update("UPDATE USERSINFO SET " + column + " = ? WHERE " + keyColumn + " = ?", value, key);
	}

	static void found(int changed, Object key) {
		if (changed == 0) {
			throw new ServiceException(key + " not found");
		}
	}

	@Override
	public OrgUser selectByLoginName(String loginName) {
		return bean(OrgUser.class, USERS + " WHERE LOGIN_NAME = ?", loginName);
	}

	/** By staffNo. */
	@Override
	public OrgUser selectUserByLoginname(OrgStaff staff) {
		return selectByLoginName(staff.getStaffNo());
	}

	@Override
	public OrgStaff selectUserByStaffNo(String staffNo) {
		return bean(OrgStaff.class, STAFF + " WHERE STAFF_NO = ?", staffNo);
	}

	/** Staff with accounts. */
	@Override
	public Page<Map<String, Object>> selectUser(OrgStaff params, Page<Map<String, Object>> page) {
		return staffPage(STAFF + STAFF_USERS, params, page);
	}

	@Override
	public OrgStaff selectUserByStaffNo2(OrgStaff params) {
		return selectUserByStaffNo(params.getStaffNo());
	}

	@Override
	public Page<Map<String, Object>> selectStaff(OrgStaff params, Page<Map<String, Object>> page) {
		return staffPage(STAFF, params, page);
	}

	/**
	 * selectArgs are bound ahead of the WHERE arguments because placeholders in the select text
	 * come before the WHERE clause; staffRolePermsQuery needs this for the time its role subquery
	 * takes.
	 */
	private Page<Map<String, Object>> staffPage(String select, OrgStaff params, Page<Map<String, Object>> page, Object... selectArgs) {
		Conditions where = staffWhere(params);
		return page(page, select + where.sql() + " ORDER BY STAFF_NO", CamelCaseRowMapper.<String, Object>get(),
				Stream.concat(Stream.of(selectArgs), Stream.of(where.args())).toArray());
	}

	private static Conditions staffWhere(OrgStaff params) {
		return new Conditions().eq("S.STAFF_NO", params.getStaffNo()).like("STAFF_NAME", params.getStaffName()).eq("CHNL_CODE", params.getChnlCode())
				.eq("AREA_CODE", params.getAreaCode());
	}

	@Override
	public void resetPassword(String loginName, String newPwd) {
		found(setUser("PASSWORD", newPwd, "LOGIN_NAME", loginName), loginName);
	}

	@Override
	public OrgStaff selectByStaffNo(String staffId) {
		return selectUserByStaffNo(staffId);
	}

	@Override
	public OrgStaff selectByUserId(String userCode) {
		return selectUserByUsercode(userCode);
	}

	@Override
	public Page<Map<String, Object>> selectStaffNotRelative(OrgStaff params, Page<Map<String, Object>> page) {
		return selectStaff(params, page);
	}

	@Override
	public OrgStaff selectUserByUsercode(String usercode) {
		return bean(OrgStaff.class, STAFF + STAFF_USERS + " WHERE USER_CODE = ?", usercode);
	}

	/** A row per role held. */
	@Override
	public Page<Map<String, Object>> staffRolePermsQuery(OrgStaff params, Page<Map<String, Object>> page) {
		// now() fills the one placeholder inside the role subquery, which precedes the staff
		// filters.
		return staffPage(ROLE_PERMS, params, page, AuthDistributeServiceImpl.now());
	}

	@Override
	public void modifyNcSerialNumber(String staffId, String serialNumber) {
		found(jdbc.update("UPDATE STAFF SET NC_SERIAL_NUMBER = ? WHERE STAFF_NO = ?", serialNumber, staffId), staffId);
	}

	@Override
	public List<OrgUser> selectBatchUserByLoginname(OrgStaff staff, List<String> loginNames) {
		Conditions where = staffWhere(staff).in("LOGIN_NAME", loginNames);
		// STAFF is left-joined by login name so the staff filters apply to each user's staff row,
		// and the IN list narrows the login names further.
		return beans(OrgUser.class, USERS + " LEFT JOIN STAFF S ON S.STAFF_NO = LOGIN_NAME" + where.sql(), where.args());
	}

	@Override
	public int getIfUserLevelExist(List<String> chnlLevelList, List<String> regionCodeList) {
		return countByLevel(chnlLevelList, "REGION_CODE", regionCodeList);
	}

	/** Keys: chnlLevel, regionCode, province, eparchy, county. */
	@Override
	public Map<String, Object> selectUserLevelAndAreaByUserId(Long userId) {
		return levelAndArea(false, "USER_ID", userId);
	}

	@Override
	public Map<String, Object> selectUserLevelAndAreaForChlUserByUserId(Long userId) {
		return levelAndArea(true, "USER_ID", userId);
	}

	@Override
	public int getIfUserLevelExistByUserIds(List<String> chnlLevelList, List<Long> userIdList) {
		return countByLevel(chnlLevelList, "USER_ID", userIdList);
	}

	@Override
	public Map<String, Object> selectUserLevelAndAreaByStaffNo(String staffNo) {
		return levelAndArea(false, "LOGIN_NAME", staffNo);
	}

	@Override
	public Map<String, Object> selectUserLevelAndAreaForChlUserStaffNo(String staffCode) {
		return levelAndArea(true, "LOGIN_NAME", staffCode);
	}

	private int countByLevel(List<String> levels, String column, List<?> values) {
		Conditions where = new Conditions().in("CHNL_LEVEL", levels).in(column, values);
		// The inner join to DEPART on DEPT_ID means users without a department are never counted.
		return jdbc.queryForObject("SELECT COUNT(*) FROM USERSINFO JOIN DEPART ON ID = DEPT_ID" + where.sql(), Integer.class, where.args());
	}

	private Map<String, Object> levelAndArea(boolean channel, String keyColumn, Object key) {
		// channel picks the department: true joins DEPART on the staff's CHNL_CODE, false on the
		// user's DEPT_ID. STAFF is left-joined by login name so CHNL_CODE is available; the DEPART
		// join is inner, so no matching department gives no row.
		return map("SELECT CHNL_LEVEL, REGION_CODE, PROVINCE, EPARCHY, COUNTY FROM USERSINFO LEFT JOIN STAFF ON STAFF_NO = LOGIN_NAME JOIN DEPART ON "
				+ (channel ? "DEPART_CODE = CHNL_CODE" : "ID = DEPT_ID") + " WHERE " + keyColumn + " = ?", key);
	}
}
