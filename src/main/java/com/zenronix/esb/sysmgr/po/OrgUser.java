/*
 * A serializable user account bean with an id, a login name, a code, a display name, a password, a
 * department id, contact details and two Boolean flags. getAuthorizationUsersByRole fills these
 * beans from USERSINFO rows.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgUser implements Serializable {

	/**
	 * The grant service's delete uses this id when deleteFlag is 1.
	 */
	private Long userId;
	private String loginName;
	private String userCode;
	private String userName;
	private String password;
	/**
	 * The grant service's delete uses this id when deleteFlag is 3, and USER_GRANTS matches
	 * DIS_FLAG 3 grants on U.DEPT_ID, so this value decides which department grants reach the
	 * user.
	 */
	private Long deptId;
	private Boolean enabled;
	private String email;
	private String mobile;
	/**
	 * Like enabled, a Boolean that may be null as well as true or false.
	 */
	private Boolean verified;
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public Boolean getEnabled() {
		return enabled;
	}
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Boolean getVerified() {
		return verified;
	}
	public void setVerified(Boolean verified) {
		this.verified = verified;
	}
}
