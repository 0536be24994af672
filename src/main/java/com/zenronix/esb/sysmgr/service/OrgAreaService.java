package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.OrgDept;

import java.util.List;
import java.util.Map;

/**
 * 行政区划接口类
 *
 */
public interface OrgAreaService {
     /**
     * Desc: 树形结构查询行政区划信息
     * Tables: 行政区划
     * 
     * @param typeCode
     * @param areaCode
     * @return
     */
    List<Map<Object,Object>> selectTree(String typeCode, String areaCode);
    
    /**
     * 功能描述：根据行政区域编码查询下级行政区域信息
     * @param parentCode
     * @param parParams
     * @return
     */
    Page<OrgDept> getChildrenArea(String parentCode, Page<OrgDept> parParams);


}
