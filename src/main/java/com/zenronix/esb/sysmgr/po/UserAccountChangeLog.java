package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;
import java.util.Date;

public class UserAccountChangeLog implements Serializable {

    private static final long serialVersionUID = 12131012759336050L;

    private String mainAccount;
    private String relativeAccount;
    private Integer changeType;
    private Date changeTime;

    public String getMainAccount() {
        return mainAccount;
    }

    public void setMainAccount(String mainAccount) {
        this.mainAccount = mainAccount;
    }

    public String getRelativeAccount() {
        return relativeAccount;
    }

    public void setRelativeAccount(String relativeAccount) {
        this.relativeAccount = relativeAccount;
    }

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
