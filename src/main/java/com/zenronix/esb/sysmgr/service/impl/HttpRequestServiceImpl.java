/*
 * Sends a message as an HTTP GET with mobiles and contents URL-encoded in UTF-8, and returns the
 * first line of the response body.
 */
package com.zenronix.esb.sysmgr.service.impl;

import java.net.*;
import java.util.Scanner;

import com.zenronix.esb.sysmgr.service.HttpRequestService;

/** GETs url?mobiles=..&contents=.. */
public class HttpRequestServiceImpl implements HttpRequestService {

	@Override
	public String SendMsg(String url, String mobiles, String contents) throws Exception {
		try (Scanner answer = new Scanner(new URL(url + "?mobiles=" + URLEncoder.encode(mobiles, "UTF-8") + "&contents=" + URLEncoder.encode(contents, "UTF-8"))
				.openStream())) {
			// nextLine throws NoSuchElementException when the body is empty; try-with-resources
			// closes the stream either way.
			return answer.nextLine();
		}
	}
}
