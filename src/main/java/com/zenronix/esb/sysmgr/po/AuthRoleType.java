/*
 * A serializable role type bean with an id, a parent id, a code and a name. The grant service
 * names a group, the DIS_FLAG 2 target, by TYPE_NAME from AUTH_ROLE_TYPE keyed on AUTO_ID.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthRoleType implements Serializable {

	private Long autoId;
	private Long parentId;
	private String typeCode;
	private String typeName;

	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
