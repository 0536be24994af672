/*
 * A serializable department bean carrying a numeric id, a code and a name; its getters and setters
 * only store and return these values, with no checks or defaults.
 */
package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class Department implements Serializable {

	private Long deptId;
	private String deptCode;
	private String deptName;
	public Long getDeptId() {
		return deptId;
	}
	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}
	public String getDeptCode() {
		return deptCode;
	}
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	public String getDeptName() {
		return deptName;
	}
	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}
}
