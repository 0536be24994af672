/*
 * Records in AUTH_DISTRIBUTE which roles are granted to users, groups and departments, and answers
 * who holds what. Writes go through grant, which inserts one row per role and target and logs it
 * through SecurityServiceImpl when an operator is given, and through revoke, which reads and logs
 * the matching rows before deleting them with the same Conditions. Queries about holding a role
 * now bind HELD to now(), so only grants in force count. grant stores dates as epoch milliseconds,
 * and a null bound leaves that side open.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.domain.UserDetails;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.AuthDistributeService;

/** Role grants in AUTH_DISTRIBUTE: DIS_FLAG 1 to a user, 2 to a group (a role type), 3 to a department. */
public class AuthDistributeServiceImpl extends JdbcServiceSupport implements AuthDistributeService {

	/** Grant D is in force at ? (now()): within its DATE_EFFECTIVE and DATE_EXPIRY where set. */
	static final String HELD = "? BETWEEN COALESCE(D.DATE_EFFECTIVE, 0) AND COALESCE(D.DATE_EXPIRY, " + Long.MAX_VALUE + ")";

	/** Users U and the roles R granted to them and to their department by grants D in force at ? (now()). */
	static final String USER_GRANTS = " FROM USERSINFO U JOIN AUTH_DISTRIBUTE D ON (D.DIS_FLAG = 1 AND D.USER_ID = U.USER_ID"
			+ " OR D.DIS_FLAG = 3 AND D.DEPT_ID = U.DEPT_ID) AND " + HELD + " JOIN AUTH_ROLE R ON R.AUTO_ID = D.ROLE_ID";

	/** Of those, the roles R they hold: the ones not disabled. */
	static final String USER_ROLES = USER_GRANTS + " AND R.DISABLED IS NOT TRUE";

	/**
	 * Tables indexed by DIS_FLAG: TARGETS gives the target's column and NAMES the target's name
	 * query, with NAMES[0] used for roles. In USERS and ROLES, [0] is the base SELECT, [1] ties
	 * grant D to the listed row, [2] is the param key bound there, and the rest are LIKE column
	 * and key pairs.
	 */
	private static final String[] TARGETS = { null, "USER_ID", "GROUP_ID", "DEPT_ID" }, NAMES = { "ROLE_NAME FROM AUTH_ROLE WHERE AUTO_ID",
			"USER_NAME FROM USERSINFO WHERE USER_ID", "TYPE_NAME FROM AUTH_ROLE_TYPE WHERE AUTO_ID", "DEPART_NAME FROM DEPART WHERE ID" },
			USERS = { "SELECT USER_ID, LOGIN_NAME, USER_NAME, DEPT_ID FROM USERSINFO U", "USER_ID = U.USER_ID AND D.ROLE_ID", "roleId", "LOGIN_NAME", "loginName",
					"USER_NAME", "userName" },
			ROLES = { "SELECT * FROM AUTH_ROLE R", "ROLE_ID = R.AUTO_ID AND D.USER_ID", "userId", "ROLE_CODE", "roleCode", "ROLE_NAME", "roleName" };

	private static final String GRANTS = " FROM AUTH_DISTRIBUTE D",
			INTO = "INSERT INTO AUTH_DISTRIBUTE (ROLE_ID, DIS_FLAG, DATE_EFFECTIVE, DATE_EXPIRY, DESCRIP, DISTRIBUTE_TYPE, USER_ID, GROUP_ID, DEPT_ID)",
			INSERT = INTO + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

	public AuthDistributeServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * Epoch milliseconds, the same unit grant stores dates in, so it compares directly inside
	 * HELD.
	 */
	static long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Returns the first column of the first matching row, or null when no row matches.
	 */
	private String name(int flag, Long id) {
		return jdbc.query("SELECT " + NAMES[flag] + " = ?", rows -> rows.next() ? rows.getString(1) : null, id);
	}

	@Override
	public String getRoleNameById(Long id) {
		return name(0, id);
	}

	@Override
	public String getUserNameById(Long userId) {
		return name(1, userId);
	}

	@Override
	public String getGroupNameById(Long groupId) {
		return name(2, groupId);
	}

	@Override
	public String getDeptNameById(Long deptId) {
		return name(3, deptId);
	}

	@Override
	public void save(AuthDistribute bo) {
		// Passes bo's values unchanged, leaves DISTRIBUTE_TYPE null, writes no log entry, and sets
		// the value insert returns for AUTO_ID back on bo.
		bo.setAutoId(insert(INSERT, "AUTO_ID", bo.getRoleId(), bo.getDisFlag(), bo.getDate_effective(), bo.getDate_expiry(), bo.getDescrip(), null,
				bo.getUserId(), bo.getGroupId(), bo.getDeptId()));
	}

	@Override
	public void saveRoleAndUser(List<Long> chk, Long targetId) {
		// No dates, type or operator are passed, so these grants are open-ended and unlogged; the
		// group and department variants below work the same way.
		grant(chk, 1, Arrays.asList(targetId), null, null, null, null);
	}

	@Override
	public void saveRoleAndGroup(List<Long> chk, Long targetId) {
		grant(chk, 2, Arrays.asList(targetId), null, null, null, null);
	}

	@Override
	public void saveRoleAndDep(List<Long> chk, Long targetId) {
		grant(chk, 3, Arrays.asList(targetId), null, null, null, null);
	}

	@Override
	public void saveDistributes(List<Long> roleIds, Long userId, Integer hasDelSql, Date canUseBegin, Date canUseEnd, String distributeType,
			UserDetails userDetails) {
		// Objects.equals treats a null hasDelSql as not 1; with 1, all of the user's direct grants
		// are revoked and logged before the new ones are inserted.
		if (Objects.equals(hasDelSql, 1)) {
			revoke(target(1, userId), userDetails);
		}
		grant(roleIds, 1, Arrays.asList(userId), canUseBegin, canUseEnd, distributeType, userDetails);
	}

	/** The targets in chk are users. */
	@Override
	public void saveDistributes4role(Long roleId, List<Long> chk, Date canUseBegin, Date canUseEnd, String distributeType, UserDetails userDetails) {
		grant(Arrays.asList(roleId), 1, chk, canUseBegin, canUseEnd, distributeType, userDetails);
	}

	/**
	 * Inserts one row per role and target pair, so 2 roles and 3 targets give 6 rows. An empty
	 * list inserts nothing, and existing grants are not checked, so repeating a call adds
	 * duplicate rows.
	 */
	private void grant(List<Long> roleIds, int flag, List<Long> targetIds, Date begin, Date end, String type, UserDetails operator) {
		for (Long roleId : roleIds) {
			for (Long targetId : targetIds) {
				Object[] values = { roleId, flag, begin == null ? null : begin.getTime(), end == null ? null : end.getTime(), null, type, null, null, null };
				// Puts the target in its column: flag 1 goes to index 6 (USER_ID), 2 to 7
				// (GROUP_ID) and 3 to 8 (DEPT_ID).
				values[5 + flag] = targetId;
				jdbc.update(INSERT, values);
				log(operator, "ADD", flag, targetId, roleId);
			}
		}
	}

	private void log(UserDetails operator, String optType, int flag, Long targetId, Long roleId) {
		// Logs only when an operator is given; each entry costs two name lookups, one for the
		// target and one for the role.
		if (operator != null) {
			new SecurityServiceImpl(jdbc).log(operator, optType, flag, targetId, name(flag, targetId), "ROLE", name(0, roleId));
		}
	}

	private void revoke(Conditions where, UserDetails operator) {
		// Grants are read and logged before the delete, because afterwards they could no longer be
		// found; the array picks the target id by DIS_FLAG.
		find(where).forEach(grant -> log(operator, "DELETE", grant.getDisFlag(),
				new Long[] { null, grant.getUserId(), grant.getGroupId(), grant.getDeptId() }[grant.getDisFlag()], grant.getRoleId()));
		jdbc.update("DELETE" + GRANTS + where.sql(), where.args());
	}

	/**
	 * flag must be 1, 2 or 3 to index a target column.
	 */
	private Conditions target(Integer flag, Long id) {
		return new Conditions().and("DIS_FLAG = ? AND " + TARGETS[flag] + " = ?", flag, id);
	}

	private List<AuthDistribute> find(Conditions where) {
		return beans(AuthDistribute.class, "SELECT *" + GRANTS + where.sql() + " ORDER BY AUTO_ID", where.args());
	}

	/** Revokes the roles of chk and roleList from deleteFlag's target: 1 user, 2 groupId, 3 user's department. */
	@Override
	public void delete(Long groupId, List<Long> chk, Integer deleteFlag, List<AuthRole> roleList, OrgUser user, UserDetails userDetails) {
		List<Long> roleIds = new ArrayList<>(chk);
		roleList.forEach(role -> roleIds.add(role.getAutoId()));
		// deleteFlag 2 uses groupId, 1 the user's id and any other value the user's department id,
		// so user must be non-null unless deleteFlag is 2. If chk and roleList are both empty,
		// in() adds 1 = 0 and nothing is revoked.
		revoke(target(deleteFlag, deleteFlag == 2 ? groupId : deleteFlag == 1 ? user.getUserId() : user.getDeptId()).in("ROLE_ID", roleIds), userDetails);
	}

	@Override
	public void deleteDistributes(List<Long> roleIds, List<Long> userIds, UserDetails userDetails) {
		// Per Conditions.in, a null list drops that filter, while an empty list matches no grant.
		revoke(new Conditions().and("DIS_FLAG = 1").in("ROLE_ID", roleIds).in("USER_ID", userIds), userDetails);
	}

	@Override
	public List<AuthDistribute> getAuthByFlag(Long flagId, Integer flag) {
		return find(target(flag, flagId));
	}

	@Override
	public List<AuthDistribute> getUserAuthByUser(Long userId) {
		return getAuthByFlag(userId, 1);
	}

	@Override
	public List<AuthDistribute> getGroupAuthByUser(Long groupId) {
		return getAuthByFlag(groupId, 2);
	}

	@Override
	public List<AuthDistribute> getDeptAuthByDept(Long id) {
		return getAuthByFlag(id, 3);
	}

	@Override
	public List<AuthDistribute> getByRole(Long id, Integer flag) {
		// flag goes through eq, so a null flag returns the role's grants of all three kinds.
		return find(new Conditions().and("ROLE_ID = ?", id).eq("DIS_FLAG", flag));
	}

	/** param keys: roleId, loginName, userName. */
	@Override
	public Page<Map<String, Object>> getNotHaveRoleUsers(Page<Map<String, Object>> parParams) {
		return paged(parParams, "NOT ", USERS);
	}

	/** param keys: roleId, loginName, userName. */
	@Override
	public Page<Map<String, Object>> getHaveRoleUsers(Page<Map<String, Object>> parParams) {
		return paged(parParams, "", USERS);
	}

	/** param keys: userId, roleCode, roleName. */
	@Override
	public Page<Map<String, Object>> getUserNotHaveRoles(Page<Map<String, Object>> parParams) {
		return paged(parParams, "NOT ", ROLES);
	}

	/** param keys: userId, roleCode, roleName. */
	@Override
	public Page<Map<String, Object>> getUserHaveRoles(Page<Map<String, Object>> parParams) {
		return paged(parParams, "", ROLES);
	}

	private Page<Map<String, Object>> paged(Page<Map<String, Object>> page, String not, String... query) {
		Map<?, ?> param = page.getParam() == null ? Collections.emptyMap() : (Map<?, ?>) page.getParam();
		// Keeps rows that have (or, with NOT, lack) a direct user grant in force now. Group and
		// department grants are not considered. A missing key binds NULL, which matches no grant,
		// so the NOT form then lists every row.
		Conditions where = new Conditions().and(not + "EXISTS (SELECT 1" + GRANTS + " WHERE D.DIS_FLAG = 1 AND D." + query[1] + " = ? AND " + HELD + ")", param.get(query[2]), now());
		// Walks the column and key pairs from index 3: for USERS that is LOGIN_NAME with loginName
		// and then USER_NAME with userName, each skipped when unset.
		for (int i = 3; i < query.length; i += 2) {
			where.like(query[i], (String) param.get(query[i + 1]));
		}
		// ORDER BY 1 sorts on the first selected column, and each row is keyed in camelCase, so
		// USER_NAME becomes userName.
		return page(page, query[0] + where.sql() + " ORDER BY 1", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public void copyDistributes(Long selectUserId, List<Long> sourceUserIds, boolean isSelectUserEx, UserDetails userDetails) {
		List<AuthDistribute> copies = find(new Conditions().and("DIS_FLAG = 1 AND USER_ID IN " + Conditions.placeholders(sourceUserIds), sourceUserIds.toArray())
				.and("USER_ID <> ?", selectUserId));
		// The selected user's own grants are cleared only when it is not a source, because copies
		// leave out its grants and those grants would otherwise be lost.
		if (isSelectUserEx && !sourceUserIds.contains(selectUserId)) {
			revoke(target(1, selectUserId), userDetails);
		}
		for (AuthDistribute copy : copies) {
			// Copies the original row by AUTO_ID, so dates, description and type carry over and
			// only the user changes; a role held by two sources is copied twice.
			jdbc.update(INTO + " SELECT ROLE_ID, 1, DATE_EFFECTIVE, DATE_EXPIRY, DESCRIP, DISTRIBUTE_TYPE, ?, NULL, NULL" + GRANTS + " WHERE AUTO_ID = ?", selectUserId,
					copy.getAutoId());
			log(userDetails, "ADD", 1, selectUserId, copy.getRoleId());
		}
	}

	@Override
	public List<AuthRole> getRolesByUser(Long id) {
		// Arguments follow placeholder order: now() for HELD in the join, then the user id.
		// DISTINCT folds a role reached both directly and through the department into one row.
		return beans(AuthRole.class, "SELECT DISTINCT R.*" + USER_ROLES + " WHERE U.USER_ID = ? ORDER BY R.AUTO_ID", now(), id);
	}

	@Override
	public List<String> getHaveRigthUsers(String roleCode) {
		return new WorkFlowServiceImpl(jdbc).queryUsersByRoleCode(roleCode).stream().map(UserDetails::getUsername).collect(Collectors.toList());
	}

	@Override
	public boolean getByUser(Long changeNo, String roleCode) {
		return holds(1, changeNo, roleCode);
	}

	@Override
	public boolean getByGroup(Long groupId, String roleCode) {
		return holds(2, groupId, roleCode);
	}

	@Override
	public boolean getByDept(Long deptId, String roleCode) {
		return holds(3, deptId, roleCode);
	}

	private boolean holds(int flag, Long id, String roleCode) {
		// True when any grant of the target for a role with that code is in force now; unlike
		// USER_ROLES, this does not leave out disabled roles.
		return !find(target(flag, id).and(HELD, now()).and("ROLE_ID IN (SELECT AUTO_ID FROM AUTH_ROLE WHERE ROLE_CODE = ?)", roleCode)).isEmpty();
	}

	@Override
	public List<AuthMenu> getAccreditMenuByParent(Long parentId, Long roleId) {
		AuthMenuServiceImpl menus = new AuthMenuServiceImpl(jdbc);
		List<AuthMenu> held = menus.getMenuByRole(roleId), children = menus.getMenuByParent(parentId);
		children.forEach(child -> child.setChecked(held.stream().anyMatch(menu -> menu.getAutoId().equals(child.getAutoId()))));
		return children;
	}

	@Override
	public List<OrgUser> getAuthorizationUsersByRole(Long changeNo) {
		return beans(OrgUser.class, "SELECT DISTINCT U.*" + USER_ROLES + " WHERE R.AUTO_ID = ? ORDER BY U.USER_ID", now(), changeNo);
	}

	@Override
	public int isExist(Long roleId, Long userId) {
		// Counts the user's direct grants of the role whatever their dates, so 0 means none and
		// more than 1 means duplicate rows.
		return find(target(1, userId).and("ROLE_ID = ?", roleId)).size();
	}
}
