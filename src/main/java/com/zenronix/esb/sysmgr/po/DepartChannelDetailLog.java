/*
 * Serializable row holding a detail id, a log id, a department code, a channel code and an
 * operation time, all read and written unchanged.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class DepartChannelDetailLog implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * detailLogId and logId are set independently; nothing here links them.
	 */
	private Long detailLogId;
	private Long logId;
	private String departCode;
	private String channelCode;
	/**
	 * The operation time is a String, not a date type, and no format is enforced.
	 */
	private String operTime;
	public Long getDetailLogId() {
		return detailLogId;
	}
	public void setDetailLogId(Long detailLogId) {
		this.detailLogId = detailLogId;
	}
	public Long getLogId() {
		return logId;
	}
	public void setLogId(Long logId) {
		this.logId = logId;
	}
	public String getDepartCode() {
		return departCode;
	}
	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getOperTime() {
		return operTime;
	}
	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}
	
	
}
