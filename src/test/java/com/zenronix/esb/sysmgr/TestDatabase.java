package com.zenronix.esb.sysmgr;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.*;

/**
 * A fresh H2 in-memory database built from the shipped schema.
 */
public final class TestDatabase {

	private TestDatabase() {
	}

	public static JdbcTemplate create() {
		return new JdbcTemplate(new EmbeddedDatabaseBuilder().generateUniqueName(true)
				.setType(EmbeddedDatabaseType.H2).addScript("sysmgr-schema.sql").build());
	}
}
