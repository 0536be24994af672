/*
 * Manages per-system gray lists, where each GRAY_USER row pairs a USER_ID with a SYSTEM_CODE.
 * Staff queries read a derived table that joins STAFF to USERSINFO by login name and to DEPART by
 * channel code. The shared GRAY subquery splits staff into those inside or outside one system's
 * list.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.OrgStaff;
import com.zenronix.esb.sysmgr.service.*;

/** SYSTEM_INFO, GRAY_USER; ids are USERSINFO.USER_ID; staff rows carry userId and departOrChnlName. */
public class GrayManagerServiceImpl extends BeanRowSupport implements GrayManagerService {

	/**
	 * Takes the system code as its only argument. Prefixing NOT selects the users outside the
	 * list.
	 */
	private static final String GRAY = "USER_ID IN (SELECT USER_ID FROM GRAY_USER WHERE SYSTEM_CODE = ?)";

	public GrayManagerServiceImpl(JdbcTemplate jdbc) {
		// The LEFT JOIN keeps staff without a matching DEPART row; their departOrChnlName is then
		// null.
		super(jdbc, "(SELECT S.*, USER_ID, DEPART_NAME DEPART_OR_CHNL_NAME FROM STAFF S JOIN USERSINFO ON LOGIN_NAME = STAFF_NO"
				+ " LEFT JOIN DEPART ON DEPART_CODE = CHNL_CODE) T");
	}

	@Override
	public List<Map<String, Object>> selectSystems() {
		return maps("SELECT * FROM SYSTEM_INFO ORDER BY SYSTEM_CODE");
	}

	@Override
	public List<Map<String, Object>> selectSystems1() {
		return selectSystems();
	}

	@Override
	public Page<Map<String, Object>> selectUnGrayStaff(OrgStaff staff, Page<Map<String, Object>> page, String systemCode) {
		// The staff criteria come from filter; the system code is bound to the GRAY subquery.
		return page(page, filter(staff).and("NOT " + GRAY, systemCode));
	}

	@Override
	public Page<Map<String, Object>> selectGrayStaff(OrgStaff staff, Page<Map<String, Object>> page, String systemCode) {
		return page(page, filter(staff).and(GRAY, systemCode));
	}

	/** Skips unknown and already gray users. */
	@Override
	public int addGray(List<Long> ids, String systemCode) {
		// Arguments in order: the code to store, the code for GRAY, then the id array bound to
		// ANY(?). Returns the number of rows inserted.
		return jdbc.update("INSERT INTO GRAY_USER SELECT USER_ID, ? FROM USERSINFO WHERE NOT " + GRAY + " AND USER_ID = ANY(?)", systemCode, systemCode,
				ids.toArray());
	}

	@Override
	public int deleteGray(List<Long> ids, String systemCode) {
		// Returns the number of rows removed. Ids that are not in this system's list are ignored.
		return jdbc.update("DELETE FROM GRAY_USER WHERE SYSTEM_CODE = ? AND USER_ID = ANY(?)", systemCode, ids.toArray());
	}
}
