package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.domain.StaffArea;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.TCasLoginLog;

import java.util.List;

/**
 * Users are looked up either by username as a String or by UserID as a Long. The update, reset and
 * check methods report their outcome as a boolean.
 */
public interface UserService {
	/**
     * 通过用户名查询用户对象
     * @param username 用户名
     * @return UserDetails 用户对象
     */
    UserDetails queryUserByUsername(String username);
    
    /**
     * 通过用户名查询用户对象
     * @param username 用户名
     * @param fetchCache 是否获取缓存数据
     * @return UserDetails 用户对象
     */
    UserDetails queryUserByUsername(String username, boolean fetchCache);

    /**
     * 通过用户名列表查询用户
     * @param usernames 用户名列表
     * @return List<UserDetails> 用户对象
     */
    List<UserDetails> queryUsersByUsernames(List<String> usernames);
    
    /**
     * 通过UserID查询用户
     * @param uid UserID
     * @return UserDetails 用户对象
     */
    UserDetails queryUserByUid(Long uid);
    
    /**
     * 通过UserID列表查询用户
     * @param uids UserID列表
     * @return List<UserDetails> 用户对象
     */
    List<UserDetails> queryUsersByUids(List<Long> uids);
    
    /**
     * 通过关键字模糊搜索用户
     * @param keyword 关键字
     * @param maxCount 搜索记录条数
     * @return List<UserDetails> 用户对象
     */
    List<UserDetails> queryUsersLike(String keyword, int maxCount);

    /**
     * 注册新用户
     * @param userDetails 用户基本信息
     */
    Long regist(UserDetails userDetails);

    /**
     * 更新用户邮箱
     * @param username 用户名
     * @param newEmail 新邮箱地址
     */
    boolean updateUserEmail(String username, String newEmail);

    /**
     * 更新用户手机
     * @param username 用户名
     * @param mobile 手机号码
     */
	boolean updateUserMobile(String username, String mobile);

	/**
     * 修改用户密码
     * @param username 用户名
     * @param newPassword 新密码
     */
    boolean updateUserPassword(String username, String newPassword);

    /**
     * 修改用户是否启用标识
     * @param username 用户名
     * @param newStatus 启用标识
     */
    boolean updateUserEnabled(String username, boolean newStatus);

    /**
     * 根据用户名获取业务区
     * @param username 用户名
     * @return StaffArea
     */
	StaffArea getStaffArea(String username);

	/**
	 * 重置用户密码,
	 * @param username 用户名
	 * @return boolean 是否重置成功
	 */
	boolean resetUserPassword(String username);

	/**
	 * 判断用户名是否存在
	 * @param username 用户名
	 * @return boolean 用户名是否存在
	 */
    boolean checkUserByUsername(String username);
	/**
	 * 根据用户名判断是否被第三方验证
	 */
	boolean checkVerifyByUsername(String username);

	/**
	 * Here the UserID is passed as a String, unlike queryUserByUid and queryUsersByUids, which
	 * take a Long.
	 */
	public TCasLoginLog getUserTg(String uid);
	
	/**
	 * Update and insert of a TCasLoginLog are separate calls. Nothing here chooses between them,
	 * so callers must know whether a record already exists.
	 */
	public boolean updateUserTg(TCasLoginLog tCasLoginLog);

	public boolean insertUserTg(TCasLoginLog tCasLoginLog);
	/**
	 * 通过用户名查询是否需要动态密码
	 */
	public boolean selectByparaCode(String username);
}
