package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.DicDictionary;

import java.util.List;
import java.util.Map;

/**
 * Reads return untyped maps, and writes take DicDictionary. deleteByPrimaryKey accepts a list of
 * ids despite its singular name.
 */
public interface DicManagementService {
    /**
     * Desc: 查询字典根目录
     * Tables: 数据字典表(Dictionary).
     * @return
     */
    List<Map<String,Object>> queryDicRoot();

    /**
     * Desc: 查询子目录
     * Tables: 数据字典表(Dictionary).
     * @param page
     * @param params
     * @return
     */
    List<Map<String,Object>> queryDicValue(Page<?> page,Map<String,Object> params);

    /**
     * Desc: 通过主键查询单个字典值
     * Tables: 数据字典表(Dictionary).
     * @param id
     * @return
     */
    Map<String,Object> selectByPrimaryKey(Long id);

    /**
     * Desc: 新增字典
     * Tables: 数据字典表(Dictionary).
     *
     * @param dictionary
     */
    void addDic(DicDictionary dictionary);

    /**
     * Desc: 更新字典.
     * Tables: 数据字典表(Dictionary).
     *
     * @param dictionary
     */
    void updateByPrimaryKey(DicDictionary dictionary);

    /**
     * Desc: 批量删除字典.
     * Tables: 数据字典表(Dictionary).
     * @param ids
     */
    void deleteByPrimaryKey(List<Long> ids);

}
