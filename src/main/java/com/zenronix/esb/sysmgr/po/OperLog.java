/*
 * Serializable operation-log record that also works as a query. Besides who operated, where and on
 * what, it carries a start and end time for searching and its own paging fields. Accessors are
 * plain reads and writes in no particular order, and no value is derived or validated.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OperLog implements Serializable {

	private static final long serialVersionUID = 5780173744007242596L;
	
	/**
	 * operSeq and operType are nullable Longs; operType's values are not interpreted here.
	 */
	private Long operSeq;
	private Long operType;
	//操作人所在的部门
	private String depart;
	//操作的时间
	private String operTime;
	//系统代码
	private String sysCode;
	//会话ID
	private String sessionId;
	//接口名称
	private String serviceName;
	//操作的方法
	private String method;
	//日志文件全路径
	private String logfile;
	//授权备注
	private String spareStatus;
	//操作人姓名
	private String staffName;
	//操作人ID
	private String staffNo;
	//操作人手机号码
	private String telphone;
	//查询日志的开始时间
	private String operStartTime;
	//查询日志的结束时间
	private String operEndTime;
	//操作人所属省份
	private String province;
	//操作人所属地市
	private String eparchy;
	//操作人所属的县
	private String county;
	//分页相关属性
	public static final int DEFAULT_PAGE_SIZE = 10;
	/**
	 * This constant of 10 is separate from Page.DEFAULT_PAGE_SIZE and from OrgStaff's; changing
	 * one leaves the others as they are.
	 */
	private int pageSize = DEFAULT_PAGE_SIZE;
	/**
	 * Stored exactly as set; unlike Page, there is no one-based constructor or conversion, so
	 * callers choose the base.
	 */
	private int pageIndex;
	/**
	 * pageNumber and recordNumber start at 0 and are not computed from each other; a caller must
	 * set both after counting.
	 */
	private int pageNumber;
	private int recordNumber;
	
	
	public Long getOperSeq() {
		return operSeq;
	}
	public String getTelphone() {
		return telphone;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	/**
	 * The query bounds are strings kept apart from operTime; nothing here parses them or checks
	 * their order.
	 */
	public String getOperStartTime() {
		return operStartTime;
	}
	/**
	 * Province, eparchy and county are single strings here, while StaffArea keeps a list of maps
	 * for each level.
	 */
	public String getProvince() {
		return province;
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
	/**
	 * Returns the class constant 10, not this instance's pageSize, which setPageSize may have
	 * changed.
	 */
	public static int getDefaultPageSize() {
		return DEFAULT_PAGE_SIZE;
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
	public void setOperStartTime(String operStartTime) {
		this.operStartTime = operStartTime;
	}
	public String getStaffNo() {
		return staffNo;
	}
	public void setStaffNo(String staffNo) {
		this.staffNo = staffNo;
	}
	public String getOperEndTime() {
		return operEndTime;
	}
	public void setOperEndTime(String operEndTime) {
		this.operEndTime = operEndTime;
	}
	public String getStaffName() {
		return staffName;
	}
	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}
	public String getSpareStatus() {
		return spareStatus;
	}
	public void setSpareStatus(String spareStatus) {
		this.spareStatus = spareStatus;
	}
	public void setOperSeq(Long operSeq) {
		this.operSeq = operSeq;
	}
	public Long getOperType() {
		return operType;
	}
	public void setOperType(Long operType) {
		this.operType = operType;
	}
	public String getDepart() {
		return depart;
	}
	public void setDepart(String depart) {
		this.depart = depart;
	}
	public String getOperTime() {
		return operTime;
	}
	public void setOperTime(String operTime) {
		this.operTime = operTime;
	}
	public String getSysCode() {
		return sysCode;
	}
	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	/**
	 * logfile holds only a path string; nothing here opens or checks the file.
	 */
	public String getLogfile() {
		return logfile;
	}
	public void setLogfile(String logfile) {
		this.logfile = logfile;
	}
}
