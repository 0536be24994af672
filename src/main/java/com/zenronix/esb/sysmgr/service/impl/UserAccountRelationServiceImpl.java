/*
 * Links main accounts to related accounts in USER_ACCOUNT_RELATION. It pages a main account's
 * relations with each related account's user id and latest switch time, and it adds, counts and
 * deletes pairs. It also reads the latest switch entry through the change-log query of
 * UserChangeLogServiceImpl.
 */
package com.zenronix.esb.sysmgr.service.impl;

import static com.zenronix.esb.sysmgr.service.impl.UserChangeLogServiceImpl.*;

import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.UserAccountRelation;
import com.zenronix.esb.sysmgr.service.UserAccountRelationService;

/** Over USER_ACCOUNT_RELATION; accounts are USERSINFO.LOGIN_NAME. */
public class UserAccountRelationServiceImpl extends JdbcServiceSupport implements UserAccountRelationService {

	/**
	 * Shared by delete and count so both match exactly the same main and related pair.
	 */
	private static final String PAIR = " FROM USER_ACCOUNT_RELATION WHERE MAIN_ACCOUNT = ? AND RELATIVE_ACCOUNT = ?";

	public UserAccountRelationServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Row keys: relativeAccount, userId, lastLoginTime (its last switch to). */
	@Override
	public Page<Map<String, Object>> queryUserAccountRelationByMainAccount(UserAccountRelation relation, Page<Map<String, Object>> page) {
		// The correlated subquery takes the latest SWITCH_TO time for each related account, and
		// the left join keeps relations whose account has no USERSINFO row, with a null USER_ID.
		return page(page, "SELECT RELATIVE_ACCOUNT, USER_ID, (SELECT MAX(CHANGE_TIME) FROM USER_ACCOUNT_CHANGE_LOG WHERE RELATIVE_ACCOUNT = R.RELATIVE_ACCOUNT"
				+ " AND CHANGE_TYPE = ?) LAST_LOGIN_TIME FROM USER_ACCOUNT_RELATION R LEFT JOIN USERSINFO ON LOGIN_NAME = RELATIVE_ACCOUNT"
				+ " WHERE MAIN_ACCOUNT = ? ORDER BY AUTO_ID", CamelCaseRowMapper.get(), SWITCH_TO, relation.getMainAccount());
	}

	@Override
	public int deleteUserAccountRelationByAccount(String mainAccount, String relativeAccount) {
		return jdbc.update("DELETE" + PAIR, mainAccount, relativeAccount);
	}

	@Override
	public int addUserAccountRelationByAccount(UserAccountRelation relation) {
		return jdbc.update("INSERT INTO USER_ACCOUNT_RELATION (MAIN_ACCOUNT, RELATIVE_ACCOUNT) VALUES (?, ?)", relation.getMainAccount(), relation.getRelativeAccount());
	}

	@Override
	public int selectUserAccountRelationByAccount(UserAccountRelation relation) {
		return jdbc.queryForObject("SELECT COUNT(*)" + PAIR, Integer.class, relation.getMainAccount(), relation.getRelativeAccount());
	}

	@Override
	public Map<String, Object> queryUserAccountByAccountChangLog(String account) {
		// SWITCHES orders newest first, so LIMIT 1 gives the latest switch to or back.
		return map(SWITCHES + " LIMIT 1", account, SWITCH_TO, SWITCH_BACK);
	}

	@Override
	public int selectUserAccountRelationByMain(UserAccountRelation relation) {
		// Checks only that the main account exists as a login name, giving 1 or 0.
		return new OrgUserServiceImpl(jdbc).selectByLoginName(relation.getMainAccount()) == null ? 0 : 1;
	}
}
