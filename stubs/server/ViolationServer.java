// Stand-in for the violation query server, which can't be had: a small HTTP server that answers
// from a plain-text data file, one record a line, tab-separated:
//   car <plate> <engine number> <vin>
//   violation <plate> <time> <place> <info> <money> <score>
//   version <n>
// GET /query?carNum=&engineNum=&vin= answers {"id":n,"violations":[...]} for a registered car whose
// engine number and VIN end with the given ones, else {"id":-1,"message":reason}.
// GET /version answers the latest version number.
// Run: java stubs/server/ViolationServer.java [port] [data file]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViolationServer {
	private final List<String[]> cars = new ArrayList<>();
	private final List<String[]> violations = new ArrayList<>();
	private String version = "0";
	private HttpServer http;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		start(port, Path.of(args.length > 1 ? args[1] : "stubs/server/violations.txt"));
		System.out.println("violation server on http://127.0.0.1:" + port + "/");
	}

	public static ViolationServer start(int port, Path data) throws IOException {
		ViolationServer server = new ViolationServer();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("car")) {
				server.cars.add(f);
			} else if (f[0].equals("violation")) {
				server.violations.add(f);
			} else if (f[0].equals("version")) {
				server.version = f[1];
			}
		}
		server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.http.createContext("/query", exchange -> server.reply(exchange, server.query(params(exchange))));
		server.http.createContext("/version", exchange -> server.reply(exchange, server.version));
		server.http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	private String query(Map<String, String> q) {
		String plate = q.getOrDefault("carNum", "").toUpperCase();
		for (int i = 0; i < cars.size(); i++) {
			String[] car = cars.get(i);
			if (!car[1].equalsIgnoreCase(plate)) {
				continue;
			}
			if (!car[2].toUpperCase().endsWith(q.getOrDefault("engineNum", "").toUpperCase())) {
				return "{\"id\":-1,\"message\":\"发动机号不正确\"}";
			}
			if (!car[3].toUpperCase().endsWith(q.getOrDefault("vin", "").toUpperCase())) {
				return "{\"id\":-1,\"message\":\"车架号不正确\"}";
			}
			StringBuilder json = new StringBuilder("{\"id\":" + (i + 1) + ",\"violations\":[");
			for (String[] v : violations) {
				if (v[1].equalsIgnoreCase(plate)) {
					json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
							.append("{\"time\":").append(quote(v[2])).append(",\"place\":").append(quote(v[3]))
							.append(",\"info\":").append(quote(v[4])).append(",\"money\":").append(quote(v[5]))
							.append(",\"score\":").append(quote(v[6])).append('}');
				}
			}
			return json.append("]}").toString();
		}
		return "{\"id\":-1,\"message\":\"未找到该车辆\"}";
	}

	private static String quote(String s) {
		return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	private static Map<String, String> params(HttpExchange exchange) {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return params;
	}

	private void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
