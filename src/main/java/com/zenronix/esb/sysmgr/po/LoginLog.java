/*
 * A serializable login record with an id, a user id, an IP address, and login and logout times as
 * Dates.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;
import java.util.Date;

public class LoginLog implements Serializable {

	private Long logId;
	private Long userId;
	private String ipAddress;
	private Date loginTime;
	/**
	 * A separate nullable Date; nothing here ties it to loginTime or checks that it comes later.
	 */
	private Date logoutTime;
	public Long getLogId() {
		return logId;
	}
	public void setLogId(Long logId) {
		this.logId = logId;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public Date getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
	public Date getLogoutTime() {
		return logoutTime;
	}
	public void setLogoutTime(Date logoutTime) {
		this.logoutTime = logoutTime;
	}
}
