package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.UserService;

/**
 * USERSINFO users by LOGIN_NAME (username), cached in a map; CAS_LOGIN_LOG; CONF_SYS_PARAM. Passwords stored as given.
 */
public class UserServiceImpl extends JdbcServiceSupport implements UserService {

	private static final String USERS = "SELECT *, LOGIN_NAME USERNAME, USER_NAME NAME FROM USERSINFO";
	private final Map<String, UserDetails> cache = new HashMap<>();
	private final OrgUserServiceImpl users;

	public UserServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
		users = new OrgUserServiceImpl(jdbc);
	}

	/** From the cache. */
	public UserDetails queryUserByUsername(String username) {
		return queryUserByUsername(username, true);
	}

	public UserDetails queryUserByUsername(String username, boolean fetchCache) {
		if (!fetchCache || cache.get(username) == null) {
			cache.put(username, bean(UserDetails.class, USERS + " WHERE LOGIN_NAME = ?", username));
		}
		return cache.get(username);
	}

	public List<UserDetails> queryUsersByUsernames(List<String> usernames) {
		return usersIn("LOGIN_NAME", usernames);
	}

	public UserDetails queryUserByUid(Long uid) {
		return bean(UserDetails.class, USERS + " WHERE USER_ID = ?", uid);
	}

	public List<UserDetails> queryUsersByUids(List<Long> uids) {
		return usersIn("USER_ID", uids);
	}

	private List<UserDetails> usersIn(String column, List<?> values) {
		return beans(UserDetails.class, USERS + " WHERE " + column + " IN " + Conditions.placeholders(values), values.toArray());
	}

	public List<UserDetails> queryUsersLike(String keyword, int maxCount) {
		String like = "%" + keyword + "%";
		return beans(UserDetails.class, USERS + " WHERE LOGIN_NAME LIKE ? OR USER_NAME LIKE ? ORDER BY USER_ID LIMIT ?", like, like, maxCount);
	}

	public Long regist(UserDetails userDetails) {
		OrgUser user = new OrgUser();
		BeanUtils.copyProperties(userDetails, user);
		user.setLoginName(userDetails.getUsername());
		user.setUserName(userDetails.getName());
		users.insert(user);
		return user.getUserId();
	}

	public boolean updateUserEmail(String username, String newEmail) {
		return update(username, "EMAIL", newEmail);
	}

	public boolean updateUserMobile(String username, String mobile) {
		return update(username, "MOBILE", mobile);
	}

	public boolean updateUserPassword(String username, String newPassword) {
		return update(username, "PASSWORD", newPassword);
	}

	public boolean updateUserEnabled(String username, boolean newStatus) {
		return update(username, "ENABLED", newStatus);
	}

	private boolean update(String username, String column, Object value) {
		cache.remove(username);
		return users.setUser(column, value, "LOGIN_NAME", username) > 0;
	}

	/** AREA rows (areaCode, areaName) of the staff's PROVINCE, EPARCHY, COUNTY. */
	public StaffArea getStaffArea(String username) {
		StaffArea area = new StaffArea();
		area.setProvince(areas("PROVINCE", username));
		area.setEparchy(areas("EPARCHY", username));
		area.setCounty(areas("COUNTY", username));
		return area;
	}

	private List<Map<String, String>> areas(String column, String staffNo) {
		return maps("SELECT A.AREA_CODE, AREA_NAME FROM AREA A JOIN STAFF ON A.AREA_CODE = " + column + " WHERE STAFF_NO = ?", staffNo);
	}

	/** To the login name. */
	public boolean resetUserPassword(String username) {
		return updateUserPassword(username, username);
	}

	public boolean checkUserByUsername(String username) {
		return queryUserByUsername(username, false) != null;
	}

	public boolean checkVerifyByUsername(String username) {
		UserDetails user = queryUserByUsername(username, false);
		return user != null && Boolean.TRUE.equals(user.getVerified());
	}

	/** By USER_ID. */
	public TCasLoginLog getUserTg(String uid) {
		return bean(TCasLoginLog.class, "SELECT * FROM CAS_LOGIN_LOG JOIN USERSINFO ON LOGIN_NAME = STAFF_NO WHERE USER_ID = ?", uid);
	}

	public boolean updateUserTg(TCasLoginLog record) {
		return jdbc.update("UPDATE CAS_LOGIN_LOG SET TGT = ?, TGC = ?, UPDATE_TIME = ? WHERE STAFF_NO = ?", record.getTgt(), record.getTgc(),
				record.getUpdateTime(), record.getStaffNo()) > 0;
	}

	public boolean insertUserTg(TCasLoginLog record) {
		return jdbc.update("INSERT INTO CAS_LOGIN_LOG (STAFF_NO, TGT, TGC, CREATE_TIME, UPDATE_TIME) VALUES (?, ?, ?, ?, ?)", record.getStaffNo(),
				record.getTgt(), record.getTgc(), record.getCreateTime(), record.getUpdateTime()) > 0;
	}

	/** Whether a DYNAMIC_PASSWORD row names the user. */
	public boolean selectByparaCode(String username) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM CONF_SYS_PARAM WHERE PARAM_TYPE = 'DYNAMIC_PASSWORD' AND PARAM_CODE = ?", Integer.class, username) > 0;
	}
}
