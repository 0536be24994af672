/*
 * A serializable menu bean with an id, a parent id, a code, a name, a url, a level, a display
 * order and a checked flag. Apart from checked, the accessors store and return values as given.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthMenu implements Serializable {

	private Long autoId;
	private Long parentId;
	private String menuCode;
	private String menuName;
	private String url;
	private Integer menuLevel;
	private Integer displayOrder;
	/**
	 * getAccreditMenuByParent sets this on each child menu to whether the given role's menus
	 * include one with the same autoId, so the flag describes a role's access rather than the menu
	 * itself.
	 */
	private Boolean checked;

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

	public String getMenuCode() {
		return menuCode;
	}

	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getMenuLevel() {
		return menuLevel;
	}

	public void setMenuLevel(Integer menuLevel) {
		this.menuLevel = menuLevel;
	}

	public Integer getDisplayOrder() {
		return displayOrder;
	}

	public void setDisplayOrder(Integer displayOrder) {
		this.displayOrder = displayOrder;
	}

	public Boolean getChecked() {
		return checked;
	}

	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
}
