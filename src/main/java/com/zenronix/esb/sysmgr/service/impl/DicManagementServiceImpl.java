/*
 * Maintains dictionary entries in DICTIONARY, where root entries have a null PARENT_ID and value
 * entries point at a parent through it. Reads return maps of all columns. Writes take a
 * DicDictionary bean, and addDic stores the database-generated AUTO_ID back on it so the caller
 * can use it afterwards.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.*;
import com.zenronix.esb.sysmgr.po.DicDictionary;
import com.zenronix.esb.sysmgr.service.DicManagementService;

/**
 * 数据字典管理, over the DICTIONARY table.
 */
public class DicManagementServiceImpl extends JdbcServiceSupport implements DicManagementService {

	/**
	 * Holds the whole SELECT prefix; each query appends its own WHERE and ORDER BY.
	 */
	static final String COLUMNS = "SELECT * FROM DICTIONARY";

	public DicManagementServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public List<Map<String, Object>> queryDicRoot() {
		return maps(COLUMNS + " WHERE PARENT_ID IS NULL ORDER BY DISPLAY_ORDER, AUTO_ID");
	}

	/**
	 * params keys: parentId, dicKey, dicValue (contains).
	 */
	@Override
	public List<Map<String, Object>> queryDicValue(Page<?> page, Map<String, Object> params) {
		// A null map becomes an empty one, so the get calls below return null instead of throwing.
		params = params == null ? Collections.emptyMap() : params;
		// PARENT_ID IS NOT NULL keeps root entries out even when no parentId is given.
		Conditions where = new Conditions().and("PARENT_ID IS NOT NULL").eq("PARENT_ID", params.get("parentId"))
				.eq("DIC_KEY", params.get("dicKey")).like("DIC_VALUE", (String) params.get("dicValue"));
		// Unlike page(), pageRows only sets the count and page number on page and returns the
		// rows, leaving the page's record list untouched.
		return pageRows(page, COLUMNS + where.sql() + " ORDER BY DISPLAY_ORDER, AUTO_ID",
				CamelCaseRowMapper.<String, Object>get(), where.args());
	}

	@Override
	public Map<String, Object> selectByPrimaryKey(Long id) {
		// map returns the first row, or null when no entry has this id.
		return map(COLUMNS + " WHERE AUTO_ID = ?", id);
	}

	@Override
	public void addDic(DicDictionary dictionary) {
		// insert reads back the AUTO_ID the database generated, and it is set on the bean.
		dictionary.setAutoId(insert("INSERT INTO DICTIONARY (PARENT_ID, DIC_KEY, DIC_VALUE, DISPLAY_ORDER, REMARK) VALUES (?, ?, ?, ?, ?)",
				"AUTO_ID", dictionary.getParentId(), dictionary.getDicKey(), dictionary.getDicValue(),
				dictionary.getDisplayOrder(), dictionary.getRemark()));
	}

	@Override
	public void updateByPrimaryKey(DicDictionary dictionary) {
		int updated = jdbc.update("UPDATE DICTIONARY SET PARENT_ID = ?, DIC_KEY = ?, DIC_VALUE = ?, DISPLAY_ORDER = ?, REMARK = ? WHERE AUTO_ID = ?",
				dictionary.getParentId(), dictionary.getDicKey(), dictionary.getDicValue(), dictionary.getDisplayOrder(),
				dictionary.getRemark(), dictionary.getAutoId());
		// Zero updated rows means no entry has that AUTO_ID, which is raised as a ServiceException
		// rather than ignored.
		if (updated == 0) {
			throw new ServiceException("dictionary entry %s not found", String.valueOf(dictionary.getAutoId()));
		}
	}

	@Override
	public void deleteByPrimaryKey(List<Long> ids) {
		// Nothing is deleted unless Conditions.isSet accepts the list.
		if (Conditions.isSet(ids)) {
			// The ids are the positional arguments, so there is one placeholder per id.
			jdbc.update("DELETE FROM DICTIONARY WHERE AUTO_ID IN " + Conditions.placeholders(ids), ids.toArray());
		}
	}
}
