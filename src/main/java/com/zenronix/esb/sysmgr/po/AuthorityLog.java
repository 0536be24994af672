package com.zenronix.esb.sysmgr.po;

import java.util.Date;

/** An AUTHORITY_LOG entry (startTime and endTime unused). */
public class AuthorityLog extends AuthorityLogQuery {

	private Date optTime;

	public Date getOptTime() {
		return optTime;
	}

	public void setOptTime(Date optTime) {
		this.optTime = optTime;
	}
}
