/*
 * Mutable serializable record linking a menu id to a function level within a province, plus the
 * staff number, name, department code and name of whoever made the change, its date, and a
 * free-text remark. All fields are Strings that start null. Setters store what they are given with
 * no checks, so callers decide which level values and which date format are used.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class SysAuthFunctionLevel implements Serializable {
	/**
	 * Explicit serial id; it must stay stable for already serialized copies to remain readable.
	 */
	private static final long serialVersionUID = 5780173744007242596L;
	
	private String menuId;
	private String funLevel;
	private String provinceCode;
	private String operStaffNo;
	private String operStaffName;
	/**
	 * The date is plain text with no parsing, so two records compare correctly only if both use
	 * the same format.
	 */
	private String operDate;
	private String operDepartCode;
	private String operDepartName;
	private String remark;
	
	public String getMenuId() {
		return menuId;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	public String getFunLevel() {
		return funLevel;
	}
	public void setFunLevel(String funLevel) {
		this.funLevel = funLevel;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getOperStaffNo() {
		return operStaffNo;
	}
	public void setOperStaffNo(String operStaffNo) {
		this.operStaffNo = operStaffNo;
	}
	public String getOperStaffName() {
		return operStaffName;
	}
	public void setOperStaffName(String operStaffName) {
		this.operStaffName = operStaffName;
	}
	public String getOperDate() {
		return operDate;
	}
	public void setOperDate(String operDate) {
		this.operDate = operDate;
	}
	public String getOperDepartCode() {
		return operDepartCode;
	}
	public void setOperDepartCode(String operDepartCode) {
		this.operDepartCode = operDepartCode;
	}
	public String getOperDepartName() {
		return operDepartName;
	}
	public void setOperDepartName(String operDepartName) {
		this.operDepartName = operDepartName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
