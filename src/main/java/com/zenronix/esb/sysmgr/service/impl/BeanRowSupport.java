package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Stream;

import org.springframework.cglib.beans.BeanMap;
import org.springframework.jdbc.core.*;
import org.springframework.jdbc.support.JdbcUtils;

import com.zenronix.esb.sysmgr.common.utils.*;

/**
 * Rows of a table (or aliased subquery) filtered and written by the set properties or map keys named as their columns
 * (operTime: OPER_TIME); an unset property leaves its column alone. range: a column and the keys of its bounds.
 * A service of one table names it, and its range, once in the constructor.
 */
abstract class BeanRowSupport extends JdbcServiceSupport {

	private final String table;
	private final String[] range;

	protected BeanRowSupport(JdbcTemplate jdbc, String table, String... range) {
		super(jdbc);
		this.table = table;
		this.range = range;
	}

	protected BeanRowSupport(JdbcTemplate jdbc) {
		this(jdbc, null);
	}

	private static Map<?, ?> properties(Object source) {
		return source == null ? Collections.emptyMap() : source instanceof Map ? (Map<?, ?>) source : BeanMap.create(source);
	}

	private Map<String, Object> setColumns(String from, Object source) {
		Map<String, Object> set = new LinkedHashMap<>();
		for (String column : jdbc.queryForRowSet("SELECT * FROM " + from + " WHERE 1 = 0").getMetaData().getColumnNames()) {
			set.put(column, properties(source).get(JdbcUtils.convertUnderscoreNameToPropertyName(column)));
		}
		set.values().removeIf(value -> !Conditions.isSet(value));
		return set;
	}

	protected Conditions filter(String from, Object source, String... range) {
		Conditions where = new Conditions();
		setColumns(from, source).forEach(where::eq);
		return range.length == 0 ? where : where.ge(range[0], properties(source).get(range[1])).le(range[0], properties(source).get(range[2]));
	}

	protected Conditions filter(Object source) {
		return filter(table, source, range);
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

	protected int insertRow(String table, Object bean) {
		Map<String, Object> set = setColumns(table, bean);
		return jdbc.update("INSERT INTO " + table + " (" + String.join(", ", set.keySet()) + ") VALUES " + Conditions.placeholders(set.keySet()),
				set.values().toArray());
	}

	protected int insertRow(Object bean) {
		return insertRow(table, bean);
	}

	protected int updateRow(String table, String key, Object bean) {
		Map<String, Object> set = setColumns(table, bean);
		List<Object> args = new ArrayList<>(set.values());
		args.add(set.get(key));
		return jdbc.update("UPDATE " + table + " SET " + String.join(" = ?, ", set.keySet()) + " = ? WHERE " + key + " = ?", args.toArray());
	}

	protected int updateRow(String key, Object bean) {
		return updateRow(table, key, bean);
	}

	/** sql ending in "IN ", run with args and then the ids; nothing when there are none. */
	protected int updateIn(String sql, List<?> ids, Object... args) {
		return Conditions.isSet(ids) ? jdbc.update(sql + Conditions.placeholders(ids), Stream.concat(Stream.of(args), ids.stream()).toArray()) : 0;
	}
}
