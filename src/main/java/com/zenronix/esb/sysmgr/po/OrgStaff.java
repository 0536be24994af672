/*
 * Serializable bean describing a staff member: identifiers, personal and contact details, dates
 * kept as strings, area and channel placement, a role, a password string and three permission
 * strings. It also carries paging fields, so one instance can hold both staff criteria and page
 * settings. Every setter is a plain assignment and every getter returns the field as stored;
 * nothing is validated, trimmed or derived from another field.
 */
package com.zenronix.esb.sysmgr.po;

import java.io.Serializable;

public class OrgStaff implements Serializable {

    /**
     * Explicit serialVersionUID, so adding a field does not by itself stop older serialized
     * instances from being read.
     */
    private static final long serialVersionUID = -2143238780383602955L;
    // 员工编号
    private String staffNo;

    // 内部员工工号
    private String staffNoOld;

    /**
     * These accessors appear before their field's declaration, which Java allows for instance
     * fields. ncSerialNumber is separate from serialNumber, so setting one leaves the other
     * unchanged.
     */
    public String getNcSerialNumber() {
        return ncSerialNumber;
    }

    public void setNcSerialNumber(String ncSerialNumber) {
        this.ncSerialNumber = ncSerialNumber;
    }

    // 员工姓名
    private String staffName;

    // 员工拼音
    private String staffPName;

    // 员工类别
    private String staffClass;

    // 员工类型
    private String staffType;

    // 员工序列号
    private String staffCode;

    // 员工所属渠道
    private String chnlCode;

    // 员工所属区域
    private String areaCode;

    // 管理信息
    private String managerInfo;

    // 员工性别
    private String sex;

    // 身份证号码
    private String userPid;

    // 员工手机
    private String serialNumber;

    // 内部引流使用手机号
    private String ncSerialNumber;

    // 员工电话
    private String contactTel;

    // 员工离职标志
    private String dimissionTag;

    // 员工出生日期
    private String birthDay;

    // 员工联系地址
    private String contactAddr;

    // 员工邮编
    private String contactZip;

    // 员工传真
    private String contactFax;

    // 员工学历
    private String education;

    // 员工民族
    private String nation;

    // 员工政治面貌
    private String political;

    // 加入公司时间
    private String inCompanyDate;

    // 是否为客户经理
    private String custManagerFlag;

    // 入职时间
    private String inStationdate;

    // 备注
    private String remark;

    // 生效时间
    private String startDate;

    // 失效时间
    private String endDate;

    // 员工密码
    private String staffPassWd;

    // 员工所属省份
    private String province;

    // 员工所属地市
    private String eparchy;

    // 员工所属县市
    private String county;

    // 员工所属部门类型
    private String departKindType;

    // 员工邮箱地址
    private String email;

	/*
     * 员工所属部门/渠道名称
	 */
    private String departOrChnlName;

    // 分页相关属性
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Defaults to 10 through this class's own DEFAULT_PAGE_SIZE, which is separate from the
     * constants in Page and OperLog; any int, including 0 or a negative value, is stored
     * unchecked.
     */
    private int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Stored as given, without the one-based conversion that Page does, so callers must agree on
     * the base themselves.
     */
    private int pageIndex;
    /**
     * pageNumber and recordNumber start at 0 and are never derived from each other; callers set
     * both after counting.
     */
    private int pageNumber;
    private int recordNumber;

    // 员工所属角色编码
    private String roleCode;

    // 员工所属角色名称
    private String roleName;

    // 员工所拥有的权限编码集合
    private String perms;

    /**
     * perms sits beside rolePerms and staffPerms, but nothing here merges those two into it, so a
     * caller that fills only the two parts leaves perms null.
     */
    public String getPerms() {
        return perms;
    }

    public void setPerms(String perms) {
        this.perms = perms;
    }

    // 员工所拥有的权限编码集合 - 角色拥有的权限
    private String rolePerms;

    // 员工所拥有的权限编码集合 - 员工拥有的权限
    private String staffPerms;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(int recordNumber) {
        this.recordNumber = recordNumber;
    }

    public String getStaffNo() {
        return staffNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * staffNo, staffNoOld and staffCode are independent strings; changing one updates none of the
     * others.
     */
    public void setStaffNo(String staffNo) {
        this.staffNo = staffNo;
    }

    public String getStaffNoOld() {
        return staffNoOld;
    }

    public void setStaffNoOld(String staffNoOld) {
        this.staffNoOld = staffNoOld;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffPName() {
        return staffPName;
    }

    /**
     * staffPName is set separately from staffName and is not derived from the name here.
     */
    public void setStaffPName(String staffPName) {
        this.staffPName = staffPName;
    }

    public String getStaffClass() {
        return staffClass;
    }

    public void setStaffClass(String staffClass) {
        this.staffClass = staffClass;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getChnlCode() {
        return chnlCode;
    }

    /**
     * chnlCode, areaCode and departOrChnlName are set separately, so no name is looked up from a
     * code here.
     */
    public void setChnlCode(String chnlCode) {
        this.chnlCode = chnlCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getManagerInfo() {
        return managerInfo;
    }

    public void setManagerInfo(String managerInfo) {
        this.managerInfo = managerInfo;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserPid() {
        return userPid;
    }

    /**
     * userPid is stored unchecked; no length or checksum rule is applied here.
     */
    public void setUserPid(String userPid) {
        this.userPid = userPid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * serialNumber and contactTel are separate phone fields, and no format is checked on either.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getDimissionTag() {
        return dimissionTag;
    }

    /**
     * dimissionTag is a String flag; no allowed values are enforced, and null is accepted.
     */
    public void setDimissionTag(String dimissionTag) {
        this.dimissionTag = dimissionTag;
    }

    public String getBirthDay() {
        return birthDay;
    }

    /**
     * birthDay, inCompanyDate, inStationdate, startDate and endDate are raw strings; nothing
     * parses them or checks that startDate precedes endDate.
     */
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getContactAddr() {
        return contactAddr;
    }

    public void setContactAddr(String contactAddr) {
        this.contactAddr = contactAddr;
    }

    public String getContactZip() {
        return contactZip;
    }

    public void setContactZip(String contactZip) {
        this.contactZip = contactZip;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPolitical() {
        return political;
    }

    public void setPolitical(String political) {
        this.political = political;
    }

    public String getInCompanyDate() {
        return inCompanyDate;
    }

    public void setInCompanyDate(String inCompanyDate) {
        this.inCompanyDate = inCompanyDate;
    }

    public String getCustManagerFlag() {
        return custManagerFlag;
    }

    /**
     * custManagerFlag is a String, not a boolean, so any text, including null, is stored as given.
     */
    public void setCustManagerFlag(String custManagerFlag) {
        this.custManagerFlag = custManagerFlag;
    }

    public String getInStationdate() {
        return inStationdate;
    }

    public void setInStationdate(String inStationdate) {
        this.inStationdate = inStationdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStaffPassWd() {
        return staffPassWd;
    }

    /**
     * Stored and returned exactly as passed, like the other string fields.
     */
    public void setStaffPassWd(String staffPassWd) {
        this.staffPassWd = staffPassWd;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Province, eparchy and county are single strings here, while StaffArea holds lists of maps
     * for the same levels; nothing converts between them.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getEparchy() {
        return eparchy;
    }

    public void setEparchy(String eparchy) {
        this.eparchy = eparchy;
    }

    public String getDepartKindType() {
        return departKindType;
    }

    /**
     * departKindType and departOrChnlName are stored independently; nothing here checks that the
     * name fits the kind.
     */
    public void setDepartKindType(String departKindType) {
        this.departKindType = departKindType;
    }

    public String getDepartOrChnlName() {
        return departOrChnlName;
    }

    public void setDepartOrChnlName(String departOrChnlName) {
        this.departOrChnlName = departOrChnlName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    /**
     * roleCode and roleName are one string each, and the name is not looked up from the code, so
     * the two can disagree if set separately.
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRolePerms() {
        return rolePerms;
    }

    /**
     * rolePerms and staffPerms are held apart and not combined here, so reading perms does not
     * reflect changes to either.
     */
    public void setRolePerms(String rolePerms) {
        this.rolePerms = rolePerms;
    }

    public String getStaffPerms() {
        return staffPerms;
    }

    /**
     * Plain assignment, like every setter in this class; passing null clears the value.
     */
    public void setStaffPerms(String staffPerms) {
        this.staffPerms = staffPerms;
    }
}
