/*
 * Tests the department tree and channel views, sibling paging and moves, hiding with logs, and
 * area trees against an embedded database. Each test instance starts with the chain C, D, H of
 * depart types 0, 1 and 2, which get ids 1, 2 and 3, built while the fields initialize. Tree
 * results are compared by their toString form, so key order and which keys appear (children,
 * checked, state) are part of each expected value.
 */
package com.zenronix.esb.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class OrganisationTest {

	private JdbcTemplate jdbc = TestDatabase.create();
	private OrgDeptServiceImpl depts = new OrgDeptServiceImpl(jdbc);
	/**
	 * Inserts C first, then D under C's id, then H under D's id; depts must stay declared above
	 * this line, because dept() uses it and field initializers run in order.
	 */
	private OrgDept channel = dept(dept(dept(null, 0, "C").getId(), 1, "D").getId(), 2, "H");

	private OrgDept dept(Long parentId, int type, String code) {
		OrgDept dept = new OrgDept();
		dept.setParentId(parentId);
		dept.setDepartType(type);
		dept.setDepartCode(code);
		dept.setDepartName(code);
		// Display order is the numeric value of the code's first character, so siblings sort by
		// code: D 68, E 69, G 71.
		dept.setDisplayOrder((int) code.charAt(0));
		depts.insert(dept);
		return dept;
	}

	@Test
	public void treesOfThreeLevels() {
		// In the full tree from the root, the leaf H carries no children key.
		assertEquals("[{id=1, text=C, children=[{id=2, text=D, children=[{id=3, text=H}]}]}]", depts.selectTree(null, null, "1", null, null).toString());
		assertEquals("[{id=3, text=H}]", depts.selectTree1_nocheck("2", null, null, null, null, null).toString());
		// Lists only the direct children of id 1; D comes with checked=false and state=closed,
		// while the nocheck form for H has neither key.
		assertEquals("[{id=2, text=D, checked=false, state=closed}]", depts.getChildrenDeptTreeById("1", null, null, null, null, null).toString());
		assertEquals("[{id=3, text=H}]", depts.getChildrenDeptTreeById_nocheck("2", null, null, null, null, null).toString());
	}

	@Test
	public void pagesAndMovesSiblings() {
		// C now has children D, E and G, ordered D, E, G by display order.
		dept(1L, 1, "E");
		dept(1L, 2, "G");
		// Page 2 with page size 2 holds only the third child, G, while the record number counts
		// all three children.
		Page<OrgDept> page = depts.selectByParentID(1L, new Page<>(2, 2));
		assertEquals(3, page.getRecordNumber());
		assertEquals("G", page.getRecords().get(0).getDepartCode());
		assertEquals(1, depts.selectByParentIDAndChildName(1L, "E", page).getRecordNumber());
		// D (id 2) has no type-1 sibling above it, and below E (id 4) the next type-2 sibling is
		// G. Moving D down puts E above it, and moving it up again restores the old order.
		assertNull(depts.selectUpDeptByID(2L, 1));
		assertEquals("G", depts.selectDownDeptByID(4L, 2).getDepartCode());
		depts.downDept(2L);
		assertEquals("E", depts.selectUpDeptByID(2L, 1).getDepartCode());
		depts.upDept(2L);
		assertNull(depts.selectUpDeptByID(2L, 1));
	}

	@Test
	public void hidesWithLog() {
		// Hiding D as user bob removes D and its subtree from the default tree, leaving C alone.
		depts.isHidden(Arrays.asList("2"), "bob");
		assertEquals("[{id=1, text=C}]", depts.selectTree(null, null, null, null, null).toString());
		depts.isHiddenChen(Arrays.asList("3"), "ann");
		// The hide calls for D and H each leave a log row with their user, which the natural join
		// reads back sorted.
		assertEquals("[annH, bobD]", jdbc.queryForList("SELECT CONCAT(USER_CODE, CHANNEL_CODE, DEPART_CODE) FROM DEPART_CHANNEL_LOG"
				+ " NATURAL JOIN DEPART_CHANNEL_DETAIL_LOG ORDER BY 1", String.class).toString());
	}

	@Test
	public void callerSeesItsNodeAndBelow() {
		// Lists C itself together with every code below it.
		assertEquals("[C, D, H]", depts.querySubDepartCodesAll("C").toString());
		// With caller code D, the channel tree starts at D instead of the root C.
		assertEquals("[{id=2, text=D, children=[{id=3, text=H}]}]", depts.selectChanTree(null, "1", "D", null, null, null).toString());
		assertEquals("[{id=2, text=D, state=closed}]", depts.getChildrenChanDeptTreeById("1", null, "D", null, null, null).toString());
	}

	@Test
	public void editsAndListsDepartmentsAndChannels() {
		ChannelPO filter = new ChannelPO();
		filter.setChnlName("H");
		// A channel name filter of H finds department H.
		assertEquals("H", new ChannelManagerServiceImpl(jdbc).queryChannelInfos(filter, new Page<>(1)).getRecords().get(0).get("departCode"));
		channel.setDepartName("new");
		depts.update(channel);
		assertEquals("new", new DepartmentServiceImpl(jdbc).queryDepartmentByDeptId(3L).getDeptName());
		depts.deleteByID(3L);
		// After id 3 is deleted, updating the same object throws ServiceException.
		assertThrows(ServiceException.class, () -> depts.update(channel));
	}

	@Test
	public void areasAsTreeAndPages() {
		seedAreas();
		OrgAreaServiceImpl areas = new OrgAreaServiceImpl(jdbc);
		// Area code P gives P's branch down to T; argument "1" gives the two top-level areas, P
		// and Q.
		assertEquals("[{id=P, text=P, children=[{id=E, text=E, children=[{id=T, text=T}]}]}]", areas.selectTree(null, "P").toString());
		assertEquals("[{id=P, text=P}, {id=Q, text=Q}]", areas.selectTree("1", null).toString());
		// Page 2 with page size 3 over four areas: the record number counts all four, and T is the
		// area expected first on the second page.
		Page<OrgDept> page = areas.getChildrenArea(null, new Page<>(2, 3));
		assertEquals(4, page.getRecordNumber());
		assertEquals("T", page.getRecords().get(0).getDepartName());
	}

	private void seedAreas() {
		// P and Q are roots, E sits under P and T under E, and type codes 1 to 3 follow that
		// depth.
		jdbc.update("INSERT INTO AREA (AREA_CODE, PARENT_CODE, TYPE_CODE, AREA_NAME) VALUES ('P', NULL, '1', 'P'), ('E', 'P', '2', 'E'), ('T', 'E', '3', 'T'), ('Q', NULL, '1', 'Q')");
	}
}
