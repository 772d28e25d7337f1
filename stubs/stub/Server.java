// Stand-in, not the real thing: a small local replacement of the servers the app calls, the news
// server (list, search, feedback) and the weather service, serving what stubs/data.txt holds.
// Tests and the example point http.proxyHost/http.proxyPort at it, so the app's addresses reach it.
// Run: java -cp <classes>:<gson.jar> stub.Server <port> <data file> <feedback file>
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Server {
	private static final String[] NEWS = { "newstype", "titleid", "newsid", "newstime", "newstitle", "newsmemo" };

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
	}

	// Serves on 127.0.0.1:port (0 picks a free one); each feedback received is appended to feedback.
	public static HttpServer start(int port, String data, String feedback) throws IOException {
		List<String[]> weather = new ArrayList<>();
		List<Map<String, String>> news = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8)) {
			String[] f = line.split("\t");
			if (f[0].equals("W")) {
				weather.add(f);
			} else if (f[0].equals("N")) {
				Map<String, String> item = new LinkedHashMap<>();
				for (int i = 0; i < NEWS.length; i++) {
					item.put(NEWS[i], f[i + 1]);
				}
				news.add(item);
			}
		}
		news.sort((a, b) -> Long.compare(id(b), id(a)));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/data/cityinfo/", ex -> {
			String city = ex.getRequestURI().getPath().replaceAll(".*/|\\.html$", "");
			for (String[] w : weather) {
				if (w[1].equals(city)) {
					Map<String, String> info = new LinkedHashMap<>();
					String[] keys = { "cityid", "city", "weather", "temp1", "temp2", "img1", "img2" };
					for (int i = 0; i < keys.length; i++) {
						info.put(keys[i], w[i + 1]);
					}
					send(ex, 200, "{\"weatherinfo\":" + new Gson().toJson(info) + "}");
					return;
				}
			}
			send(ex, 404, "no such city");
		});
		// newest "max" items of (newstype, titleid); "after"/"before" keep those newer/older than a newsid
		server.createContext("/jms_pub/list.do", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			List<Map<String, String>> out = new ArrayList<>();
			for (Map<String, String> item : news) {
				if (item.get("newstype").equals(q.get("newstype")) && item.get("titleid").equals(q.get("titleid"))
						&& (!q.containsKey("after") || id(item) > Long.parseLong(q.get("after")))
						&& (!q.containsKey("before") || id(item) < Long.parseLong(q.get("before")))
						&& out.size() < Integer.parseInt(q.get("max"))) {
					out.add(item);
				}
			}
			send(ex, 200, new Gson().toJson(out));
		});
		// items of the "#"-separated columns in "titleid" whose title holds "keyword"
		server.createContext("/jms_pub/search.do", ex -> {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			List<String> columns = Arrays.asList(q.get("titleid").split("#"));
			List<Map<String, String>> out = new ArrayList<>();
			for (Map<String, String> item : news) {
				if (columns.contains(item.get("titleid")) && item.get("newstitle").contains(q.get("keyword"))) {
					out.add(item);
				}
			}
			send(ex, 200, new Gson().toJson(out));
		});
		// one line a feedback: sjh, imei, newsid, newstitle, newstype, content
		server.createContext("/jms_pub/feedback.do", ex -> {
			Map<String, String> q = query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String line = String.join("\t", q.get("sjh"), q.get("imei"), q.get("newsid"), q.get("newstitle"),
					q.get("newstype"), q.get("content")) + "\n";
			Files.write(Paths.get(feedback), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
			send(ex, 200, "ok");
		});
		server.start();
		return server;
	}

	private static long id(Map<String, String> item) {
		return Long.parseLong(item.get("newsid"));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return q;
	}

	private static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
