/*
 * A serializable log bean with an id, a user code and an operation time kept as a String, so no
 * date parsing or format check happens here.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class DepartChannelLog implements Serializable {

	private Long logId;
	private String userCode;
	private String operTime;
	public Long getLogId() {
		return logId;
	}
	public void setLogId(Long logId) {
		this.logId = logId;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getOperTime() {
		return operTime;
	}
	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}
}
