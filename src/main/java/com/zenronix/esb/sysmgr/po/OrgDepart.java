/*
 * A serializable department bean holding a code, a name and an area code, all plain strings, so it
 * is keyed by a string code rather than a numeric id.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgDepart implements Serializable {

	private String departCode;
	private String departName;
	private String areaCode;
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
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}
