/*
 * Manages approval nodes in APPROVE_NODE: paged search, lookup and deletion by id, and adds and
 * updates through one save path. That path first refuses a node whose process type and applying
 * department another node already has, then reports the outcome as a rspCode and rspDesc map.
 */
package com.zenronix.esb.sysmgr.service.impl;

import static com.zenronix.esb.sysmgr.common.constant.BaseRspConstants.*;

import java.util.*;
import java.util.function.IntSupplier;

import org.springframework.jdbc.core.*;

import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.*;

/** APPROVE_NODE; taskId is APPROVE_NODE_ID. */
public class ProcessApproveServiceImpl extends BeanRowSupport implements ProcessApproveService {

	public ProcessApproveServiceImpl(JdbcTemplate jdbc) {
		super(jdbc, "APPROVE_NODE");
	}

	@Override
	public Page<Map<String, Object>> queryApproveStaffList(ProcessApproveSearchInfo info, Page<Map<String, Object>> page) {
		return page(page, filter(info).eq("PROVINCE_CODE", info.getProvince()).eq("APPLY_AREA_CODE", info.getEparchy())
				.eq("APPLY_COUNTY_CODE", info.getCounty()));
	}

	@Override
	public Map<String, Object> addApproveStaff(ProcessApprovePO info) {
		return save(info, () -> insertRow(info));
	}

	@Override
	public Map<String, Object> updateApproveStaff(ProcessApprovePO info) {
		return save(info, () -> updateRow("APPROVE_NODE_ID", info));
	}

	/** Refused where another node has the process type and applying department. */
	private Map<String, Object> save(ProcessApprovePO info, IntSupplier write) {
		// IS DISTINCT FROM treats a null id as a value, so on add every node with the same pair
		// counts, while an update of node 5 leaves node 5 itself out.
		boolean clash = jdbc.queryForObject("SELECT COUNT(*) FROM APPROVE_NODE WHERE PROCESS_TYPE = ? AND APPLY_DEPART_CODE = ? AND APPROVE_NODE_ID"
				+ " IS DISTINCT FROM ?", Integer.class, info.getProcessType(), info.getApplyDepartCode(), info.getApproveNodeId()) > 0;
		// The write runs only when there is no clash; an update that changes no row gets the
		// not-exists text.
		String desc = clash ? "审批节点已存在" : write.getAsInt() > 0 ? RSP_DESC_SUCCESS : "审批节点不存在";
		Map<String, Object> result = new HashMap<>();
		// The code is success only when the description is the success text.
		result.put("rspCode", RSP_DESC_SUCCESS.equals(desc) ? RSP_CODE_SUCCESS : RSP_CODE_FAILUR);
		result.put("rspDesc", desc);
		return result;
	}

	@Override
	public void deleteApproveStaffs(List<ProcessApprovePO> infos) {
		infos.forEach(info -> jdbc.update("DELETE FROM APPROVE_NODE WHERE APPROVE_NODE_ID = ?", info.getApproveNodeId()));
	}

	@Override
	public ProcessApprovePO queryApproveStaff(String taskId) {
		return bean(ProcessApprovePO.class, "SELECT * FROM APPROVE_NODE WHERE APPROVE_NODE_ID = ?", taskId);
	}
}
