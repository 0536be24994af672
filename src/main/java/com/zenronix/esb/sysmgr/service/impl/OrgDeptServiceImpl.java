package com.zenronix.esb.sysmgr.service.impl;

import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Stream;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.OrgDeptService;

/**
 * DEPART (trees leave out HIDDEN 1), AREA, and the hide log DEPART_CHANNEL_LOG with DEPART_CHANNEL_DETAIL_LOG.
 */
public class OrgDeptServiceImpl extends JdbcServiceSupport implements OrgDeptService {

	private static final String COLUMNS = "PARENT_ID, DEPART_TYPE, STATUS, DEPART_CODE, DEPART_NAME, REGION_CODE, SOURCE, ORG_CODE, DISPLAY_ORDER, CHNL_LEVEL";
	private static final String MARKS = "(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	private static final String NODES = "SELECT D.ID, D.PARENT_ID, D.DEPART_NAME AS TEXT";
	/** The checkbox form of NODES; the nocheck form lacks "checked". */
	private static final String CHECKED_NODES = NODES + ", FALSE AS CHECKED";
	private static final String AREAS = "SELECT * FROM AREA";
	private static final String SET_ORDER = "UPDATE DEPART SET DISPLAY_ORDER = ? WHERE ID = ?";

	public OrgDeptServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** EasyUI nodes from rows of id, parentId and the node's keys (text, state, checked) that are set; a row whose parent is absent is a root. */
	@SuppressWarnings("unchecked")
	static List<Map<Object, Object>> tree(List<Map<Object, Object>> rows) {
		Map<Object, Map<Object, Object>> nodes = new HashMap<>();
		rows.forEach(row -> nodes.put(row.get("id"), row));
		List<Map<Object, Object>> roots = new ArrayList<>();
		for (Map<Object, Object> row : rows) {
			row.values().removeIf(value -> value == null);
			Map<Object, Object> parent = nodes.get(row.remove("parentId"));
			((List<Object>) (parent == null ? roots : parent.computeIfAbsent("children", key -> new ArrayList<>()))).add(row);
		}
		return roots;
	}

	private List<Map<Object, Object>> tree(String columns, Conditions where) {
		return tree(maps(columns + " FROM DEPART D" + where.and("D.HIDDEN <> 1").sql() + " ORDER BY D.DISPLAY_ORDER, D.ID", where.args()));
	}

	private List<Map<Object, Object>> children(String columns, String id, Conditions where) {
		return tree(columns + ", CASE WHEN EXISTS (SELECT 1 FROM DEPART C WHERE C.PARENT_ID = D.ID AND C.HIDDEN <> 1) THEN 'closed' END AS STATE",
				where.and("D.PARENT_ID = ?", id));
	}

	private static Conditions filter(String type, String regionCode, String status, String source, String code, String orgCode) {
		return new Conditions().eq("D.DEPART_TYPE", type).eq("D.REGION_CODE", regionCode).eq("D.STATUS", status).eq("D.SOURCE", source)
				.eq("D.DEPART_CODE", code).eq("D.ORG_CODE", orgCode);
	}

	/** The caller (callerType a DEPART_TYPE, callerCode a DEPART_CODE) sees its node and all below; a null callerCode sees all. */
	private Conditions caller(Conditions where, String callerType, String callerCode) {
		if (Conditions.isSet(callerCode)) {
			List<String> codes = subCodes(callerCode, callerType);
			where.and("D.DEPART_CODE IN " + Conditions.placeholders(codes), codes.toArray());
		}
		return where;
	}

	private List<String> subCodes(String code, String type) {
		Conditions top = new Conditions().and("DEPART_CODE = ?", code).eq("DEPART_TYPE", type);
		return jdbc.queryForList("WITH RECURSIVE SUB(ID, DEPART_CODE) AS (SELECT ID, DEPART_CODE FROM DEPART" + top.sql()
				+ " UNION ALL SELECT D.ID, D.DEPART_CODE FROM DEPART D JOIN SUB ON D.PARENT_ID = SUB.ID) SELECT DEPART_CODE FROM SUB", String.class, top.args());
	}

	private List<Map<String, Object>> areas(Conditions where) {
		return maps(AREAS + where.sql() + " ORDER BY AREA_CODE", where.args());
	}

	@Override
	public List<Map<String, Object>> getAllProvinces() {
		return areas(new Conditions().and("PARENT_CODE IS NULL"));
	}

	@Override
	public OrgDept selectByID(Long chnlId) {
		return bean(OrgDept.class, "SELECT * FROM DEPART WHERE ID = ?", chnlId);
	}

	/** The DEPART row with parentName and areaName. */
	@Override
	public Map<Object, Object> selectTextByID(Long id) {
		return map("SELECT D.*, P.DEPART_NAME AS PARENT_NAME, A.AREA_NAME FROM DEPART D LEFT JOIN DEPART P ON P.ID = D.PARENT_ID"
				+ " LEFT JOIN AREA A ON A.AREA_CODE = D.REGION_CODE WHERE D.ID = ?", id);
	}

	@Override
	public List<Map<Object, Object>> selectTree(String type, String regionCode, String statue, String source, String orgCode) {
		return tree(NODES, filter(type, regionCode, statue, source, null, orgCode));
	}

	/** processType2 matches no DEPART column, so this is selectTree. */
	@Override
	public List<Map<Object, Object>> selectTree1_nocheck(String type, String regionCode, String statue, String source, String orgCode, String processType2) {
		return selectTree(type, regionCode, statue, source, orgCode);
	}

	@Override
	public List<Map<Object, Object>> selectTree1(String type, String regionCode, String statue, String source, String orgCode, String processType2) {
		return tree(CHECKED_NODES, filter(type, regionCode, statue, source, null, orgCode));
	}

	@Override
	public void deleteByIDs(List<Long> chnlIds) {
		if (Conditions.isSet(chnlIds)) {
			jdbc.update("DELETE FROM DEPART WHERE ID IN " + Conditions.placeholders(chnlIds), chnlIds.toArray());
		}
	}

	@Override
	public void deleteByID(Long id) {
		deleteByIDs(Arrays.asList(id));
	}

	/** The COLUMNS values, then the id. */
	private static Object[] values(OrgDept dept) {
		return new Object[] { dept.getParentId(), dept.getDepartType(), dept.getStatus(), dept.getDepartCode(), dept.getDepartName(),
				dept.getRegionCode(), dept.getSource(), dept.getOrgCode(), dept.getDisplayOrder(), dept.getChnlLevel(), dept.getId() };
	}

	@Override
	public void insert(OrgDept dept) {
		dept.setId(insert("INSERT INTO DEPART (" + COLUMNS + ") VALUES " + MARKS, "ID", Arrays.copyOf(values(dept), 10)));
	}

	@Override
	public void update(OrgDept dept) {
		if (jdbc.update("UPDATE DEPART SET (" + COLUMNS + ") = " + MARKS + " WHERE ID = ?", values(dept)) == 0) {
			throw new ServiceException("department %s not found", String.valueOf(dept.getId()));
		}
	}

	/** The sibling of departType just before (or after) the node by DISPLAY_ORDER, then ID. */
	private OrgDept sibling(Long id, Integer departType, boolean before) {
		Conditions where = new Conditions().and("N.ID = ?", id).and("S.PARENT_ID IS NOT DISTINCT FROM N.PARENT_ID").eq("S.DEPART_TYPE", departType)
				.and("(S.DISPLAY_ORDER, S.ID) " + (before ? "<" : ">") + " (N.DISPLAY_ORDER, N.ID)");
		String direction = before ? " DESC" : "";
		return bean(OrgDept.class, "SELECT S.* FROM DEPART S, DEPART N" + where.sql() + " ORDER BY S.DISPLAY_ORDER" + direction + ", S.ID" + direction
				+ " LIMIT 1", where.args());
	}

	@Override
	public OrgDept selectUpDeptByID(Long id, Integer departType) {
		return sibling(id, departType, true);
	}

	@Override
	public OrgDept selectDownDeptByID(Long id, Integer departType) {
		return sibling(id, departType, false);
	}

	/** Swaps DISPLAY_ORDER with the sibling of the node's own type before (or after) it. */
	private void move(Long id, boolean up) {
		OrgDept node = selectByID(id);
		OrgDept other = sibling(id, node.getDepartType(), up);
		if (other != null) {
			jdbc.update(SET_ORDER, other.getDisplayOrder(), id);
			jdbc.update(SET_ORDER, node.getDisplayOrder(), other.getId());
		}
	}

	@Override
	public void upDept(Long id) {
		move(id, true);
	}

	@Override
	public void downDept(Long id) {
		move(id, false);
	}

	@Override
	public Page<OrgDept> selectByParentID(Long parentChnlId, Page<OrgDept> dept) {
		return selectByParentIDAndChildName(parentChnlId, null, dept);
	}

	@Override
	public Page<OrgDept> selectByParentIDAndChildName(Long parentId, String name, Page<OrgDept> selectPage) {
		Conditions where = new Conditions().eq("PARENT_ID", parentId).like("DEPART_NAME", name);
		return page(selectPage, "SELECT * FROM DEPART" + where.sql() + " ORDER BY DISPLAY_ORDER, ID", BeanPropertyRowMapper.newInstance(OrgDept.class), where.args());
	}

	@Override
	public List<Map<String, Object>> getAreaByParentCode(String areaCode, String typeCode) {
		return areas(new Conditions().eq("PARENT_CODE", areaCode).eq("TYPE_CODE", typeCode));
	}

	@Override
	public Map<String, Object> getAreaByCode(String areaCode) {
		return map(AREAS + " WHERE AREA_CODE = ?", areaCode);
	}

	@Override
	public List<? extends Object> getChildrenDeptTreeById(String id, String regionCode, String status, String source, String code, String orgCode) {
		return children(CHECKED_NODES, id, filter(null, regionCode, status, source, code, orgCode));
	}

	@Override
	public List<? extends Object> getChildrenDeptTreeById_nocheck(String id, String regionCode, String status, String source, String code, String orgCode) {
		return children(NODES, id, filter(null, regionCode, status, source, code, orgCode));
	}

	@Override
	public List<Map<String, Object>> getPubAreaByParentCode(String parentCode, String areaCode) {
		return areas(new Conditions().eq("PARENT_CODE", parentCode).eq("AREA_CODE", areaCode));
	}

	/** Sets HIDDEN 1 and logs each node's code in codeColumn. */
	private void hide(List<String> ids, String userCode, String codeColumn) {
		String in = " WHERE ID IN " + Conditions.placeholders(ids);
		DepartChannelLog log = new DepartChannelLog();
		log.setUserCode(userCode);
		log.setOperTime(LocalDateTime.now().withNano(0).toString());
		insertHiddenLog(log);
		insertHiddenDetailLog(beans(DepartChannelDetailLog.class, "SELECT ? AS LOG_ID, ? AS OPER_TIME, DEPART_CODE AS " + codeColumn + " FROM DEPART" + in,
				Stream.concat(Stream.of(log.getLogId(), log.getOperTime()), ids.stream()).toArray()));
		jdbc.update("UPDATE DEPART SET HIDDEN = 1" + in, ids.toArray());
	}

	@Override
	public void isHidden(List<String> ids, String userCode) {
		hide(ids, userCode, "DEPART_CODE");
	}

	@Override
	public void isHiddenChen(List<String> ids, String userCode) {
		hide(ids, userCode, "CHANNEL_CODE");
	}

	@Override
	public List<Map<Object, Object>> selectChanTree(String type, String callerType, String callerCode, String statue, String code, String orgCode) {
		return tree(NODES, caller(filter(type, null, statue, null, code, orgCode), callerType, callerCode));
	}

	@Override
	public List<Map<Object, Object>> getChildrenChanDeptTreeById(String id, String callerType, String callerCode, String status, String code, String orgCode) {
		return children(NODES, id, caller(filter(null, null, status, null, code, orgCode), callerType, callerCode));
	}

	/** Channels (DEPART_TYPE 2) whose name contains chnlName. */
	@Override
	public List<Map<Object, Object>> searchChnlTree(String callerType, String callerCode, String status, String source, String chnlName) {
		return tree(NODES, caller(filter("2", null, status, source, null, null).like("D.DEPART_NAME", chnlName), callerType, callerCode));
	}

	@Override
	public void insertHiddenLog(DepartChannelLog hiddenLog) {
		hiddenLog.setLogId(insert("INSERT INTO DEPART_CHANNEL_LOG (USER_CODE, OPER_TIME) VALUES (?, ?)", "LOG_ID", hiddenLog.getUserCode(), hiddenLog.getOperTime()));
	}

	@Override
	public void insertHiddenDetailLog(List<DepartChannelDetailLog> hiddenDetailLogList) {
		for (DepartChannelDetailLog detail : hiddenDetailLogList) {
			jdbc.update("INSERT INTO DEPART_CHANNEL_DETAIL_LOG (LOG_ID, DEPART_CODE, CHANNEL_CODE, OPER_TIME) VALUES (?, ?, ?, ?)", detail.getLogId(),
					detail.getDepartCode(), detail.getChannelCode(), detail.getOperTime());
		}
	}

	private List<OrgDepart> departs(Conditions where) {
		return beans(OrgDepart.class, "SELECT DEPART_CODE, DEPART_NAME, REGION_CODE AS AREA_CODE FROM DEPART" + where.sql()
				+ " ORDER BY DISPLAY_ORDER, ID", where.args());
	}

	/** Narrowed by areaCode, departCode and departName (contains). */
	@Override
	public List<OrgDepart> queryDepartListByArea(OrgDepart departInfo) {
		return departs(new Conditions().eq("REGION_CODE", departInfo.getAreaCode()).eq("DEPART_CODE", departInfo.getDepartCode())
				.like("DEPART_NAME", departInfo.getDepartName()));
	}

	@Override
	public List<String> querySubDepartCodesAll(String departCode) {
		return subCodes(departCode, null);
	}

	@Override
	public List<OrgDepart> queryDepartListByName(List<String> departCodes, String departName) {
		return departs(new Conditions().in("DEPART_CODE", departCodes).like("DEPART_NAME", departName));
	}
}
