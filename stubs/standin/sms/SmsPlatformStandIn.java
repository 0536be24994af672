// Stand-in for the outside SMS platform: answers "0,sendId" when every mobile is 1 and ten digits and contents is set, else "-1,".
package standin.sms;

import java.io.IOException;
import java.net.*;

import com.sun.net.httpserver.HttpServer;

public class SmsPlatformStandIn {

	private long sendIds;
	private final HttpServer server;

	/** Listens on 127.0.0.1; port 0 picks a free one, which port() tells. */
	public SmsPlatformStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String mobiles = "", contents = "";
			for (String parameter : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
				String value = URLDecoder.decode(parameter.substring(parameter.indexOf('=') + 1), "UTF-8");
				mobiles = parameter.startsWith("mobiles=") ? value : mobiles;
				contents = parameter.startsWith("contents=") ? value : contents;
			}
			boolean good = mobiles.matches("1\\d{10}(,1\\d{10})*") && !contents.isEmpty();
			byte[] answer = (good ? "0," + ++sendIds : "-1,").getBytes();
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
