/*
 * Serves the organisation tree in DEPART: tree views, paged children, create/update/delete,
 * reordering among siblings, hiding with audit logs, and lookups in AREA. Tree queries follow one
 * path: equality filters, then an optional restriction to the caller's subtree, then the
 * hidden-subtree exclusion, after which tree() nests the flat rows. Sibling order is the pair
 * (DISPLAY_ORDER, ID), used both for listing and for the up/down moves, which swap display orders
 * with the nearest sibling. Hiding writes one DEPART_CHANNEL_LOG row, then one detail row per
 * hidden node, linked by the generated LOG_ID.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.time.LocalDateTime;
import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.OrgDeptService;

/** DEPART (trees leave out HIDDEN 1 nodes and all below them), AREA and the hide logs. */
public class OrgDeptServiceImpl extends BeanRowSupport implements OrgDeptService {

	/**
	 * Columns every tree node needs: its id, the parent id that tree() consumes and removes, and
	 * the name as text.
	 */
	private static final String NODES = "SELECT ID, PARENT_ID, DEPART_NAME AS TEXT";
	/**
	 * Adds a constant checked flag of false. It isn't null, so tree() keeps it on every node,
	 * while NODES trees have no checked key.
	 */
	private static final String CHECKED_NODES = NODES + ", FALSE AS CHECKED";

	public OrgDeptServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Nests rows by parentId; a row whose parent is absent is a root. */
	@SuppressWarnings("unchecked")
	static List<Map<Object, Object>> tree(List<Map<Object, Object>> rows) {
		// The first pass indexes every row by id, so a child listed before its parent still finds
		// it in the second pass.
		Map<Object, Map<Object, Object>> nodes = new HashMap<>();
		rows.forEach(row -> nodes.put(row.get("id"), row));
		List<Map<Object, Object>> roots = new ArrayList<>();
		for (Map<Object, Object> row : rows) {
			// Null columns are dropped. Leaf nodes from children() therefore carry no state key,
			// and a null parentId leaves the row a root.
			row.values().removeIf(Objects::isNull);
			// parentId is removed from the row, so output nodes nest only through children lists.
			// Example: rows {id 1}, {id 2, parentId 1} and {id 3, parentId 9} give roots 1 and 3,
			// with 2 in 1's children.
			Map<Object, Object> parent = nodes.get(row.remove("parentId"));
			((List<Object>) (parent == null ? roots : parent.computeIfAbsent("children", key -> new ArrayList<>()))).add(row);
		}
		// Roots and each children list keep the input order, that is, the SQL ORDER BY.
		return roots;
	}

	private List<Map<Object, Object>> tree(String columns, Conditions where) {
		// The recursive H collects every HIDDEN 1 node and, level by level, all of its
		// descendants; NOT IN removes them all. Because the rows are also filtered, a node whose
		// parent was filtered out comes back as a root.
		return tree(maps(columns + " FROM DEPART D" + where.and("ID NOT IN (WITH RECURSIVE H(ID) AS (SELECT ID FROM DEPART WHERE HIDDEN = 1 UNION ALL SELECT C.ID FROM DEPART C JOIN H ON C.PARENT_ID = H.ID) SELECT ID FROM H)").sql() + " ORDER BY DISPLAY_ORDER, ID", where.args()));
	}

	private List<Map<Object, Object>> children(String columns, String id, Conditions where) {
		// STATE is 'closed' when the node has a child with HIDDEN other than 1; otherwise it is
		// null and tree() drops it. All rows share PARENT_ID = id, so none of their parents is
		// present and the result is a flat list of direct children.
		return tree(columns + ", CASE WHEN EXISTS (SELECT 1 FROM DEPART C WHERE C.PARENT_ID = D.ID AND C.HIDDEN <> 1) THEN 'closed' END AS STATE",
				where.and("PARENT_ID = ?", id));
	}

	private static Conditions filter(String type, String regionCode, String status, String source, String code, String orgCode) {
		// Each argument is compared for equality with one DEPART column. Every tree query uses
		// this six-slot filter and passes null for the slots it doesn't use.
		return new Conditions().eq("DEPART_TYPE", type).eq("REGION_CODE", regionCode).eq("STATUS", status).eq("SOURCE", source).eq("DEPART_CODE", code)
				.eq("ORG_CODE", orgCode);
	}

	/** The caller (a DEPART_CODE, of DEPART_TYPE callerType) sees its node and all below; a null callerCode sees all. */
	private Conditions caller(Conditions where, String callerType, String callerCode) {
		List<String> codes = subCodes(callerCode, callerType);
		// With callerCode set, DEPART_CODE must be the caller node's code or a descendant's.
		// Example: a caller A with children B and C adds DEPART_CODE IN (?, ?, ?) bound to A, B
		// and C.
		return Conditions.isSet(callerCode) ? where.and("DEPART_CODE IN " + Conditions.placeholders(codes), codes.toArray()) : where;
	}

	private List<String> subCodes(String code, String type) {
		// The start rows have DEPART_CODE equal to code and, when a type is given, that
		// DEPART_TYPE.
		Conditions top = new Conditions().and("DEPART_CODE = ?", code).eq("DEPART_TYPE", type);
		// The recursive S walks down PARENT_ID from the start rows and returns their codes plus
		// all descendants' codes, in no guaranteed order. Hidden nodes are not excluded here.
		return jdbc.queryForList("WITH RECURSIVE S(ID, CODE) AS (SELECT ID, DEPART_CODE FROM DEPART" + top.sql()
				+ " UNION ALL SELECT D.ID, D.DEPART_CODE FROM DEPART D, S WHERE D.PARENT_ID = S.ID) SELECT CODE FROM S", String.class, top.args());
	}

	@Override
	public List<Map<String, Object>> getAllProvinces() {
		// Provinces are the AREA rows of TYPE_CODE 1; no parent code is given.
		return getAreaByParentCode(null, "1");
	}

	@Override
	public OrgDept selectByID(Long chnlId) {
		// bean returns null when no row has this id.
		return bean(OrgDept.class, "SELECT * FROM DEPART WHERE ID = ?", chnlId);
	}

	/** The DEPART row with parentName and areaName. */
	@Override
	public Map<Object, Object> selectTextByID(Long id) {
		// Both joins are LEFT, so a root node or one without a matching AREA still comes back,
		// with a null parentName or areaName.
		return map("SELECT D.*, P.DEPART_NAME AS PARENT_NAME, AREA_NAME FROM DEPART D LEFT JOIN DEPART P ON P.ID = D.PARENT_ID"
				+ " LEFT JOIN AREA ON AREA_CODE = D.REGION_CODE WHERE D.ID = ?", id);
	}

	@Override
	public List<Map<Object, Object>> selectTree(String type, String regionCode, String status, String source, String orgCode) {
		// No DEPART_CODE filter is passed; the hidden-subtree exclusion still applies.
		return tree(NODES, filter(type, regionCode, status, source, null, orgCode));
	}

	/** processType2 matches no DEPART column. */
	@Override
	public List<Map<Object, Object>> selectTree1_nocheck(String type, String regionCode, String status, String source, String orgCode, String processType2) {
		return selectTree(type, regionCode, status, source, orgCode);
	}

	@Override
	public List<Map<Object, Object>> selectTree1(String type, String regionCode, String status, String source, String orgCode, String processType2) {
		// Like selectTree, but every node also carries checked false. processType2 is not used.
		return tree(CHECKED_NODES, filter(type, regionCode, status, source, null, orgCode));
	}

	@Override
	public void deleteByIDs(List<Long> chnlIds) {
		updateIn("DELETE FROM DEPART WHERE ID IN ", chnlIds);
	}

	@Override
	public void deleteByID(Long id) {
		// The single id is wrapped in a list, so both deletes run the same statement.
		deleteByIDs(Arrays.asList(id));
	}

	/** Without a display order, the new id is its order; without a status, it is active (1). */
	@Override
	public void insert(OrgDept dept) {
		// A row of all defaults is inserted first, only to get the generated ID, because the
		// default display order depends on it.
		dept.setId(insert("INSERT INTO DEPART DEFAULT VALUES", "ID"));
		// Example: a new ID 42 with no display order gets DISPLAY_ORDER 42.
		dept.setDisplayOrder(Optional.ofNullable(dept.getDisplayOrder()).orElse(dept.getId().intValue()));
		dept.setStatus(Optional.ofNullable(dept.getStatus()).orElse(1));
		// update then writes every bean field, nulls included, onto the new row. Between the two
		// statements the row holds only default values.
		update(dept);
	}

	@Override
	public void update(OrgDept dept) {
		// The row-value SET overwrites all ten columns from the bean, so null fields clear stored
		// values. HIDDEN is not among them.
		if (jdbc.update("UPDATE DEPART SET (PARENT_ID, DEPART_TYPE, STATUS, DEPART_CODE, DEPART_NAME, REGION_CODE, SOURCE, ORG_CODE, DISPLAY_ORDER, CHNL_LEVEL)"
				+ " = (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) WHERE ID = ?", dept.getParentId(), dept.getDepartType(), dept.getStatus(), dept.getDepartCode(),
				dept.getDepartName(), dept.getRegionCode(), dept.getSource(), dept.getOrgCode(), dept.getDisplayOrder(), dept.getChnlLevel(), dept.getId()) == 0) {
			// Zero rows updated means no DEPART row has that id.
			throw new ServiceException("department %s not found", String.valueOf(dept.getId()));
		}
	}

	private OrgDept sibling(Long id, Integer departType, boolean before) {
		// N is the reference node and S the candidates. They must have the same parent, with IS
		// NOT DISTINCT FROM letting two roots with null parents match. When departType is given
		// they must share that type. They must lie strictly before or after N in (DISPLAY_ORDER,
		// ID) order.
		Conditions where = new Conditions().and("N.ID = ?", id).and("S.PARENT_ID IS NOT DISTINCT FROM N.PARENT_ID").eq("S.DEPART_TYPE", departType)
				.and("(S.DISPLAY_ORDER, S.ID) " + (before ? "<" : ">") + " (N.DISPLAY_ORDER, N.ID)");
		// Sorting descending for before puts the nearest preceding sibling first, and bean takes
		// it, or null at the edge. Example: siblings (1,10), (2,5), (2,8) with N = (2,8): before
		// gives (2,5), after gives null.
		return bean(OrgDept.class, "SELECT S.* FROM DEPART S, DEPART N" + where.sql() + " ORDER BY (S.DISPLAY_ORDER, S.ID)" + (before ? " DESC" : ""), where.args());
	}

	@Override
	public OrgDept selectUpDeptByID(Long id, Integer departType) {
		return sibling(id, departType, true);
	}

	@Override
	public OrgDept selectDownDeptByID(Long id, Integer departType) {
		return sibling(id, departType, false);
	}

	private void move(Long id, boolean up) {
		// The node is loaded first for its type and current display order. An unknown id fails
		// instead of doing nothing.
		OrgDept node = selectByID(id);
		if (node == null) {
			throw new ServiceException("department %s not found", String.valueOf(id));
		}
		// Up asks for the preceding sibling of the same type, down for the following one.
		OrgDept other = sibling(id, node.getDepartType(), up);
		if (other != null) {
			// One statement swaps the two orders. Example: node 7 at order 3 moving up past node 5
			// at order 2 ends with node 7 at 2 and node 5 at 3. At the first or last position
			// nothing is updated.
			jdbc.update("UPDATE DEPART SET DISPLAY_ORDER = CASE ID WHEN ? THEN ? ELSE ? END WHERE ID IN (?, ?)", id, other.getDisplayOrder(),
					node.getDisplayOrder(), id, other.getId());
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
		// ID breaks ties in DISPLAY_ORDER, so LIMIT/OFFSET pages stay stable.
		return page(selectPage, "SELECT * FROM DEPART" + where.sql() + " ORDER BY DISPLAY_ORDER, ID", BeanPropertyRowMapper.newInstance(OrgDept.class), where.args());
	}

	private List<Map<String, Object>> areas(String parentCode, String column, String value) {
		// column names the AREA column compared with value, so one query serves lookups by type
		// and by code.
		Conditions where = new Conditions().eq("PARENT_CODE", parentCode).eq(column, value);
		return maps("SELECT * FROM AREA" + where.sql() + " ORDER BY AREA_CODE", where.args());
	}

	@Override
	public List<Map<String, Object>> getAreaByParentCode(String areaCode, String typeCode) {
		// areaCode is used as the parent code here, and typeCode as the type to match.
		return areas(areaCode, "TYPE_CODE", typeCode);
	}

	@Override
	public Map<String, Object> getAreaByCode(String areaCode) {
		// Matches AREA_CODE with no parent code given and keeps the first row, or null.
		return getPubAreaByParentCode(null, areaCode).stream().findFirst().orElse(null);
	}

	@Override
	public List<Map<String, Object>> getPubAreaByParentCode(String parentCode, String areaCode) {
		return areas(parentCode, "AREA_CODE", areaCode);
	}

	@Override
	public List<?> getChildrenDeptTreeById(String id, String regionCode, String status, String source, String code, String orgCode) {
		// Direct children of id with no DEPART_TYPE filter, each flagged checked false and marked
		// closed when it has visible children.
		return children(CHECKED_NODES, id, filter(null, regionCode, status, source, code, orgCode));
	}

	@Override
	public List<?> getChildrenDeptTreeById_nocheck(String id, String regionCode, String status, String source, String code, String orgCode) {
		// Same as the checked variant, without the checked flag.
		return children(NODES, id, filter(null, regionCode, status, source, code, orgCode));
	}

	private void hide(List<String> ids, String userCode, String codeColumn) {
		// The same where first drives the UPDATE and is later extended with LOG_ID for the detail
		// query.
		Conditions where = new Conditions().and("ID IN " + Conditions.placeholders(ids), ids.toArray());
		// Only the listed nodes are flagged. Their descendants drop out of trees through the
		// recursive exclusion, not by being updated.
		jdbc.update("UPDATE DEPART SET HIDDEN = 1" + where.sql(), where.args());
		DepartChannelLog log = new DepartChannelLog();
		log.setUserCode(userCode);
		// Operation time as ISO-8601 local date-time text truncated to whole seconds.
		// LocalDateTime.toString leaves out the seconds field when it is zero.
		log.setOperTime(LocalDateTime.now().withNano(0).toString());
		// This must run before the detail query, because insertHiddenLog sets the generated LOG_ID
		// on log and the query binds it.
		insertHiddenLog(log);
		// Joins each hidden DEPART row with the new log row. That gives one detail bean per hidden
		// node, with the log's columns plus the node's DEPART_CODE under codeColumn, which decides
		// the bean property that receives it.
		insertHiddenDetailLog(beans(DepartChannelDetailLog.class, "SELECT L.*, DEPART_CODE AS " + codeColumn + " FROM DEPART, DEPART_CHANNEL_LOG L"
				+ where.and("LOG_ID = ?", log.getLogId()).sql(), where.args()));
	}

	@Override
	public void isHidden(List<String> ids, String userCode) {
		// Each hidden node's code lands in the detail log's departCode.
		hide(ids, userCode, "DEPART_CODE");
	}

	@Override
	public void isHiddenChen(List<String> ids, String userCode) {
		// Each hidden node's code lands in the detail log's channelCode.
		hide(ids, userCode, "CHANNEL_CODE");
	}

	@Override
	public List<Map<Object, Object>> selectChanTree(String type, String callerType, String callerCode, String status, String code, String orgCode) {
		// The caller restriction is added on top of the type, status, code and orgCode filters;
		// region and source are not filtered.
		return tree(NODES, caller(filter(type, null, status, null, code, orgCode), callerType, callerCode));
	}

	@Override
	public List<Map<Object, Object>> getChildrenChanDeptTreeById(String id, String callerType, String callerCode, String status, String code, String orgCode) {
		// Direct children of id, limited to the caller's subtree. As with children(), all of them
		// come back as roots.
		return children(NODES, id, caller(filter(null, null, status, null, code, orgCode), callerType, callerCode));
	}

	/** Channels (DEPART_TYPE 2) whose name contains chnlName. */
	@Override
	public List<Map<Object, Object>> searchChnlTree(String callerType, String callerCode, String status, String source, String chnlName) {
		// A match keeps its parent only if the parent is also a matching channel; otherwise it
		// appears as a root.
		return tree(NODES, caller(filter("2", null, status, source, null, null).like("DEPART_NAME", chnlName), callerType, callerCode));
	}

	@Override
	public void insertHiddenLog(DepartChannelLog hiddenLog) {
		// The generated LOG_ID is set on the bean, which hide() relies on for the detail query.
		hiddenLog.setLogId(insert("INSERT INTO DEPART_CHANNEL_LOG (USER_CODE, OPER_TIME) VALUES (?, ?)", "LOG_ID", hiddenLog.getUserCode(), hiddenLog.getOperTime()));
	}

	@Override
	public void insertHiddenDetailLog(List<DepartChannelDetailLog> hiddenDetailLogList) {
		// One insertRow per detail into DEPART_CHANNEL_DETAIL_LOG; an empty list inserts nothing.
		hiddenDetailLogList.forEach(detail -> insertRow("DEPART_CHANNEL_DETAIL_LOG", detail));
	}

	private List<OrgDepart> departs(Conditions where) {
		// REGION_CODE is also selected as AREA_CODE so the bean's areaCode is filled from it. The
		// order matches the sibling order used elsewhere.
		return beans(OrgDepart.class, "SELECT *, REGION_CODE AS AREA_CODE FROM DEPART" + where.sql() + " ORDER BY DISPLAY_ORDER, ID", where.args());
	}

	@Override
	public List<OrgDepart> queryDepartListByArea(OrgDepart departInfo) {
		// The region and code are matched exactly, while the name is a contains match.
		return departs(new Conditions().eq("REGION_CODE", departInfo.getAreaCode()).eq("DEPART_CODE", departInfo.getDepartCode())
				.like("DEPART_NAME", departInfo.getDepartName()));
	}

	@Override
	public List<String> querySubDepartCodesAll(String departCode) {
		// No type restriction: the codes of departCode's node and all its descendants, hidden ones
		// included.
		return subCodes(departCode, null);
	}

	@Override
	public List<OrgDepart> queryDepartListByName(List<String> departCodes, String departName) {
		// Narrows to the given codes, such as those from querySubDepartCodesAll, then by a
		// contains match on name.
		return departs(new Conditions().in("DEPART_CODE", departCodes).like("DEPART_NAME", departName));
	}
}
