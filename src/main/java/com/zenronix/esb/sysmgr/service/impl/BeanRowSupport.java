package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.cglib.beans.BeanMap;
import org.springframework.jdbc.core.*;
import org.springframework.jdbc.support.JdbcUtils;

import com.zenronix.esb.sysmgr.common.utils.*;

/**
 * Rows of a table (or aliased subquery) by its first column, filtered and written by the set properties or map keys named
 * as their columns; range: a column and the keys of its bounds.
 */
abstract class BeanRowSupport extends JdbcServiceSupport {

	private final String table;
	private final String[] range;

	protected BeanRowSupport(JdbcTemplate jdbc, String table, String... range) {
		super(jdbc);
		this.table = table;
		this.range = range;
	}

	private static Map<?, ?> properties(Object source) {
		return source instanceof Map ? (Map<?, ?>) source : BeanMap.create(source);
	}

	private Map<String, Object> setColumns(Object source) {
		Map<String, Object> set = new LinkedHashMap<>();
		for (String column : jdbc.queryForRowSet("SELECT * FROM " + table + " WHERE 1 = 0").getMetaData().getColumnNames()) {
			set.put(column, properties(source).get(JdbcUtils.convertUnderscoreNameToPropertyName(column)));
		}
		set.values().removeIf(value -> !Conditions.isSet(value));
		return set;
	}

	protected Conditions filter(Object source) {
		Conditions where = new Conditions();
		setColumns(source).forEach(where::eq);
		return range.length == 0 ? where : where.ge(range[0], properties(source).get(range[1])).le(range[0], properties(source).get(range[2]));
	}

	private String select(Conditions where) {
		return "SELECT * FROM " + table + where.sql() + " ORDER BY 1";
	}

	protected <T> List<T> beans(Class<T> type, Conditions where) {
		return beans(type, select(where), where.args());
	}

	protected List<Map<String, Object>> rows(Page<?> page, Conditions where) {
		return pageRows(page, select(where), CamelCaseRowMapper.get(), where.args());
	}

	protected Page<Map<String, Object>> page(Page<Map<String, Object>> page, Conditions where) {
		page.setRecords(rows(page, where));
		return page;
	}

	protected int insertRow(Object bean) {
		Map<String, Object> set = setColumns(bean);
		return jdbc.update("INSERT INTO " + table + " (" + String.join(", ", set.keySet()) + ") VALUES " + Conditions.placeholders(set.keySet()),
				set.values().toArray());
	}

	protected int updateRow(String key, Object bean) {
		Map<String, Object> set = setColumns(bean);
		List<Object> args = new ArrayList<>(set.values());
		args.add(set.get(key));
		return jdbc.update("UPDATE " + table + " SET " + String.join(" = ?, ", set.keySet()) + " = ? WHERE " + key + " = ?", args.toArray());
	}
}
