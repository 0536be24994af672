/*
 * Serializable record that pairs a role id and an AuthRole object with user, group and department
 * ids, a flag, two Long times and a description; every accessor is a plain read or write.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthDistribute implements Serializable {

    private static final long serialVersionUID = 8630713483140963006L;

    private Long autoId;

    private Long roleId;

    /**
     * Held apart from roleId: setAuthRole does not update roleId, and setRoleId does not load or
     * clear this object.
     */
    private AuthRole authRole;

    /**
     * userId, groupId and deptId are independent nullable Longs; nothing here requires exactly one
     * of them to be set.
     */
    private Long userId;

    private Long groupId;

    private Long deptId;

    private Integer disFlag;
    /**
     * Both times are Long with no unit fixed by this class, and nothing checks that the effective
     * time comes before expiry; the underscore names carry through to getDate_effective and
     * getDate_expiry.
     */
    private Long date_effective;    // 生效时间
    private Long date_expiry;    // 失效时间
    private String descrip; // 描述

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public Integer getDisFlag() {
        return disFlag;
    }

    public void setDisFlag(Integer disFlag) {
        this.disFlag = disFlag;
    }


    public AuthRole getAuthRole() {
        return authRole;
    }

    public void setAuthRole(AuthRole authRole) {
        this.authRole = authRole;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public Long getDate_effective() {
        return date_effective;
    }

    public void setDate_effective(Long date_effective) {
        this.date_effective = date_effective;
    }

    public Long getDate_expiry() {
        return date_expiry;
    }

    public void setDate_expiry(Long date_expiry) {
        this.date_expiry = date_expiry;
    }
}
