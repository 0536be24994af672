/*
 * Mutable serializable record grouping an approval node id and process type, the applying side's
 * province, area, county and department as code and name pairs, a rule type, the approving
 * department and staff as id, code and name triples, an include-sub flag, and the operator's staff
 * number and time. The class has no logic of its own: callers fill it through setters and read it
 * back through getters. Every setter stores its argument unchanged with no validation, so nulls,
 * empty strings and unformatted values all pass through. All fields start as null, including the
 * Long ids.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ProcessApprovePO implements Serializable {

	/**
	 * Fixed stream version id; keeping it unchanged lets already serialized instances still
	 * deserialize after compatible field changes, while changing it makes those copies unreadable.
	 */
	private static final long serialVersionUID = 5780173744007242596L;
	
	 /**
	  * Boxed Long rather than long, so an id that was never set reads as null, not 0, and callers
	  * must null-check before unboxing.
	  */
	 private Long approveNodeId;
	 private String processType;
	 /**
	  * Each code field has a matching name field, but they are set independently and nothing here
	  * keeps a code and its name consistent.
	  */
	 private String provinceCode;        
	 private String provinceName;
	 private String applyAreaCode;        
	 private String applyAreaName;
	 private String applyCountyCode;       
	 private String applyCountyName;
	 private String applyDepartCode;      
	 private String applyDepartName;
	 private String appRuleType;            
	 /**
	  * Time is held as free text; nothing parses or checks its format, so any sorting or
	  * comparison depends on how the producer wrote it.
	  */
	 private String operTime;
	 private String operStaffNo;
	 /**
	  * The approving department's id, code and name are three separate values; setting one does
	  * not fill or clear the others.
	  */
	 private Long approveDepartId;
     private String approveDepartCode;
     private String approveDepartName;
     private Long approveStaffId;
     private String approveStaffNo;
     private String approveStaffName;
     /**
      * Flag kept as a String rather than a boolean, so its accepted values are whatever callers
      * agree on; the class does not restrict them.
      */
     private String isContainSub;

	public Long getApproveNodeId() {
		return approveNodeId;
	}

	public String getApproveDepartName() {
		return approveDepartName;
	}

	public void setApproveDepartName(String approveDepartName) {
		this.approveDepartName = approveDepartName;
	}

	public void setApproveNodeId(Long approveNodeId) {
		this.approveNodeId = approveNodeId;
	}

	public String getProcessType() {
		return processType;
	}

	public String getIsContainSub() {
		return isContainSub;
	}

	public void setIsContainSub(String isContainSub) {
		this.isContainSub = isContainSub;
	}

	public String getOperStaffNo() {
		return operStaffNo;
	}

	public void setOperStaffNo(String operStaffNo) {
		this.operStaffNo = operStaffNo;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getApplyAreaCode() {
		return applyAreaCode;
	}

	public void setApplyAreaCode(String applyAreaCode) {
		this.applyAreaCode = applyAreaCode;
	}

	public String getApplyCountyCode() {
		return applyCountyCode;
	}

	public void setApplyCountyCode(String applyCountyCode) {
		this.applyCountyCode = applyCountyCode;
	}

	public String getApplyDepartCode() {
		return applyDepartCode;
	}

	public void setApplyDepartCode(String applyDepartCode) {
		this.applyDepartCode = applyDepartCode;
	}

	public String getAppRuleType() {
		return appRuleType;
	}

	public void setAppRuleType(String appRuleType) {
		this.appRuleType = appRuleType;
	}

	public String getOperTime() {
		return operTime;
	}

	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}

	public Long getApproveDepartId() {
		return approveDepartId;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getApplyAreaName() {
		return applyAreaName;
	}
	public void setApplyAreaName(String applyAreaName) {
		this.applyAreaName = applyAreaName;
	}
	public String getApplyCountyName() {
		return applyCountyName;
	}
	public void setApplyCountyName(String applyCountyName) {
		this.applyCountyName = applyCountyName;
	}
	public String getApplyDepartName() {
		return applyDepartName;
	}
	public void setApplyDepartName(String applyDepartName) {
		this.applyDepartName = applyDepartName;
	}
	public String getApproveStaffName() {
		return approveStaffName;
	}
	public void setApproveStaffName(String approveStaffName) {
		this.approveStaffName = approveStaffName;
	}

	public void setApproveDepartId(Long approveDepartId) {
		this.approveDepartId = approveDepartId;
	}

	public String getApproveDepartCode() {
		return approveDepartCode;
	}

	public void setApproveDepartCode(String approveDepartCode) {
		this.approveDepartCode = approveDepartCode;
	}

	public Long getApproveStaffId() {
		return approveStaffId;
	}

	public void setApproveStaffId(Long approveStaffId) {
		this.approveStaffId = approveStaffId;
	}

	public String getApproveStaffNo() {
		return approveStaffNo;
	}

	public void setApproveStaffNo(String approveStaffNo) {
		this.approveStaffNo = approveStaffNo;
	}

}
