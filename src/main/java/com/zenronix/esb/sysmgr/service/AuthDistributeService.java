/*
 * Declares the service contract for AuthDistribute records that link roles to users, groups or
 * departments. It covers name lookups by id, saves and deletes of those links, paged queries of
 * who has or lacks a role, and boolean checks by role code. Several write methods also take the
 * acting UserDetails, so callers pass the current operator along with the ids. Paged lookups take
 * a Page of String-keyed maps as parameters and return one.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.AuthDistribute;
import com.zenronix.esb.sysmgr.po.AuthMenu;
import com.zenronix.esb.sysmgr.po.AuthRole;
import com.zenronix.esb.sysmgr.po.OrgUser;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AuthDistributeService {
    String getRoleNameById(Long id);

    String getUserNameById(Long userId);

    String getGroupNameById(Long groupId);

    String getDeptNameById(Long deptId);

    void save(AuthDistribute bo);

    /**
     * chk is a list of ids and targetId a single id; saveRoleAndGroup and saveRoleAndDep below
     * share this shape.
     */
    void saveRoleAndUser(List<Long> chk, Long targetId);

    void saveRoleAndGroup(List<Long> chk, Long targetId);

    void saveRoleAndDep(List<Long> chk, Long targetId);

    /**
     * Carries a role id list, one user id, an Integer hasDelSql flag, a validity window from
     * canUseBegin to canUseEnd, a distribute type string and the acting UserDetails.
     */
    void saveDistributes(List<Long> roleIds, Long userId, Integer hasDelSql, Date canUseBegin, Date canUseEnd, String distributeType, UserDetails userDetails);

    void saveDistributes4role(Long roleId, List<Long> chk, Date canUseBegin, Date canUseEnd, String distributeType, UserDetails userDetails);

    /**
     * Takes an Integer deleteFlag together with an id list, a role list and an OrgUser, plus the
     * acting UserDetails.
     */
    void delete(Long groupId, List<Long> chk, Integer deleteFlag, List<AuthRole> roleList, OrgUser user, UserDetails userDetails);

    void deleteDistributes(List<Long> roleIds, List<Long> userIds, UserDetails userDetails);

    List<AuthDistribute> getAuthByFlag(Long flagId, Integer flag);

    List<AuthDistribute> getUserAuthByUser(Long userId);

    List<AuthDistribute> getGroupAuthByUser(Long groupId);

    List<AuthDistribute> getDeptAuthByDept(Long id);

    List<AuthDistribute> getByRole(Long id, Integer flag);

    /**
     * The Page argument carries the query parameters and a Page of maps is returned; the next
     * three paged methods follow the same shape.
     */
    Page<Map<String, Object>> getNotHaveRoleUsers(Page<Map<String, Object>> parParams);

    Page<Map<String, Object>> getHaveRoleUsers(Page<Map<String, Object>> parParams);

    Page<Map<String, Object>> getUserNotHaveRoles(Page<Map<String, Object>> parParams);

    Page<Map<String, Object>> getUserHaveRoles(Page<Map<String, Object>> parParams);


    /**
     * Takes one selected user id, a list of source user ids and a boolean option, plus the acting
     * UserDetails.
     */
    void copyDistributes(Long selectUserId, List<Long> sourceUserIds, boolean isSelectUserEx, UserDetails userDetails);

    List<AuthRole> getRolesByUser(Long id);

    List<String> getHaveRigthUsers(String roleCode);

    /**
     * Returns a boolean for a numeric id and a role code; getByGroup and getByDept use the same
     * shape for group and department ids.
     */
    boolean getByUser(Long changeNo, String roleCode);

    boolean getByGroup(Long groupId, String roleCode);

    boolean getByDept(Long deptId, String roleCode);

    List<AuthMenu> getAccreditMenuByParent(Long parentId, Long roleId);

    List<OrgUser> getAuthorizationUsersByRole(Long changeNo);

    int isExist(Long roleId, Long userId);
}
