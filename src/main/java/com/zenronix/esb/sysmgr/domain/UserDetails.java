/*
 * A serializable bean describing a user account: ids, login name, display name, password,
 * department, code, contact details and an enabled flag. AuthDistributeServiceImpl passes it as
 * the operator whose grant changes are logged, and it maps a role's holders to their usernames
 * through getUsername.
 */
package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class UserDetails implements Serializable {

	private Long userId;
	private String username;
	private String name;
	private String password;
	private Long deptId;
	private String userCode;
	private String email;
	private String mobile;
	/**
	 * A Boolean rather than a boolean, so it can be null as well as true or false, and callers
	 * that test it must handle the unset case.
	 */
	private Boolean enabled;
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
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
	public Boolean getEnabled() {
		return enabled;
	}
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
}
