package com.zenronix.esb.sysmgr.service.impl;

import java.io.*;
import java.net.*;

import com.zenronix.esb.sysmgr.service.HttpRequestService;

/** GETs url with the parameters mobiles and contents; no database. */
public class HttpRequestServiceImpl implements HttpRequestService {

	@Override
	public String SendMsg(String url, String mobiles, String contents) throws Exception {
		URL request = new URL(url + "?mobiles=" + URLEncoder.encode(mobiles, "UTF-8") + "&contents=" + URLEncoder.encode(contents, "UTF-8"));
		try (BufferedReader answer = new BufferedReader(new InputStreamReader(request.openStream(), "UTF-8"))) {
			return answer.readLine();
		}
	}
}
