/*
 * Unit tests for the Page index arithmetic and for how ServiceException builds its message.
 */
package com.zenronix.esb.sysmgr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;

public class CommonTest {

	@Test
	public void pageTurnsOneBasedPageIntoZeroBasedIndex() {
		// Page 3 of size 20 gives index 2; setRows changes the page size.
		Page<Object> page = new Page<Object>(3, 20);
		assertEquals(2, page.getPageIndex());
		assertEquals(20, page.getPageSize());
		assertEquals(0, page.getCurrentPage());
		page.setPageNumber(5);
		assertEquals(3, page.getCurrentPage());
		page.setRows(30);
		assertEquals(30, page.getPageSize());
	}

	@Test
	public void serviceExceptionMessageRules() {
		assertEquals("E001", new ServiceException("E001").getMessage());
		// Extra arguments are formatted into the pattern; with a cause, the cause's message is
		// used, not the wrapper text.
		assertEquals("name missing", new ServiceException("%s missing", "name").getMessage());
		assertEquals("root cause", new ServiceException("wrapped", new IllegalStateException("root cause")).getMessage());
	}
}
