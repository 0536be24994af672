/*
 * Declares department and channel operations over OrgDept: lookup, insert, update and delete, tree
 * queries filtered by type, region, status, source and org code, up and down ordering, paged child
 * queries, area lookups, hiding, hidden-action logs, and OrgDepart queries by area or name. Tree
 * methods return lists of maps or untyped lists.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.DepartChannelDetailLog;
import com.zenronix.esb.sysmgr.po.DepartChannelLog;
import com.zenronix.esb.sysmgr.po.OrgDepart;
import com.zenronix.esb.sysmgr.po.OrgDept;

import java.util.List;
import java.util.Map;

public interface OrgDeptService {


    /**
     * 功能描述：获取全国所有省市
     * @return
     */
    List<Map<String,Object>> getAllProvinces();

    /**
     * 功能描述：根据渠道ID查询渠道
     * @param chnlId
     * @return
     */
    OrgDept selectByID(Long chnlId);

    /**
     * Returns the record as an Object-keyed map instead of an OrgDept.
     */
    Map<Object, Object> selectTextByID(Long id);

    /**
     * type ={0:公司;1:部门;2:渠道;}
     * status ={0:非法状态;1:激活状态;2:禁用状态;}
     */
    List<Map<Object,Object>> selectTree(String type,String regionCode, String status,String source,String orgCode);

    /**
     * Takes the same filters as selectTree plus processType2; selectTree1 below has an identical
     * signature.
     */
    List<Map<Object,Object>> selectTree1_nocheck(String type,String regionCode, String status,String source,String orgCode,String processType2);

    List<Map<Object,Object>> selectTree1(String type,String regionCode, String status,String source,String orgCode,String processType2);

    void deleteByIDs(List<Long> chnlIds);

    void deleteByID(Long id);

    void insert(OrgDept dept);

    void update(OrgDept dept);

    /**
     * Takes an id and a departType and returns one OrgDept; selectDownDeptByID is its counterpart.
     */
    OrgDept selectUpDeptByID(Long id,Integer departType);

    OrgDept selectDownDeptByID(Long id,Integer departType);

    /**
     * upDept and downDept take only the id.
     */
    void upDept(Long id);

    void downDept(Long id);

    Page<OrgDept> selectByParentID(Long parentChnlId, Page<OrgDept> dept);

    Page<OrgDept> selectByParentIDAndChildName(Long parentId, String name, Page<OrgDept> selectPage);

    List<Map<String,Object>> getAreaByParentCode(String areaCode,String typeCode);

    Map<String,Object> getAreaByCode(String areaCode);

    /**
     * The id is passed as a String here, though selectByID and deleteByID use Long.
     */
    List<?> getChildrenDeptTreeById(String id,String regionCode,String status,String source,String code,String orgCode);

    List<?> getChildrenDeptTreeById_nocheck(String id,String regionCode,String status,String source,String code,String orgCode);

    List<Map<String,Object>> getPubAreaByParentCode(String parentCode, String areaCode);

    /**
     * Takes string ids and the acting userCode; isHiddenChen shares this signature.
     */
    void isHidden(List<String> ids, String userCode);


    void isHiddenChen(List<String> ids, String userCode);

    List<Map<Object, Object>> selectChanTree(String type,String callerType, String callerCode, String status, String code,String orgCode);

    List<Map<Object, Object>> getChildrenChanDeptTreeById(String id,String callerType,String callerCode, String status, String code,  String orgCode);

    List<Map<Object, Object>> searchChnlTree(String callerType,String callerCode, String status, String source,String chnlName);

    /**
     * insertHiddenLog stores one DepartChannelLog and insertHiddenDetailLog a list of
     * DepartChannelDetailLog entries.
     */
    void insertHiddenLog(DepartChannelLog hiddenLog);

    void insertHiddenDetailLog(List<DepartChannelDetailLog> hiddenDetailLogList);
    
    public List<OrgDepart> queryDepartListByArea(OrgDepart departInfo);
    
    /**
     * Returns department codes as strings, the same type queryDepartListByName takes as
     * departCodes.
     */
    public List<String> querySubDepartCodesAll(String departCode);
    
    public List<OrgDepart> queryDepartListByName(List<String> departCodes, String departName);
}
