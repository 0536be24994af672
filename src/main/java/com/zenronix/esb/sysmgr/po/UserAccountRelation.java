/*
 * A serializable pair of account strings, a main account and a relative one; UserAccountChangeLog
 * extends it to record changes to such a pair.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class UserAccountRelation implements Serializable {

    private String mainAccount;
    private String relativeAccount;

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
}
