/*
 * A serializable bean holding a channel code and name; its getters and setters only store and
 * return the two strings.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ChannelPO implements Serializable {

	private String chnlCode;
	private String chnlName;
	public String getChnlCode() {
		return chnlCode;
	}
	public void setChnlCode(String chnlCode) {
		this.chnlCode = chnlCode;
	}
	public String getChnlName() {
		return chnlName;
	}
	public void setChnlName(String chnlName) {
		this.chnlName = chnlName;
	}
}
