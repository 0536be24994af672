package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;
import java.util.Date;

public class AuthorityLog implements Serializable {

    private static final long serialVersionUID = 301603878191214088L;

    private String operatObjType;
    private String operatObj;
    private String operatObjName;
    private String optType;
    private String authorityType;
    private String authorityName;
    private String optStaff;
    private String optStaffName;
    private Date optTime;

    public String getOperatObjType() {
        return operatObjType;
    }

    public void setOperatObjType(String operatObjType) {
        this.operatObjType = operatObjType;
    }

    public String getOperatObj() {
        return operatObj;
    }

    public void setOperatObj(String operatObj) {
        this.operatObj = operatObj;
    }

    public String getOperatObjName() {
        return operatObjName;
    }

    public void setOperatObjName(String operatObjName) {
        this.operatObjName = operatObjName;
    }

    public String getOptType() {
        return optType;
    }

    public void setOptType(String optType) {
        this.optType = optType;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public String getOptStaff() {
        return optStaff;
    }

    public void setOptStaff(String optStaff) {
        this.optStaff = optStaff;
    }

    public String getOptStaffName() {
        return optStaffName;
    }

    public void setOptStaffName(String optStaffName) {
        this.optStaffName = optStaffName;
    }

    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }
}
