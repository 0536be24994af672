/*
 * Serializable filter for searching authority logs. It holds ten optional string criteria: the
 * operated object, the operation type, the authority subject and object, the operating staff and a
 * time window. Nothing here validates or combines the criteria, and a null field is simply left
 * unset.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

/**
 * 日志查询对象
 */
public class AuthorityLogQuery implements Serializable {

	/**
	 * Explicit serialVersionUID, so adding a field does not by itself stop previously serialized
	 * instances from being read.
	 */
	private static final long serialVersionUID = -7811968635629443236L;

	/**
	 * 操作对象类型
	 */
	private String operatObjType;

	/**
	 * 操作对象编码
	 */
	private String operatObj;
	
	/**
	 * 操作对象名称
	 */
	private String operatObjName;
	
	/**
	 * 操作类型
	 */
	private String optType;
	
	/**
	 * 授权类型_委托主体
	 */
	private String authorityType;
	
	/**
	 * 授权名称_委托客体
	 */
	private String authorityName;
	
	/**
	 * 操作人员
	 */
	private String optStaff;
	
	/**
	 * 操作人员名称
	 */
	private String optStaffName;
	
	/**
	 * 起始时间
	 */
	private String startTime;
	
	/**
	 * 结束时间
	 */
	private String endTime;
	
	
	

	public String getOperatObjType() {
		return operatObjType;
	}

	public void setOperatObjType(String operatObjType) {
		this.operatObjType = operatObjType;
	}

	public String getOperatObj() {
		return operatObj;
	}

	public void setOperatObj(String operatObj) {
		this.operatObj = operatObj;
	}

	public String getOptType() {
		return optType;
	}

	public void setOptType(String optType) {
		this.optType = optType;
	}

	public String getAuthorityType() {
		return authorityType;
	}

	public void setAuthorityType(String authorityType) {
		this.authorityType = authorityType;
	}

	public String getAuthorityName() {
		return authorityName;
	}

	public void setAuthorityName(String authorityName) {
		this.authorityName = authorityName;
	}

	public String getOptStaff() {
		return optStaff;
	}

	public void setOptStaff(String optStaff) {
		this.optStaff = optStaff;
	}

	public String getStartTime() {
		return startTime;
	}

	/**
	 * Start and end are raw strings; nothing parses them or checks that start comes before end.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toString() {
		// Prints eight of the ten fields; operatObjName and optStaffName are not included.
		return "AuthorityLogQuery [operatObjType=" + operatObjType
				+ ", operatObj=" + operatObj
				+ ", optType=" + optType
				+ ", authorityType=" + authorityType
				+ ", authorityName=" + authorityName
				+ ", optStaff=" + optStaff
				+ ", startTime=" + startTime
				+ ", endTime=" + endTime+ "]";
	}

	/**
	 * The name fields are separate from operatObj and optStaff; setting a name neither sets nor
	 * checks the matching code.
	 */
	public String getOperatObjName() {
		return operatObjName;
	}

	public void setOperatObjName(String operatObjName) {
		this.operatObjName = operatObjName;
	}

	public String getOptStaffName() {
		return optStaffName;
	}

	public void setOptStaffName(String optStaffName) {
		this.optStaffName = optStaffName;
	}
	
	
	
	

}
