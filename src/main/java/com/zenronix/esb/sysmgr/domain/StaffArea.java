/*
 * Serializable holder for the province, eparchy and county lists tied to a staff member, each a
 * list of string-to-string maps that is stored and returned as given.
 */
package com.zenronix.esb.sysmgr.domain;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class StaffArea implements Serializable {

    private static final long serialVersionUID = 547621339744150934L;

    /**
     * The lists start null, not empty; OrgStaff holds the same levels as single strings, and
     * nothing here converts between the two.
     */
    private List<Map<String, String>> province; // 员工所属省份

    private List<Map<String, String>> eparchy; // 员工所属地市

    private List<Map<String, String>> county; // 员工所属县市

    public List<Map<String, String>> getProvince() {
        return province;
    }

    public void setProvince(List<Map<String, String>> province) {
        this.province = province;
    }

    public List<Map<String, String>> getEparchy() {
        return eparchy;
    }

    public void setEparchy(List<Map<String, String>> eparchy) {
        this.eparchy = eparchy;
    }

    public List<Map<String, String>> getCounty() {
        return county;
    }

    public void setCounty(List<Map<String, String>> county) {
        this.county = county;
    }
}
