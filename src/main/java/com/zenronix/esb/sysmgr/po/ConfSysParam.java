/*
 * A serializable bean for a system parameter's code and name, held as plain strings with no
 * validation or defaults in the accessors.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ConfSysParam implements Serializable {

	private String paramCode;
	private String paramName;

	public String getParamCode() {
		return paramCode;
	}

	public void setParamCode(String paramCode) {
		this.paramCode = paramCode;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
}
