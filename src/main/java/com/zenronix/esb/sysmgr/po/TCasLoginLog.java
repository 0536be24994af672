/*
 * Serializable log row that pairs a staff login name with two session tokens and creation and
 * update times, all held as plain Strings behind simple accessors.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class TCasLoginLog implements Serializable {
    /**
     * Version id 1L; keeping it fixed keeps serialized copies readable across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private String staffNo;//登陆名
    private String tgt;//登陆凭证
    private String tgc;//会话标志
    /**
     * Neither timestamp is set automatically or format-checked here; callers supply both.
     */
    private String createTime;//创建时间
    private String updateTime;//更新时间

    public String getStaffNo() {
        return staffNo;
    }

    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getTgc() {
        return tgc;
    }

    public void setTgc(String tgc) {
        this.tgc = tgc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
