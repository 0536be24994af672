package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.OrgStaff;
import com.zenronix.esb.sysmgr.service.GrayManagerService;

/**
 * 灰度管理: systems in SYSTEM_INFO, gray users in GRAY_USER. The ids are USERSINFO.USER_ID, the userId of the staff rows.
 */
public class GrayManagerServiceImpl extends BeanRowSupport implements GrayManagerService {

	private static final String STAFF = "(SELECT S.*, U.USER_ID, D.DEPART_NAME DEPART_OR_CHNL_NAME FROM STAFF S"
			+ " JOIN USERSINFO U ON U.LOGIN_NAME = S.STAFF_NO LEFT JOIN DEPART D ON D.DEPART_CODE = S.CHNL_CODE) T";

	public GrayManagerServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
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
		return staff(staff, page, systemCode, "NOT ");
	}

	@Override
	public Page<Map<String, Object>> selectGrayStaff(OrgStaff staff, Page<Map<String, Object>> page, String systemCode) {
		return staff(staff, page, systemCode, "");
	}

	private Page<Map<String, Object>> staff(OrgStaff staff, Page<Map<String, Object>> page, String systemCode, String not) {
		Conditions where = filter(STAFF, staff).and(not
				+ "EXISTS (SELECT 1 FROM GRAY_USER G WHERE G.USER_ID = T.USER_ID AND G.SYSTEM_CODE = ?)", systemCode);
		return page(page, "SELECT USER_ID, STAFF_NO, STAFF_NAME, DEPART_OR_CHNL_NAME FROM " + STAFF + where.sql() + " ORDER BY STAFF_NO",
				CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	/**
	 * Skips unknown users and those already gray for the system.
	 */
	@Override
	public int addGray(List<Long> ids, String systemCode) {
		return updateIn("INSERT INTO GRAY_USER (USER_ID, SYSTEM_CODE) SELECT USER_ID, ? FROM USERSINFO"
				+ " WHERE USER_ID NOT IN (SELECT USER_ID FROM GRAY_USER WHERE SYSTEM_CODE = ?) AND USER_ID IN ", ids, systemCode, systemCode);
	}

	@Override
	public int deleteGray(List<Long> ids, String systemCode) {
		return updateIn("DELETE FROM GRAY_USER WHERE SYSTEM_CODE = ? AND USER_ID IN ", ids, systemCode);
	}
}
