/*
 * Declares the operations on links between a main account and its related accounts: a paged query
 * that takes and returns a Page of row maps, adding and deleting a link by account pair, two
 * lookups returning an int, and a single-map query of an account's change-log record.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.UserAccountRelation;

import java.util.Map;

public interface UserAccountRelationService {
    /**
     * 根据当前用户名查询USER_ID,以及之前登录查询
     */
     Page<Map<String, Object>> queryUserAccountRelationByMainAccount(UserAccountRelation userAccountRelation, Page<Map<String, Object>> userAccountPage);
    /*根据用户名删除关联的账户*/
    int deleteUserAccountRelationByAccount(String mainAccount,String relativeAccount);
    /*添加相关联账户名和和主账户名*/
    int addUserAccountRelationByAccount(UserAccountRelation userAccountRelation);
    /*查询主账号和关联账号*/
    int selectUserAccountRelationByAccount(UserAccountRelation userAccountRelation);
    /*查询上一次登录系统*/
    Map<String, Object> queryUserAccountByAccountChangLog(String account);
    /*根据主账号查询user_id是否存在*/
    int selectUserAccountRelationByMain(UserAccountRelation userAccountRelation);
}
