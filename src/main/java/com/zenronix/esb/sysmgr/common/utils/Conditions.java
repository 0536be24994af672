package com.zenronix.esb.sysmgr.common.utils;

import java.util.*;

/**
 * Builds a WHERE clause from the filters that are set: a null or empty value adds nothing, but an empty IN list matches no row.
 * Column names come from code; values always go in as parameters.
 */
public class Conditions {

	private final StringBuilder sql = new StringBuilder(" WHERE 1 = 1");
	private final List<Object> args = new ArrayList<Object>();

	public static boolean isSet(Object value) {
		return value != null && !"".equals(value) && !(value instanceof Collection && ((Collection<?>) value).isEmpty());
	}

	/** "(?, ?, ?)" for the given values. */
	public static String placeholders(Collection<?> values) {
		StringBuilder marks = new StringBuilder("(");
		for (int i = 0; i < values.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		return marks.append(")").toString();
	}

	/** A clause that always applies, with its own parameters. */
	public Conditions and(String clause, Object... values) {
		sql.append(" AND ").append(clause);
		for (Object value : values) {
			args.add(value);
		}
		return this;
	}

	public Conditions eq(String column, Object value) {
		return isSet(value) ? and(column + " = ?", value) : this;
	}

	public Conditions like(String column, String value) {
		return isSet(value) ? and(column + " LIKE ?", "%" + value + "%") : this;
	}

	public Conditions ge(String column, Object value) {
		return isSet(value) ? and(column + " >= ?", value) : this;
	}

	public Conditions le(String column, Object value) {
		return isSet(value) ? and(column + " <= ?", value) : this;
	}

	public Conditions in(String column, Collection<?> values) {
		return values == null ? this : values.isEmpty() ? and("1 = 0") : and(column + " IN " + placeholders(values), values.toArray());
	}

	public String sql() {
		return sql.toString();
	}

	public Object[] args() {
		return args.toArray();
	}
}
