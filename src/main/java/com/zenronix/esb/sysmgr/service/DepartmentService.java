/*
 * Declares reads of Department objects: all of them, a batch by an id list, or one by id.
 */
package com.zenronix.esb.sysmgr.service;

import com.zenronix.esb.sysmgr.domain.Department;

import java.util.List;

public interface DepartmentService {
	/**
	 * desc:加载所有数据
	 * @return
	 */
	List<Department> queryAllDepartments();
	/**
	 * Batch counterpart of queryDepartmentByDeptId below.
	 */
	List<Department> queryDepartmentsByDeptIds(List<Long> deptIds);
	Department queryDepartmentByDeptId(Long deptId);
}
