package com.zenronix.esb.sysmgr.common.utils;

import java.sql.*;
import java.util.*;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/** Maps a row to a map keyed by the camelCase form of each column label (STAFF_NO to staffNo). */
public class CamelCaseRowMapper implements RowMapper<Map<String, Object>> {

	private static final CamelCaseRowMapper INSTANCE = new CamelCaseRowMapper();

	/** The shared mapper, typed for the map form a caller returns. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <K, V> RowMapper<Map<K, V>> get() {
		return (RowMapper) INSTANCE;
	}

	@Override
	public Map<String, Object> mapRow(ResultSet rs, int rowNum) throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 1; i <= meta.getColumnCount(); i++) {
			row.put(JdbcUtils.convertUnderscoreNameToPropertyName(JdbcUtils.lookupColumnName(meta, i)),
					JdbcUtils.getResultSetValue(rs, i));
		}
		return row;
	}
}
