/*
 * A serializable bean carrying one search value, a title, through a getter and a setter.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class NoticeSearchInfo implements Serializable {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
