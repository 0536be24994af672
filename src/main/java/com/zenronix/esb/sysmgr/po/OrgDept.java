/*
 * A serializable department bean with numeric id and parent id, Integer type, status and display
 * order, and string codes and names. Its accessors only store and return values, so every field
 * may be null.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgDept implements Serializable {

	/**
	 * The grant service names a department by DEPART_NAME from DEPART keyed on ID, and it matches
	 * department grants (DIS_FLAG 3) against a user's DEPT_ID.
	 */
	private Long id;
	private Long parentId;
	/**
	 * departType and status are Integer codes; no range is checked here.
	 */
	private Integer departType;
	private Integer status;
	private String departCode;
	private String departName;
	private String regionCode;
	private String source;
	private String orgCode;
	private Integer displayOrder;
	/**
	 * A String, unlike the Integer codes above.
	 */
	private String chnlLevel;
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Long getParentId() {
		return parentId;
	}
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	public Integer getDepartType() {
		return departType;
	}
	public void setDepartType(Integer departType) {
		this.departType = departType;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getDepartCode() {
		return departCode;
	}
	public void setDepartCode(String departCode) {
		this.departCode = departCode;
	}
	public String getDepartName() {
		return departName;
	}
	public void setDepartName(String departName) {
		this.departName = departName;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public Integer getDisplayOrder() {
		return displayOrder;
	}
	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}
	public String getChnlLevel() {
		return chnlLevel;
	}
	public void setChnlLevel(String chnlLevel) {
		this.chnlLevel = chnlLevel;
	}
}
