package com.zenronix.esb.sysmgr.po;

public class UserAccountChangeLog extends UserAccountRelation {

    private static final long serialVersionUID = 12131012759336050L;

    private Integer changeType;

    public Integer getChangeType() {
        return changeType;
    }

    public void setChangeType(Integer changeType) {
        this.changeType = changeType;
    }
}
