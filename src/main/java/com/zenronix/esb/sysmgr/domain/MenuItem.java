/*
 * A serializable menu entry bean with an id, a parent id, a name and a url. The accessors store
 * and return values exactly as given, with no validation, so any field may be null.
 */
package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class MenuItem implements Serializable {

	private Long id;
	private Long parentId;
	private String name;
	private String url;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
