/*
 * Tests the dictionary services against a fresh test database for each test. setUp builds a root
 * key SEX with three child values. The tests then check roots, paging, update, delete and the list
 * and JSON lookups by root key.
 */
package com.zenronix.esb.sysmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.*;

import org.junit.*;
import org.springframework.jdbc.core.JdbcTemplate;

import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.common.utils.Page;
import com.zenronix.esb.sysmgr.po.DicDictionary;
import com.zenronix.esb.sysmgr.service.*;
import com.zenronix.esb.sysmgr.service.impl.*;

public class DictionaryTest {

	private DicManagementService dictionaries;
	private DictService dict;
	private DicDictionary root;

	@Before
	public void setUp() {
		JdbcTemplate jdbc = TestDatabase.create();
		dictionaries = new DicManagementServiceImpl(jdbc);
		dict = new DictServiceImpl(jdbc);
		// The root has no parent; each child gets a key from "1" to "3" and the root's id as its
		// parent.
		root = entry(null, "SEX", "性别");
		for (int i = 1; i <= 3; i++) {
			entry(root.getAutoId(), String.valueOf(i), "value" + i);
		}
	}

	private DicDictionary entry(Long parentId, String key, String value) {
		DicDictionary entry = new DicDictionary();
		entry.setParentId(parentId);
		entry.setDicKey(key);
		entry.setDicValue(value);
		entry.setDisplayOrder(0);
		// addDic sets the generated autoId on the entry, which setUp reads as the children's
		// parent.
		dictionaries.addDic(entry);
		return entry;
	}

	@Test
	public void managesRootsAndPagedValues() {
		List<Map<String, Object>> roots = dictionaries.queryDicRoot();
		assertEquals(1, roots.size());
		assertEquals("SEX", roots.get(0).get("dicKey"));

		// Page 2 of size 2 over three values holds only the third, value3.
		Page<Object> page = new Page<Object>(2, 2);
		List<Map<String, Object>> values = dictionaries.queryDicValue(page,
				Collections.<String, Object>singletonMap("parentId", root.getAutoId()));
		assertEquals(3, page.getRecordNumber());
		assertEquals(2, page.getPageNumber());
		assertEquals(Arrays.asList("value3"), Arrays.asList(values.get(0).get("dicValue")));

		Long id = (Long) values.get(0).get("autoId");
		DicDictionary changed = new DicDictionary();
		changed.setAutoId(id);
		changed.setParentId(root.getAutoId());
		changed.setDicValue("changed");
		dictionaries.updateByPrimaryKey(changed);
		assertEquals("changed", dictionaries.selectByPrimaryKey(id).get("dicValue"));

		// Deleting the child and the root by id leaves no roots.
		dictionaries.deleteByPrimaryKey(Arrays.asList(id, root.getAutoId()));
		assertNull(dictionaries.selectByPrimaryKey(id));
		assertTrue(dictionaries.queryDicRoot().isEmpty());
	}

	@Test(expected = ServiceException.class)
	public void updatingAMissingEntryFails() {
		DicDictionary missing = new DicDictionary();
		// No entry has id 999, so the update must throw.
		missing.setAutoId(999L);
		dictionaries.updateByPrimaryKey(missing);
	}

	@Test
	public void valuesByRootKeyAsListAndJson() {
		List<Map<String, String>> values = dict.getValuesList("SEX");
		assertEquals(3, values.size());
		assertEquals("value1", values.get(0).get(DictService.DICT_VALUE));
		// DICT_KEY carries the first child's autoId, one more than the root's, not its dicKey.
		assertEquals(String.valueOf(root.getAutoId() + 1), values.get(0).get(DictService.DICT_KEY));
		assertTrue(dict.getValuesJSON("SEX").startsWith("[{\"autoId\":\""));
		// An unknown root key yields an empty list and the JSON text [].
		assertTrue(dict.getValuesList("NONE").isEmpty());
		assertEquals("[]", dict.getValuesJSON("NONE"));
	}
}
