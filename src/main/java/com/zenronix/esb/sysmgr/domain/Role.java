/*
 * A serializable bean for a role's id, code and name; setters store values unchanged and getters
 * return them, with no validation or defaults.
 */
package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;

public class Role implements Serializable {

	private Long id;
	private String code;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
