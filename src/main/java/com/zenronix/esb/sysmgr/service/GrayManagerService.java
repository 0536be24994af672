package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.OrgStaff;

import java.util.List;
import java.util.Map;

/**
 * Every staff query and change is scoped by systemCode. To undo an addGray, deleteGray must be
 * called with the same ids and system code.
 */
public interface GrayManagerService {

    /**
     * Desc: 查询所有系统
     * Tables: 系统相关信息
     * @return
     */
    public List<Map<String,Object>> selectSystems();

    /**
     * Desc: 查询所有系统
     * Tables: 系统相关信息
     * @return
     */
    public List<Map<String,Object>> selectSystems1();

    /**
     * Desc:灰度人员过滤查询
     * Tables: 员工信息表(STAFF), 用户信息表(USERSINFO), 部门信息表(DEPART), 灰度用户表
     */
    public Page<Map<String, Object>> selectUnGrayStaff(OrgStaff staff, Page<Map<String,Object>> page,String systemCode);

   /**
    * Desc:已灰度人员过滤查询
    * Tables: 员工信息表(STAFF), 用户信息表(USERSINFO), 部门信息表(DEPART), 灰度用户表
    */
   public Page<Map<String, Object>> selectGrayStaff(OrgStaff staff,Page<Map<String, Object>> page,String systemCode);

    /**
     * Desc:选中人灰度管理
     * Tables: 员工信息表(STAFF), 用户信息表(USERSINFO), 员工信息表(STAFF), 用户信息表(USERSINFO), 部门信息表(DEPART), 灰度用户表
     */
    public int addGray(List<Long> ids,String systemCode);

    /**
     * Desc:撤销灰度人员
     * Tables: 灰度用户表: 删除

     */
    public int deleteGray(List<Long> ids,String systemCode);
	
}
