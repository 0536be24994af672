/*
 * Mutable serializable query object that carries filter values (process type, approving department
 * and staff, and province, eparchy and county) together with paging state. Callers set the filters
 * and paging fields as plain values. Nothing here derives the page count from the record total and
 * page size, so whoever runs the query must fill pageNumber and recordNumber itself.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ProcessApproveSearchInfo implements Serializable {

	/**
	 * Same serial version id literal as ProcessApprovePO; the id is matched per class, so the two
	 * remain distinct serialized types.
	 */
	private static final long serialVersionUID = 5780173744007242596L;
	
	 private String processType;
	 private String approveDepartCode;
     private String approveDepartName;
     private String approveStaffNo;
     private String approveStaffName;
     
     private String province;
     private String eparchy;
     private String county;
     
     /**
      * Public constant, so other code can reuse the same default without creating an instance.
      */
     public static final int DEFAULT_PAGE_SIZE = 10;
     /**
      * Starts at DEFAULT_PAGE_SIZE (10), but setPageSize accepts any int, including zero or
      * negative values, without a check.
      */
     private int pageSize = DEFAULT_PAGE_SIZE;
    // 页数（current page）
 	private int pageIndex;
 	// 总页数（number of item）
 	private int pageNumber;
 	// 总记录条数（record of item）
 	private int recordNumber;

	public String getProcessType() {
		return processType;
	}
	public String getApproveDepartName() {
		return approveDepartName;
	}
	public void setApproveDepartName(String approveDepartName) {
		this.approveDepartName = approveDepartName;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
	public int getPageNumber() {
		return pageNumber;
	}
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public int getRecordNumber() {
		return recordNumber;
	}
	public void setRecordNumber(int recordNumber) {
		this.recordNumber = recordNumber;
	}
	public void setProcessType(String processType) {
		this.processType = processType;
	}
	public String getApproveDepartCode() {
		return approveDepartCode;
	}
	public void setApproveDepartCode(String approveDepartCode) {
		this.approveDepartCode = approveDepartCode;
	}
	
	public String getApproveStaffNo() {
		return approveStaffNo;
	}
	public void setApproveStaffNo(String approveStaffNo) {
		this.approveStaffNo = approveStaffNo;
	}
	public String getApproveStaffName() {
		return approveStaffName;
	}
	public void setApproveStaffName(String approveStaffName) {
		this.approveStaffName = approveStaffName;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getEparchy() {
		return eparchy;
	}
	public void setEparchy(String eparchy) {
		this.eparchy = eparchy;
	}
	public String getCounty() {
		return county;
	}
	public void setCounty(String county) {
		this.county = county;
	}

}
