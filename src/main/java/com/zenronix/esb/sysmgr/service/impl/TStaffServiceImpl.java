/*
 * Looks up one STAFF row by its STAFF_NO and maps its columns onto a TStaffPO; it makes no other
 * queries or writes.
 */
package com.zenronix.esb.sysmgr.service.impl;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.po.TStaffPO;
import com.zenronix.esb.sysmgr.service.TStaffService;

/**
 * STAFF.
 */
public class TStaffServiceImpl extends JdbcServiceSupport implements TStaffService {

	public TStaffServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public TStaffPO selectByStaffNo(String staffId) {
		return bean(TStaffPO.class, "SELECT * FROM STAFF WHERE STAFF_NO = ?", staffId);
	}
}
