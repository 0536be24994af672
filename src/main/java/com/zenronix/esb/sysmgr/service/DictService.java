/*
 * Declares lookup of dictionary values by key, either as a JSON string or as a list of string
 * maps.
 */
package com.zenronix.esb.sysmgr.service;

import java.util.List;
import java.util.Map;

public interface DictService {
	/**
	 * Constants naming the key and value fields; as interface fields they are implicitly public
	 * static final.
	 */
	String DICT_KEY = "autoId";
	String DICT_VALUE = "title";

	public String getValuesJSON(String dicKey);

	public List<Map<String,String>> getValuesList(String dicKey);

}
