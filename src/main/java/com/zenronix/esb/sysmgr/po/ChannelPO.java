package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class ChannelPO implements Serializable {

	private static final long serialVersionUID = 3475266217066029060L;
	private String chnlCode;
	private String chnlName;
	private String regionCode;
	private String status;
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
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
