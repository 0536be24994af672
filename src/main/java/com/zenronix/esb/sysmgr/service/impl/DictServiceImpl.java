/*
 * Looks up the value entries under the dictionary root whose DIC_KEY matches and returns them as
 * id/value pairs. getValuesJSON only serialises getValuesList, so both share the same query and
 * order.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.util.*;

import org.springframework.jdbc.core.JdbcTemplate;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenronix.esb.sysmgr.common.exception.ServiceException;
import com.zenronix.esb.sysmgr.service.DictService;

/**
 * Dictionary values by the key of their root entry.
 */
public class DictServiceImpl extends JdbcServiceSupport implements DictService {

	private final ObjectMapper json = new ObjectMapper();

	public DictServiceImpl(JdbcTemplate jdbc) {
		super(jdbc);
	}

	@Override
	public String getValuesJSON(String dicKey) {
		try {
			// A serialisation failure is rethrown unchecked as a ServiceException.
			return json.writeValueAsString(getValuesList(dicKey));
		} catch (JsonProcessingException e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public List<Map<String, String>> getValuesList(String dicKey) {
		// The self-join keeps only children of a root entry (R.PARENT_ID IS NULL) with the given
		// key. A key that matches no root gives an empty list.
		return jdbc.query("SELECT V.AUTO_ID, V.DIC_VALUE FROM DICTIONARY V JOIN DICTIONARY R ON V.PARENT_ID = R.AUTO_ID"
				+ " WHERE R.PARENT_ID IS NULL AND R.DIC_KEY = ? ORDER BY V.DISPLAY_ORDER, V.AUTO_ID", (rs, i) -> {
					// LinkedHashMap keeps DICT_KEY before DICT_VALUE in the JSON. The id is read
					// as text.
					Map<String, String> value = new LinkedHashMap<String, String>();
					value.put(DICT_KEY, rs.getString("AUTO_ID"));
					value.put(DICT_VALUE, rs.getString("DIC_VALUE"));
					return value;
				}, dicKey);
	}
}
