/*
 * Declares user and staff operations: OrgUser lookup, insert, update, delete, department transfer
 * and password reset, OrgStaff lookups by staff number or user code, paged staff searches, and
 * queries of user level and area. Paged methods take a Page and return a Page of maps, and the
 * level checks return an int.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.OrgStaff;
import com.zenronix.esb.sysmgr.po.OrgUser;

import java.util.List;
import java.util.Map;

public interface OrgUserService {


	OrgUser selectByID(Long id);


	Map<Object,Object> selectTextByID(Long id);


	/**
	 * Filters come in a String-keyed map, while the page holds Object-keyed maps.
	 */
	Page<Map<Object, Object>> selectListByCondition(Map<String,Object> paraInfo, Page<Map<Object,Object>> pageContent);

	Page<Map<String,Object>> selectUserList4Grant(Page<Map<String,Object>> parcelContent);

	/**
	 * Takes a Page of OrgUser but returns a plain List.
	 */
	List<OrgUser> selectList(Page<OrgUser> parcelContent);

	int selectCountByDeptId(Long deptId);

	void delete(List<Long> ids);

	void insert(OrgUser user);

	/**
	 * Takes one user id and a list of department ids.
	 */
	void transferDept(Long userID, List<Long> deptIds);

	void update(OrgUser user);

	/**
	 * resetPwd keys on a numeric user id, while resetPassword keys on a login name.
	 */
	void resetPwd(Long userID, String newPwd);
	
	//根据员工登陆帐号查询
	OrgUser selectByLoginName(String loginName);

	/**
	 * Takes an OrgStaff as the query holder rather than a bare login name.
	 */
	OrgUser selectUserByLoginname(OrgStaff staff);

	OrgStaff selectUserByStaffNo(String staffNo);

	Page<Map<String,Object>> selectUser(OrgStaff params, Page<Map<String,Object>> page);

	OrgStaff selectUserByStaffNo2(OrgStaff params);

	/**
     * 查询员工
     * @param params
     * @param page
     * @return
     */
    public Page<Map<String,Object>> selectStaff(OrgStaff params, Page<Map<String,Object>> page) ;
    
    /**
     * 修改用户密码
     * @param loginName
     * @param newPwd
     */
    public void resetPassword(String loginName , String newPwd);

    /**
     * 根据员工ID查询员工信息
     * @param staffId
     * @return
     */
    OrgStaff selectByStaffNo(String staffId);

    /**
     * 根据员工userCode查询员工信息
     * @param userCode
     * @return
     */
    OrgStaff selectByUserId(String userCode);

    /**
     * 查询员工列表，用于发起流程时告警处理人搜索
     * @param params
     * @param parcelContent
     * @return
     */
    Page<Map<String,Object>> selectStaffNotRelative(OrgStaff params, Page<Map<String,Object>> parcelContent);

    /**
     * 根据userCode查询员工信息
     * @param usercode
     * @return
     */
    OrgStaff selectUserByUsercode(String usercode);

    /**
     * 员工权限查询
     * 查询员工权限
     * @param params
     * @param parcelContent
     * @return
     */
    public Page<Map<String,Object>> staffRolePermsQuery(OrgStaff params, Page<Map<String,Object>> parcelContent);

    /**
     * 变更网卡
     * 更新员工的NC相关信息
     * 
     * @param staffId
     * @param serialNumber
     */
    void modifyNcSerialNumber(String staffId, String serialNumber);
   
    /**
     * Batch form of selectUserByLoginname, taking an OrgStaff together with a list of login names.
     */
    public List<OrgUser> selectBatchUserByLoginname(OrgStaff staff,List<String> loginNames);
   
	
    /**
     * 查询用户层级和地域是否匹配
     * @param chnlLevelList
     * @param regionCodeList
     * @return
     */

	public int getIfUserLevelExist(List<String> chnlLevelList, List<String> regionCodeList);


	/**
	 * Returns level and area data as a String-keyed map; the sibling methods give the same for
	 * channel users or by staff number.
	 */
	public Map<String, Object> selectUserLevelAndAreaByUserId(Long userId);


	public Map<String, Object> selectUserLevelAndAreaForChlUserByUserId(Long userId);


	/**
	 * Like getIfUserLevelExist, but the second argument is a list of user ids instead of region
	 * codes.
	 */
	public int getIfUserLevelExistByUserIds(List<String> chnlLevelList, List<Long> userIdList);


	public Map<String, Object> selectUserLevelAndAreaByStaffNo(String staffNo);


	public Map<String, Object> selectUserLevelAndAreaForChlUserStaffNo(String staffCode);
    
}
