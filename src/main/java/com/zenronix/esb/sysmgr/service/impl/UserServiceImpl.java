/*
 * Serves user details by login name or id, registers users and changes single account columns. It
 * also reads areas, CAS login rows and dynamic-password settings. Lookups by login name go through
 * a per-instance cache keyed by username. Every column change goes through update, which drops
 * that username's entry before writing through OrgUserServiceImpl.setUser.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.domain.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.UserService;

/**
 * USERSINFO (username: LOGIN_NAME), cached; CAS_LOGIN_LOG; CONF_SYS_PARAM.
 */
public class UserServiceImpl extends BeanRowSupport implements UserService {

	/**
	 * Ends in WHERE so each caller appends its condition; the aliases fill the username and name
	 * properties of UserDetails.
	 */
	private static final String USERS = "SELECT *, LOGIN_NAME USERNAME, USER_NAME NAME FROM USERSINFO WHERE ";
	private final Map<String, UserDetails> cache = new HashMap<>();
	/**
	 * Field initializers run after super(jdbc), so jdbc is already set when this is built.
	 */
	private final OrgUserServiceImpl users = new OrgUserServiceImpl(jdbc);

	public UserServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** From the cache. */
	@Override
	public UserDetails queryUserByUsername(String username) {
		return queryUserByUsername(username, true);
	}

	@Override
	public UserDetails queryUserByUsername(String username, boolean fetchCache) {
		// Map.compute keeps the cached entry only when fetchCache is set and one exists. Otherwise
		// it queries and stores the result, and a null result removes the key, so unknown names
		// are not cached.
		return cache.compute(username, (name, user) -> fetchCache && user != null ? user : bean(UserDetails.class, USERS + "LOGIN_NAME = ?", name));
	}

	@Override
	public List<UserDetails> queryUsersByUsernames(List<String> usernames) {
		return usersIn("LOGIN_NAME", usernames);
	}

	@Override
	public UserDetails queryUserByUid(Long uid) {
		return bean(UserDetails.class, USERS + "USER_ID = ?", uid);
	}

	@Override
	public List<UserDetails> queryUsersByUids(List<Long> uids) {
		return usersIn("USER_ID", uids);
	}

	private List<UserDetails> usersIn(String column, List<?> values) {
		return beans(UserDetails.class, USERS + column + " IN " + Conditions.placeholders(values), values.toArray());
	}

	@Override
	public List<UserDetails> queryUsersLike(String keyword, int maxCount) {
		// ?1 serves both columns and ?2 the limit; a null keyword becomes the pattern %%.
		return beans(UserDetails.class, USERS + "LOGIN_NAME LIKE ?1 OR USER_NAME LIKE ?1 ORDER BY USER_ID LIMIT ?2", "%" + Objects.toString(keyword, "") + "%", maxCount);
	}

	@Override
	public Long regist(UserDetails userDetails) {
		OrgUser user = new OrgUser();
		BeanUtils.copyProperties(userDetails, user);
		// Login and display names are set by hand because their property names differ; insert then
		// fills the generated id returned here.
		user.setLoginName(userDetails.getUsername());
		user.setUserName(userDetails.getName());
		users.insert(user);
		return user.getUserId();
	}

	@Override
	public boolean updateUserEmail(String username, String newEmail) {
		return update(username, "EMAIL", newEmail);
	}

	@Override
	public boolean updateUserMobile(String username, String mobile) {
		return update(username, "MOBILE", mobile);
	}

	@Override
	public boolean updateUserPassword(String username, String newPassword) {
		return update(username, "PASSWORD", newPassword);
	}

	@Override
	public boolean updateUserEnabled(String username, boolean newStatus) {
		return update(username, "ENABLED", newStatus);
	}

	private boolean update(String username, String column, Object value) {
		// Dropping the cached entry first makes the next queryUserByUsername reload the row.
		cache.remove(username);
		return users.setUser(column, value, "LOGIN_NAME", username) > 0;
	}

	/** AREA rows: areaCode, areaName. */
	@Override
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
	@Override
	public boolean resetUserPassword(String username) {
		return updateUserPassword(username, username);
	}

	@Override
	public boolean checkUserByUsername(String username) {
		// Bypasses the cache and refreshes it, so a user removed since caching is not reported.
		return queryUserByUsername(username, false) != null;
	}

	@Override
	public boolean checkVerifyByUsername(String username) {
		OrgUser user = users.selectByLoginName(username);
		// A null verified flag counts as not verified.
		return user != null && Boolean.TRUE.equals(user.getVerified());
	}

	@Override
	public TCasLoginLog getUserTg(String uid) {
		return bean(TCasLoginLog.class, "SELECT * FROM CAS_LOGIN_LOG JOIN USERSINFO ON LOGIN_NAME = STAFF_NO WHERE USER_ID = ?", uid);
	}

	@Override
	public boolean updateUserTg(TCasLoginLog log) {
		return updateRow("CAS_LOGIN_LOG", "STAFF_NO", log) > 0;
	}

	@Override
	public boolean insertUserTg(TCasLoginLog log) {
		return insertRow("CAS_LOGIN_LOG", log) > 0;
	}

	@Override
	public boolean selectByparaCode(String username) {
		return jdbc.queryForObject("SELECT COUNT(*) FROM CONF_SYS_PARAM WHERE PARAM_TYPE = 'DYNAMIC_PASSWORD' AND PARAM_CODE = ?", Integer.class, username) > 0;
	}
}
