/*
 * Extends UserAccountRelation, so each change record also carries the main and relative account
 * pair; it adds an Integer change type and a Date for the change.
 */
package com.zenronix.esb.sysmgr.po;

import java.util.Date;

public class UserAccountChangeLog extends UserAccountRelation {

    private Integer changeType;
    private Date changeTime;

    public Integer getChangeType() {
        return changeType;
    }

    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }

    public Date getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(Date changeTime) {
        this.changeTime = changeTime;
    }
}
