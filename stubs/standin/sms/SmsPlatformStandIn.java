// Stand-in for the outside SMS platform: "0,sendId" for well-formed mobiles and contents, else "-1,".
package standin.sms;

import java.io.*;
import java.net.*;

import com.sun.net.httpserver.HttpServer;

public class SmsPlatformStandIn {

	private long sendIds;
	private final HttpServer server;

	public SmsPlatformStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
			byte[] answer = (query.matches("(?=.*&mobiles=1\\d{10}((,|%2C)1\\d{10})*&)(?=.*&contents=[^&]).*") ? "0," + ++sendIds : "-1,").getBytes();
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
