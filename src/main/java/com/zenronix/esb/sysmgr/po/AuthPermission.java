/*
 * A serializable permission bean with a string id, a menu id, a name, a url and a context path.
 * Its accessors only store and return these values, with no checks or defaults.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthPermission implements Serializable {

	private String permId;
	private Long menuId;
	private String permName;
	private String url;
	private String contextPath;

	public String getPermId() {
		return permId;
	}

	public void setPermId(String permId) {
		this.permId = permId;
	}

	public Long getMenuId() {
		return menuId;
	}

	public void setMenuId(Long menuId) {
		this.menuId = menuId;
	}

	public String getPermName() {
		return permName;
	}

	public void setPermName(String permName) {
		this.permName = permName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}
}
