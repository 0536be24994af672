/*
 * Mutable serializable configuration row that, for a function code and a province, area and county
 * scope, holds three notify switches (SMS, email, system) plus creator and last-operator stamps.
 * Two further fields, functionName and notifyTypeName, are declared apart from the rest and are
 * filled through the same kind of setters. Accessors only store and return values; toString is the
 * one method that does more, building a one-line text dump of most fields.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TNotificationConfig implements Serializable {
	private static final long serialVersionUID = -3751083691791450410L;
	
	/**
	 * Boxed Long, so it is null until set and must be null-checked before unboxing.
	 */
	private Long configId;
	private String functionCode;
	private String provinceCode;
	private String areaCode;
	private String countyCode;
	/**
	 * Each switch is a String rather than a boolean, so the class imposes no yes/no encoding;
	 * readers must compare against whatever values callers store.
	 */
	private String isSmsNotify;
	private String isEmailNotify;
	private String isSysNotify;
	private String createStaffNo;
	private String createTime;
	private String operStaffNo;
	private String operTime;
	
	/**
	 * Not tied to functionCode: changing the code does not update this name, so the caller keeps
	 * the two in step.
	 */
	private String functionName;
	private String notifyTypeName;
	public Long getConfigId() {
		return configId;
	}
	public void setConfigId(Long configId) {
		this.configId = configId;
	}
	public String getFunctionCode() {
		return functionCode;
	}
	public void setFunctionCode(String functionCode) {
		this.functionCode = functionCode;
	}
	public String getProvinceCode() {
		return provinceCode;
	}
	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getCountyCode() {
		return countyCode;
	}
	public void setCountyCode(String countyCode) {
		this.countyCode = countyCode;
	}
	public String getIsSmsNotify() {
		return isSmsNotify;
	}
	public void setIsSmsNotify(String isSmsNotify) {
		this.isSmsNotify = isSmsNotify;
	}
	public String getIsEmailNotify() {
		return isEmailNotify;
	}
	public void setIsEmailNotify(String isEmailNotify) {
		this.isEmailNotify = isEmailNotify;
	}
	
	public String getIsSysNotify() {
		return isSysNotify;
	}
	public void setIsSysNotify(String isSysNotify) {
		this.isSysNotify = isSysNotify;
	}
	public String getCreateStaffNo() {
		return createStaffNo;
	}
	public void setCreateStaffNo(String createStaffNo) {
		this.createStaffNo = createStaffNo;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getNotifyTypeName() {
		return notifyTypeName;
	}
	public void setNotifyTypeName(String notifyTypeName) {
		this.notifyTypeName = notifyTypeName;
	}
	/**
	 * Lists every field except notifyTypeName, then appends Object's toString, that is the class
	 * name, an @ sign and the hex hash code, so dumps of two instances with equal fields still
	 * differ in that suffix.
	 */
	@Override
	public String toString() {
		return "TNotificationConfig [configId=" + configId
				+ ", functionCode=" + functionCode + ", provinceCode="
				+ provinceCode + ", areaCode=" + areaCode + ", countyCode="
				+ countyCode + ", isSmsNotify=" + isSmsNotify + ", isEmailNotify=" + isEmailNotify +", isSysNotify=" + isSysNotify
				+ ", createStaffNo=" + createStaffNo + ", createTime="
				+ createTime + ", operStaffNo=" + operStaffNo + ", operTime="
				+ operTime + ", functionName=" + functionName
				+ ", toString()=" + super.toString() + "]";
	}

}
