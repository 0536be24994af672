/*
 * Serializable link from a roleId to a menuId with a permission string and an Integer relation
 * flag, shaped like AuthPubPerms but keyed by role instead of publication.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class AuthRolePerms implements Serializable {

    /**
     * The explicit serialVersionUID keeps the serialized form's identity stable across recompiles.
     */
    private static final long serialVersionUID = 8873548989337432576L;

    private Long autoId;

    private Long roleId;

    private Long menuId;

    private String permAuthority;

    private Integer relFlag;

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

    public Long getMenuId() {
        return menuId;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public String getPermAuthority() {
        return permAuthority;
    }

    public void setPermAuthority(String permAuthority) {
        // Stores the string as given, without the trimming AuthPubPerms applies, so surrounding
        // spaces are kept.
        this.permAuthority = permAuthority;
    }

    public Integer getRelFlag() {
        return relFlag;
    }

    public void setRelFlag(Integer relFlag) {
        this.relFlag = relFlag;
    }
}
