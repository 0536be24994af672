package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;
import java.util.stream.Stream;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.JdbcUtils;

import com.zenronix.esb.sysmgr.common.utils.Conditions;

/**
 * Rows inserted, updated and filtered by the set properties (or map keys) named after their columns (operTime: OPER_TIME);
 * an unset property leaves its column alone.
 */
abstract class BeanRowSupport extends JdbcServiceSupport {

	protected BeanRowSupport(JdbcTemplate jdbc) {
		super(jdbc);
	}

	private static Object property(Object source, String name) {
		if (source instanceof Map) {
			return ((Map<?, ?>) source).get(name);
		}
		BeanWrapperImpl bean = new BeanWrapperImpl(source);
		return bean.isReadableProperty(name) ? bean.getPropertyValue(name) : null;
	}

	/**
	 * The columns of from (a table or aliased subquery) whose property is set, with their values.
	 */
	private Map<String, Object> setColumns(String from, Object source) {
		Map<String, Object> set = new LinkedHashMap<String, Object>();
		for (String column : jdbc.queryForRowSet("SELECT * FROM " + from + " WHERE 1 = 0").getMetaData().getColumnNames()) {
			Object value = property(source, JdbcUtils.convertUnderscoreNameToPropertyName(column));
			if (Conditions.isSet(value)) {
				set.put(column, value);
			}
		}
		return set;
	}

	/**
	 * Each set property, and range: column, start and end property.
	 */
	protected Conditions filter(String from, Object source, String... range) {
		Conditions where = new Conditions();
		setColumns(from, source).forEach(where::eq);
		return range.length == 0 ? where : where.ge(range[0], property(source, range[1])).le(range[0], property(source, range[2]));
	}

	protected int insertRow(String table, Object bean) {
		Map<String, Object> set = setColumns(table, bean);
		return jdbc.update("INSERT INTO " + table + " (" + String.join(", ", set.keySet()) + ") VALUES " + Conditions.placeholders(set.keySet()),
				set.values().toArray());
	}

	protected int updateRow(String table, String key, Object bean) {
		Map<String, Object> set = setColumns(table, bean);
		Object id = set.remove(key);
		return jdbc.update("UPDATE " + table + " SET " + String.join(" = ?, ", set.keySet()) + " = ? WHERE " + key + " = ?",
				Stream.concat(set.values().stream(), Stream.of(id)).toArray());
	}

	protected int updateIn(String sql, List<?> ids, Object... args) {
		return Conditions.isSet(ids) ? jdbc.update(sql + Conditions.placeholders(ids), Stream.concat(Stream.of(args), ids.stream()).toArray()) : 0;
	}
}
