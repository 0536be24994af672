package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.OrgUserService;

/**
 * USERSINFO, STAFF (STAFF_NO = LOGIN_NAME), USER_DEPART; passwords stored as given. Level and area: CHNL_LEVEL, REGION_CODE
 * of the DEPART of DEPT_ID (ForChl: of STAFF.CHNL_CODE). Roles: granted to the user or its department, in their times.
 */
public class OrgUserServiceImpl extends JdbcServiceSupport implements OrgUserService {

	private static final String USERS = "SELECT U.* FROM USERSINFO U", WITH_DEPART = "SELECT U.*, DEPART_NAME FROM USERSINFO U LEFT JOIN DEPART ON ID = DEPT_ID",
			STAFF = "SELECT S.*, DEPART_NAME DEPART_OR_CHNL_NAME FROM STAFF S LEFT JOIN DEPART ON DEPART_CODE = CHNL_CODE",
			STAFF_USERS = " JOIN USERSINFO U ON LOGIN_NAME = S.STAFF_NO", COLUMNS = "LOGIN_NAME, USER_CODE, USER_NAME, DEPT_ID, ENABLED, EMAIL, MOBILE, VERIFIED";
	private static final String HELD = "(SELECT ROLE_ID FROM AUTH_DISTRIBUTE G WHERE (DIS_FLAG = 1 AND G.USER_ID = U.USER_ID OR DIS_FLAG = 3"
			+ " AND G.DEPT_ID = U.DEPT_ID) AND EXTRACT(EPOCH FROM CURRENT_TIMESTAMP) * 1000 BETWEEN COALESCE(DATE_EFFECTIVE, 0) AND COALESCE(DATE_EXPIRY, 9E18))";
	private static final String ROLE_PERMS = "SELECT S.STAFF_NO, STAFF_NAME, ROLE_CODE, ROLE_NAME, " + perms("ROLE_ID = R.AUTO_ID") + " ROLE_PERMS, "
			+ perms("P.USER_ID = U.USER_ID") + " STAFF_PERMS, " + perms("ROLE_ID = R.AUTO_ID OR P.USER_ID = U.USER_ID") + " PERMS FROM STAFF S"
			+ STAFF_USERS + " LEFT JOIN AUTH_ROLE R ON AUTO_ID IN " + HELD;

	public OrgUserServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	private static String perms(String match) {
		return "(SELECT LISTAGG(DISTINCT PERM_AUTHORITY, ',') FROM (SELECT ROLE_ID, NULL USER_ID, PERM_AUTHORITY FROM AUTH_ROLE_PERMS UNION ALL"
				+ " SELECT NULL, USER_ID, PERM_AUTHORITY FROM AUTH_USER_PERMS) P WHERE " + match + ")";
	}

	public OrgUser selectByID(Long id) {
		return bean(OrgUser.class, USERS + " WHERE USER_ID = ?", id);
	}

	public Map<Object, Object> selectTextByID(Long id) {
		return map(WITH_DEPART + " WHERE USER_ID = ?", id);
	}

	/** paraInfo keys: loginName, userName (contain), userCode, deptId. */
	public Page<Map<Object, Object>> selectListByCondition(Map<String, Object> paraInfo, Page<Map<Object, Object>> page) {
		Conditions where = userWhere(paraInfo);
		return page(page, WITH_DEPART + where.sql() + " ORDER BY USER_ID", CamelCaseRowMapper.<Object, Object>get(), where.args());
	}

	/** Param keys as selectListByCondition. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Page<Map<String, Object>> selectUserList4Grant(Page<Map<String, Object>> page) {
		return (Page) selectListByCondition((Map) page.getParam(), (Page) page);
	}

	/** Param keys as selectListByCondition. */
	@SuppressWarnings("unchecked")
	public List<OrgUser> selectList(Page<OrgUser> page) {
		Conditions where = userWhere((Map<String, Object>) page.getParam());
		return pageRows(page, USERS + where.sql() + " ORDER BY USER_ID", BeanPropertyRowMapper.newInstance(OrgUser.class), where.args());
	}

	private static Conditions userWhere(Map<String, Object> params) {
		return new Conditions().like("LOGIN_NAME", (String) params.get("loginName")).like("USER_NAME", (String) params.get("userName"))
				.eq("USER_CODE", params.get("userCode")).eq("DEPT_ID", params.get("deptId"));
	}

	public int selectCountByDeptId(Long DeptID) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM USERSINFO WHERE DEPT_ID = ? OR USER_ID IN (SELECT USER_ID FROM USER_DEPART WHERE DEPT_ID = ?)",
				Integer.class, DeptID, DeptID);
	}

	public void delete(List<Long> ids) {
		jdbc.update("DELETE FROM USERSINFO WHERE USER_ID IN " + Conditions.placeholders(ids), ids.toArray());
	}

	public void insert(OrgUser user) {
		user.setUserId(insert("INSERT INTO USERSINFO (" + COLUMNS + ", PASSWORD) VALUES (?, ?, ?, ?, COALESCE(?, TRUE), ?, ?, COALESCE(?, FALSE), ?)",
				"USER_ID", values(user, user.getPassword())));
	}

	private static Object[] values(OrgUser user, Object last) {
		return new Object[] { user.getLoginName(), user.getUserCode(), user.getUserName(), user.getDeptId(), user.getEnabled(), user.getEmail(),
				user.getMobile(), user.getVerified(), last };
	}

	/** USER_DEPART links to the listed departments; the first is DEPT_ID. */
	public void transferDept(Long userID, List<Long> deptIds) {
		found(setUser("DEPT_ID", deptIds.isEmpty() ? null : deptIds.get(0), "USER_ID", userID), userID);
		jdbc.update("DELETE FROM USER_DEPART WHERE USER_ID = ?", userID);
		for (Long deptId : deptIds) {
			jdbc.update("INSERT INTO USER_DEPART (USER_ID, DEPT_ID) VALUES (?, ?)", userID, deptId);
		}
	}

	/** Not the password. */
	public void update(OrgUser user) {
		found(jdbc.update("UPDATE USERSINFO SET (" + COLUMNS + ") = (?, ?, ?, ?, ?, ?, ?, ?) WHERE USER_ID = ?", values(user, user.getUserId())),
				user.getUserId());
	}

	public void resetPwd(Long userID, String newPwd) {
		found(setUser("PASSWORD", newPwd, "USER_ID", userID), userID);
	}

	int setUser(String column, Object value, String keyColumn, Object key) {
		return jdbc.update("UPDATE USERSINFO SET " + column + " = ? WHERE " + keyColumn + " = ?", value, key);
	}

	private static void found(int changed, Object key) {
		if (changed == 0) {
			throw new ServiceException("%s not found", String.valueOf(key));
		}
	}

	public OrgUser selectByLoginName(String loginName) {
		return bean(OrgUser.class, USERS + " WHERE LOGIN_NAME = ?", loginName);
	}

	/** By staffNo. */
	public OrgUser selectUserByLoginname(OrgStaff staff) {
		return selectByLoginName(staff.getStaffNo());
	}

	public OrgStaff selectUserByStaffNo(String staffNo) {
		return bean(OrgStaff.class, STAFF + " WHERE STAFF_NO = ?", staffNo);
	}

	/** Staff with accounts; keys as selectStaff. */
	public Page<Map<String, Object>> selectUser(OrgStaff params, Page<Map<String, Object>> page) {
		return staffPage(STAFF + STAFF_USERS, params, page);
	}

	public OrgStaff selectUserByStaffNo2(OrgStaff params) {
		return selectUserByStaffNo(params.getStaffNo());
	}

	/** Keys: staffNo, staffName (contains), chnlCode, areaCode. */
	public Page<Map<String, Object>> selectStaff(OrgStaff params, Page<Map<String, Object>> page) {
		return staffPage(STAFF, params, page);
	}

	private Page<Map<String, Object>> staffPage(String select, OrgStaff params, Page<Map<String, Object>> page) {
		Conditions where = staffWhere(params);
		return page(page, select + where.sql() + " ORDER BY STAFF_NO", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	private static Conditions staffWhere(OrgStaff params) {
		return new Conditions().eq("S.STAFF_NO", params.getStaffNo()).like("STAFF_NAME", params.getStaffName()).eq("CHNL_CODE", params.getChnlCode())
				.eq("AREA_CODE", params.getAreaCode());
	}

	public void resetPassword(String loginName, String newPwd) {
		found(setUser("PASSWORD", newPwd, "LOGIN_NAME", loginName), loginName);
	}

	public OrgStaff selectByStaffNo(String staffId) {
		return selectUserByStaffNo(staffId);
	}

	public OrgStaff selectByUserId(String userCode) {
		return selectUserByUsercode(userCode);
	}

	public Page<Map<String, Object>> selectStaffNotRelative(OrgStaff params, Page<Map<String, Object>> page) {
		return selectStaff(params, page);
	}

	public OrgStaff selectUserByUsercode(String usercode) {
		return bean(OrgStaff.class, STAFF + STAFF_USERS + " WHERE USER_CODE = ?", usercode);
	}

	/** Keys as selectStaff; a row per held role. */
	public Page<Map<String, Object>> staffRolePermsQuery(OrgStaff params, Page<Map<String, Object>> page) {
		return staffPage(ROLE_PERMS, params, page);
	}

	public void modifyNcSerialNumber(String stuffId, String serialNumber) {
		found(jdbc.update("UPDATE STAFF SET NC_SERIAL_NUMBER = ? WHERE STAFF_NO = ?", serialNumber, stuffId), stuffId);
	}

	/** The listed login names, narrowed by the OrgStaff keys of selectStaff. */
	public List<OrgUser> selectBatchUserByLoginname(OrgStaff staff, List<String> loginNames) {
		Conditions where = staffWhere(staff).in("LOGIN_NAME", loginNames);
		return beans(OrgUser.class, USERS + " LEFT JOIN STAFF S ON S.STAFF_NO = LOGIN_NAME" + where.sql(), where.args());
	}

	public int getIfUserLevelExist(List<String> chnlLevelList, List<String> regionCodeList) {
		return countByLevel(chnlLevelList, "REGION_CODE", regionCodeList);
	}

	/** Keys: chnlLevel, regionCode, province, eparchy, county. */
	public Map<String, Object> selectUserLevelAndAreaByUserId(Long userId) {
		return levelAndArea("ID = DEPT_ID", "USER_ID", userId);
	}

	public Map<String, Object> selectUserLevelAndAreaForChlUserByUserId(Long userId) {
		return levelAndArea("DEPART_CODE = CHNL_CODE", "USER_ID", userId);
	}

	public int getIfUserLevelExistByUserIds(List<String> chnlLevelList, List<Long> userIdList) {
		return countByLevel(chnlLevelList, "USER_ID", userIdList);
	}

	public Map<String, Object> selectUserLevelAndAreaByStaffNo(String staffNo) {
		return levelAndArea("ID = DEPT_ID", "LOGIN_NAME", staffNo);
	}

	public Map<String, Object> selectUserLevelAndAreaForChlUserStaffNo(String staffCode) {
		return levelAndArea("DEPART_CODE = CHNL_CODE", "LOGIN_NAME", staffCode);
	}

	private int countByLevel(List<String> levels, String column, List<?> values) {
		Conditions where = new Conditions().in("CHNL_LEVEL", levels).in(column, values);
		return jdbc.queryForObject("SELECT COUNT(*) FROM USERSINFO JOIN DEPART ON ID = DEPT_ID" + where.sql(), Integer.class, where.args());
	}

	private Map<String, Object> levelAndArea(String departJoin, String keyColumn, Object key) {
		return map("SELECT CHNL_LEVEL, REGION_CODE, PROVINCE, EPARCHY, COUNTY FROM USERSINFO LEFT JOIN STAFF ON STAFF_NO = LOGIN_NAME JOIN DEPART ON "
				+ departJoin + " WHERE " + keyColumn + " = ?", key);
	}
}
