/*
 * A serializable notice record with an id, a title, content, the operator's staff number and an
 * operation time. The time is a String, so its format is whatever the caller supplies, and the
 * accessors only store and return values.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TSystemNoticeNewsRecord implements Serializable {

	private Long noticeId;
	private String title;
	private String content;
	private String operStaffNo;
	private String operTime;

	public Long getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(Long noticeId) {
		this.noticeId = noticeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOperStaffNo() {
		return operStaffNo;
	}

	public void setOperStaffNo(String operStaffNo) {
		this.operStaffNo = operStaffNo;
	}

	public String getOperTime() {
		return operTime;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}
}
