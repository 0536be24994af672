/*
 * A serializable dictionary entry with an id, a parent id, a key, a value, a display order and a
 * remark. Entries form a tree through parentId.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class DicDictionary implements Serializable {

    private Long autoId;
    /**
     * In Example the SEX root is added with a null parent, and its values 1 and 2 take the root's
     * autoId as parent, with displayOrder 1 and 2.
     */
    private Long parentId;
    private String dicKey;
    private String dicValue;
    private Integer displayOrder;
    private String remark;

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getDicKey() {
        return dicKey;
    }

    public void setDicKey(String dicKey) {
        this.dicKey = dicKey;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }

    public Integer getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(Integer displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
