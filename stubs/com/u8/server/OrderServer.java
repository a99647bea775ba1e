// Stand-in for the U8 order server: on 127.0.0.1 at a free port, answers u8Order2 with a new order id
// and the extension that was posted.
package com.u8.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class OrderServer {

	private final HttpServer server;

	private final AtomicLong lastOrderID = new AtomicLong();

	public OrderServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/ws/u8Order2", exchange -> {
			String extension = "";
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2 && kv[0].equals("extension")) extension = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
			}
			byte[] body = ("{\"state\":1,\"data\":{\"orderID\":\"" + lastOrderID.incrementAndGet()
					+ "\",\"extension\":" + JSONObject.quote(extension) + "}}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/";
	}

	public void stop() {
		server.stop(0);
	}
}
