package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.function.IntSupplier;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.constant.BaseRspConstants;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.*;
import com.zenronix.esb.sysmgr.service.ProcessApproveService;

/**
 * 审批节点, over APPROVE_NODE; taskId is APPROVE_NODE_ID; add and update return rspCode and rspDesc (BaseRspConstants).
 */
public class ProcessApproveServiceImpl extends BeanRowSupport implements ProcessApproveService {

	public ProcessApproveServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	/**
	 * province, eparchy, county: the applying province, area and county codes.
	 */
	@Override
	public Page<Map<String, Object>> queryApproveStaffList(ProcessApproveSearchInfo info, Page<Map<String, Object>> page) {
		Conditions where = filter("APPROVE_NODE", info).eq("PROVINCE_CODE", info.getProvince()).eq("APPLY_AREA_CODE", info.getEparchy())
				.eq("APPLY_COUNTY_CODE", info.getCounty());
		return page(page, "SELECT * FROM APPROVE_NODE" + where.sql() + " ORDER BY APPROVE_NODE_ID", CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public Map<String, Object> addApproveStaff(ProcessApprovePO info) {
		return save(info, null, () -> insertRow("APPROVE_NODE", info));
	}

	@Override
	public Map<String, Object> updateApproveStaff(ProcessApprovePO info) {
		return save(info, info.getApproveNodeId(), () -> updateRow("APPROVE_NODE", "APPROVE_NODE_ID", info));
	}

	/**
	 * Refused where a node other than nodeId is kept for the process type and applying department.
	 */
	private Map<String, Object> save(ProcessApprovePO info, Long nodeId, IntSupplier write) {
		int clashes = jdbc.queryForObject("SELECT COUNT(*) FROM APPROVE_NODE WHERE PROCESS_TYPE = ? AND APPLY_DEPART_CODE = ?"
				+ " AND APPROVE_NODE_ID IS DISTINCT FROM ?",
				Integer.class, info.getProcessType(), info.getApplyDepartCode(), nodeId);
		boolean saved = clashes == 0 && write.getAsInt() > 0;
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("rspCode", saved ? BaseRspConstants.RSP_CODE_SUCCESS : BaseRspConstants.RSP_CODE_FAILUR);
		result.put("rspDesc", saved ? BaseRspConstants.RSP_DESC_SUCCESS : clashes > 0 ? "该流程类型和申请部门已有审批节点" : "审批节点不存在");
		return result;
	}

	@Override
	public void deleteApproveStaffs(List<ProcessApprovePO> infos) {
		updateIn("DELETE FROM APPROVE_NODE WHERE APPROVE_NODE_ID IN ",
				infos.stream().map(ProcessApprovePO::getApproveNodeId).collect(Collectors.toList()));
	}

	@Override
	public ProcessApprovePO queryApproveStaff(String taskId) {
		return bean(ProcessApprovePO.class, "SELECT * FROM APPROVE_NODE WHERE APPROVE_NODE_ID = ?", taskId);
	}
}
