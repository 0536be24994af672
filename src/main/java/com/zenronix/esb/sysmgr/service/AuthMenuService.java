/*
 * Declares menu operations over AuthMenu: lookup, save, update and delete by id, tree and role
 * queries, ordering moves, and published or per-user menu lists. It also saves function-level
 * permissions for a target and returns home-page and system data as lists of maps.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.po.AuthMenu;
import com.zenronix.esb.sysmgr.po.SysAuthFunctionLevel;

import java.util.List;
import java.util.Map;

public interface AuthMenuService {

	AuthMenu  getById(Long menuId);

	void  save(AuthMenu newMenu);

	void  update(AuthMenu oldMenu);

	void  delete(Long  menuId);

	List<AuthMenu>  getMenuByParent(Long  parentId);

	List<AuthMenu>  getAllMenus();

	List<AuthMenu>  getAllMenusOrderByCode();

	/**
	 * updateMenuUp and updateMenuDown take only the menu id, so the direction is fixed by which
	 * method is called.
	 */
	void  updateMenuUp(Long  menuId);

	void   updateMenuDown(Long  menuId);

	List<AuthMenu>  getMenuByRole(Long  roleId);

	List<AuthMenu>  getPublishedMenusOrderByCode(String  systemCode,String  configName,String  roleType,String  userCode);

	List<AuthMenu>  getPublishedFourLevelMenusOrderByUserAndCode(Map<String,Object> params);

	List<AuthMenu>  getPermMenus(String pubType);

	List<AuthMenu>  getMyMenusOrderByCode(String pubType,String  userCode);

	List<AuthMenu>  getAllSecondMenus() ;

	/**
	 * Returns a list of strings; targetId and type are passed as strings rather than numbers.
	 */
	List<String> savePermsFunLevel(List<SysAuthFunctionLevel> newPerms,String targetId,String type);

	List<String> getSysAuthFunctionLevelInfos(String targetId);

	List<Map<String, String>>getHomePage(List<Long> roleIdList);

	List<Map<String,Object>> getSysByStaffId(String staffId);

}
