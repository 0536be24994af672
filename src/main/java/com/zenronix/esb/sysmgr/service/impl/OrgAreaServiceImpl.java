package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.OrgDept;
import com.zenronix.esb.sysmgr.service.OrgAreaService;

/** 行政区划 over AREA. */
public class OrgAreaServiceImpl extends JdbcServiceSupport implements OrgAreaService {

	public OrgAreaServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/** Areas with TYPE_CODE at most typeCode, within areaCode: the area and the two levels below it. */
	@Override
	public List<Map<Object, Object>> selectTree(String typeCode, String areaCode) {
		Conditions where = new Conditions().le("A.TYPE_CODE", typeCode);
		if (Conditions.isSet(areaCode)) {
			where.and("? IN (A.AREA_CODE, A.PARENT_CODE, P.PARENT_CODE)", areaCode);
		}
		return OrgDeptServiceImpl.tree(maps("SELECT A.AREA_CODE AS ID, A.PARENT_CODE AS PARENT_ID, A.AREA_NAME AS TEXT FROM AREA A"
				+ " LEFT JOIN AREA P ON P.AREA_CODE = A.PARENT_CODE" + where.sql() + " ORDER BY ID", where.args()));
	}

	/** Areas under parentCode as OrgDept: regionCode the area code, departName its name. */
	@Override
	public Page<OrgDept> getChildrenArea(String parentCode, Page<OrgDept> parParams) {
		Conditions where = new Conditions().eq("PARENT_CODE", parentCode);
		return page(parParams, "SELECT AREA_CODE AS REGION_CODE, AREA_NAME AS DEPART_NAME FROM AREA" + where.sql() + " ORDER BY AREA_CODE",
				BeanPropertyRowMapper.newInstance(OrgDept.class), where.args());
	}
}
