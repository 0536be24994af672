package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

/**
 * A serializable role bean. The grant service matches AUTH_DISTRIBUTE.ROLE_ID against
 * AUTH_ROLE.AUTO_ID and looks role names up by AUTO_ID, so autoId is the key that grants refer to.
 */
public class AuthRole implements Serializable {

	private Long autoId;
	private Long roleTypeId;
	private String roleCode;
	private String roleName;
	/**
	 * The grant service's USER_ROLES filter keeps roles whose DISABLED IS NOT TRUE, so null counts
	 * the same as false and the role still applies.
	 */
	private Boolean disabled;
	private String creator;
	private String homePage;

	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public Long getRoleTypeId() {
		return roleTypeId;
	}

	public void setRoleTypeId(Long roleTypeId) {
		this.roleTypeId = roleTypeId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}
}
