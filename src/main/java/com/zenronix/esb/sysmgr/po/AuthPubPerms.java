/*
 * Links a publishId to a menuId with a permission string and a relation flag; unlike
 * AuthRolePerms, it is not Serializable.
 */
package com.zenronix.esb.sysmgr.po;

public class AuthPubPerms {
    private Long autoId;

    private Long publishId;

    private Long menuId;

    private String permAuthority;

    /**
     * Nullable Integer flag; no values are checked here.
     */
    private Integer relFlag;

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public Long getPublishId() {
        return publishId;
    }

    public void setPublishId(Long publishId) {
        this.publishId = publishId;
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
        // Trims on write, so " menu:view " is stored as "menu:view"; a null argument stays null
        // instead of throwing NullPointerException.
        this.permAuthority = permAuthority == null ? null : permAuthority.trim();
    }

    public Integer getRelFlag() {
        return relFlag;
    }

    public void setRelFlag(Integer relFlag) {
        this.relFlag = relFlag;
    }
}
