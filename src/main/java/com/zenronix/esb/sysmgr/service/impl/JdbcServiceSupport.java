package com.zenronix.esb.sysmgr.service.impl;

import java.sql.PreparedStatement;
import java.util.*;

import org.springframework.jdbc.core.*;
import org.springframework.jdbc.support.*;

import com.zenronix.esb.sysmgr.common.utils.*;

/**
 * JDBC plumbing shared by the service implementations: camelCase map rows, bean rows, paging and
 * inserts that read back their generated id.
 */
abstract class JdbcServiceSupport {

	protected final JdbcTemplate jdbc;

	protected JdbcServiceSupport(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
	}

	protected <K, V> List<Map<K, V>> maps(String sql, Object... args) {
		return jdbc.query(sql, CamelCaseRowMapper.<K, V>get(), args);
	}

	/** The first row as a camelCase map, or null when there is none. */
	protected <K, V> Map<K, V> map(String sql, Object... args) {
		List<Map<K, V>> rows = maps(sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	protected <T> List<T> beans(Class<T> type, String sql, Object... args) {
		return jdbc.query(sql, BeanPropertyRowMapper.newInstance(type), args);
	}

	/** The first row as a bean, or null when there is none. */
	protected <T> T bean(Class<T> type, String sql, Object... args) {
		List<T> rows = beans(type, sql, args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Fills the page from the query and returns it: the count, the number of pages at its size, and the rows of its zero-based index. */
	protected <T> Page<T> page(Page<T> page, String sql, RowMapper<T> mapper, Object... args) {
		page.setRecords(pageRows(page, sql, mapper, args));
		return page;
	}

	/** Sets the count and the number of pages on the page, and returns the rows of its index. */
	protected <T> List<T> pageRows(Page<?> page, String sql, RowMapper<T> mapper, Object... args) {
		Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM (" + sql + ") COUNTED", Integer.class, args);
		int size = page.getPageSize();
		page.setRecordNumber(count);
		page.setPageNumber(size > 0 ? (count + size - 1) / size : 0);
		Object[] pageArgs = Arrays.copyOf(args, args.length + 2);
		pageArgs[args.length] = size;
		pageArgs[args.length + 1] = page.getPageIndex() * size;
		return jdbc.query(sql + " LIMIT ? OFFSET ?", mapper, pageArgs);
	}

	/** Runs the insert and returns the id the database generated in idColumn. */
	protected Long insert(final String sql, final String idColumn, final Object... args) {
		KeyHolder keys = new GeneratedKeyHolder();
		jdbc.update(con -> {
			PreparedStatement ps = con.prepareStatement(sql, new String[] { idColumn });
			new ArgumentPreparedStatementSetter(args).setValues(ps);
			return ps;
		}, keys);
		return keys.getKey().longValue();
	}
}
