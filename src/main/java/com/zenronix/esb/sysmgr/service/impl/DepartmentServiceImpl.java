/*
 * Reads departments from DEPART as Department beans. Every public method goes through
 * queryDepartmentsByDeptIds, which adds an optional ID IN condition built by Conditions.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.utils.Conditions;
import com.zenronix.esb.sysmgr.domain.Department;
import com.zenronix.esb.sysmgr.service.DepartmentService;

/** Every DEPART row as a Department. */
public class DepartmentServiceImpl extends JdbcServiceSupport implements DepartmentService {

	public DepartmentServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<Department> queryAllDepartments() {
		return queryDepartmentsByDeptIds(null);
	}

	@Override
	public List<Department> queryDepartmentsByDeptIds(List<Long> deptIds) {
		Conditions where = new Conditions().in("ID", deptIds);
		// The aliases let the bean row mapper fill deptId, deptCode and deptName, which differ
		// from the DEPART column names.
		return beans(Department.class, "SELECT ID AS DEPT_ID, DEPART_CODE AS DEPT_CODE, DEPART_NAME AS DEPT_NAME FROM DEPART" + where.sql() + " ORDER BY ID", where.args());
	}

	@Override
	public Department queryDepartmentByDeptId(Long deptId) {
		// Wraps the one id in a list and keeps the first match, or null when no row has that id.
		return queryDepartmentsByDeptIds(Arrays.asList(deptId)).stream().findFirst().orElse(null);
	}
}
