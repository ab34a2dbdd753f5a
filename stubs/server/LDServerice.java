// 替换（replacement）：衣无忧的 .asmx 网络服务。真正的服务拿不到，这里用 JDK 的 HttpServer
// 在 127.0.0.1 上提供 App 调用的两个方法（POST 表单，回答 <string xmlns="http://tempuri.org/">）：
// GetYiFuDetail 读旁边 dingdan.txt 的订单条目，GetDingDanTiJiao 记下已知订单的支付。
// 图片由 /img/ 提供。在项目根目录运行：java stubs/server/LDServerice.java [端口]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

public class LDServerice {
	public static final String PATH = "/LDServerice.asmx";
	private static final Path DIR = Paths.get("stubs", "server");
	// 订单号 -> 条目（订单号、服装名、单价、件数、图片）
	private final Map<String, List<String[]>> dingDan = new HashMap<>();
	// 订单号 -> 支付记录（提交的表单）
	public final Map<String, Map<String, String>> zhiFu = new ConcurrentHashMap<>();
	private final HttpServer server;

	public LDServerice(int port) throws IOException {
		for (String line : Files.readAllLines(DIR.resolve("dingdan.txt"))) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] f = line.split("\t");
				List<String[]> items = dingDan.computeIfAbsent(f[0], k -> new ArrayList<>());
				if (f.length > 1) {
					items.add(f);
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, this::asmx);
		server.createContext("/img/", this::img);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void asmx(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> form = form(ex);
		String result;
		if (path.equals(PATH)) {
			// The bare service path gets a one-line page here; an ASP.NET .asmx service serves a
			// generated help page listing its operations.
			answer(ex, 200, "text/html; charset=utf-8", "<html><body>LDServerice</body></html>".getBytes(UTF_8));
			return;
		} else if (path.equals(PATH + "/GetYiFuDetail")) {
			result = yiFuDetail(form.get("dingDanId"));
		} else if (path.equals(PATH + "/GetDingDanTiJiao")) {
			result = tiJiao(form);
		} else {
			// An unknown method gets 404 here; an ASP.NET .asmx service answers 500 with a
			// "request format is unrecognized" error.
			answer(ex, 404, "text/plain", "no such method".getBytes(UTF_8));
			return;
		}
		result = result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		answer(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<string xmlns=\"http://tempuri.org/\">" + result + "</string>").getBytes(UTF_8));
	}

	// 订单的条目，JSON 数组；总价 = Σ 件数 × 单价
	private String yiFuDetail(String dingDanId) {
		List<String[]> items = dingDan.getOrDefault(dingDanId, List.of());
		double total = 0;
		for (String[] f : items) {
			total += Double.parseDouble(f[2]) * Integer.parseInt(f[3]);
		}
		StringJoiner json = new StringJoiner(",", "[", "]");
		for (String[] f : items) {
			json.add("{\"name\":\"" + f[1].replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"price\":" + f[2]
					+ ",\"count\":" + f[3] + ",\"photo\":\"" + url().replace(PATH, "/img/") + f[4]
					+ "\",\"totalPrice\":" + total + "}");
		}
		return json.toString();
	}

	// 记下已知订单的支付，回答 "1"；未知订单回答 "0"
	private String tiJiao(Map<String, String> form) {
		String orderId = form.get("orderId");
		if (orderId == null || !dingDan.containsKey(orderId)) {
			return "0";
		}
		zhiFu.put(orderId, form);
		return "1";
	}

	private void img(HttpExchange ex) throws IOException {
		Path file = DIR.resolve("img").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
		if (Files.isRegularFile(file)) {
			answer(ex, 200, "image/png", Files.readAllBytes(file));
		} else {
			answer(ex, 404, "text/plain", "not found".getBytes(UTF_8));
		}
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return form;
	}

	private static void answer(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new LDServerice(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
	}
}
