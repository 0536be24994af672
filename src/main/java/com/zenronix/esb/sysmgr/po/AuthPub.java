/*
 * Serializable record of a publication id, the province and eparchy it targets, and two Long
 * flags; accessors read and write the fields unchanged.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

/*发布表*/
public class AuthPub implements Serializable {

    private static final long serialVersionUID = 8630713483140963006L;

    private Long autoId;        //发布ID

    /**
     * Province and eparchy are single strings here, not the lists of maps used in StaffArea.
     */
    private String province;        //发布省

    private String eparchy;        //发布地市

    /**
     * Both flags are nullable Long values whose meanings are not interpreted anywhere in this
     * class.
     */
    private Long areaFlag;        //发布范围标识

    private Long preFlag;        //发布省份标识

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getEparchy() {
        return eparchy;
    }

    public void setEparchy(String eparchy) {
        this.eparchy = eparchy;
    }

    public Long getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(Long areaFlag) {
        this.areaFlag = areaFlag;
    }

    public Long getPreFlag() {
        return preFlag;
    }

    public void setPreFlag(Long preFlag) {
        this.preFlag = preFlag;
    }
}
