/*
 * A serializable log record with an id, a code, content and a time stored as a String, so the
 * time's format is whatever the writer supplies; the accessors do nothing else.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class LogInfo implements Serializable {

	private Long logId;
	private String logCode;
	private String logContent;
	private String logTime;

	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}

	public String getLogCode() {
		return logCode;
	}

	public void setLogCode(String logCode) {
		this.logCode = logCode;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public String getLogTime() {
		return logTime;
	}

	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
}
