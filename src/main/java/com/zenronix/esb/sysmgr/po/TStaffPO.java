/*
 * A staff number and name bean, using the camelCase names that CamelCaseRowMapper gives to columns
 * such as STAFF_NO.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TStaffPO implements Serializable {

	private String staffNo;
	private String staffName;
	public String getStaffNo() {
		return staffNo;
	}
	public void setStaffNo(String staffNo) {
		this.staffNo = staffNo;
	}
	public String getStaffName() {
		return staffName;
	}
	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}
}
