/*
 * Each public method here builds a form POST through post(), which sends it to Configure.serverurl
 * plus the method name and reads the text of the first XML element in the reply. GetYiFuDetail
 * parses that text as a JSON array into Clothes; GetDingDanTiJiao returns the text unchanged. Both
 * catch every failure and return a fixed fallback, so callers cannot tell a network error from an
 * empty or refused answer.
 */
package com.example.yiwuyou.net;

import android.content.Context;
import android.util.Xml;

import com.example.yiwuyou.bean.Clothes;
import com.example.yiwuyou.util.Configure;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

// 访问 .asmx 网络服务（Configure.serverurl）
public class StaticFunction {
	// 检查服务能否访问：GET 返回 200 即可
	public static boolean checkInternetConnection(String url, String encoding, Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// getResponseCode sends a GET; any status other than 200, or any exception such as a
			// refused connection, gives false.
			return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}

	// 获取订单的服装列表；没有条目或失败时返回空列表
	public static ArrayList<Clothes> GetYiFuDetail(String dingDanId) {
		ArrayList<Clothes> list = new ArrayList<Clothes>();
		try {
			// A missing key, a wrong type or malformed JSON throws into the catch, so one bad row
			// discards the whole list, and rows parsed before it are lost as well.
			JSONArray array = new JSONArray(post("GetYiFuDetail", "dingDanId", dingDanId));
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				Clothes clothes = new Clothes();
				clothes.setClothseName(obj.getString("name"));
				clothes.setPrice(obj.getDouble("price"));
				clothes.setCount(obj.getInt("count"));
				clothes.setPhoto(obj.getString("photo"));
				clothes.setTotalPrice(obj.getDouble("totalPrice"));
				list.add(clothes);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<Clothes>();
		}
		return list;
	}

	// 支付后提交订单；服务拒绝或失败时返回 "0"
	public static String GetDingDanTiJiao(String orderId, String jiage, String orderChannel,
			String outTradeNo, String email) {
		try {
			// Returns the service text as it is, e.g. "1" from the local test service for a known
			// order; the caller decides what counts as success.
			return post("GetDingDanTiJiao", "orderId", orderId, "jiage", jiage,
					"orderChannel", orderChannel, "outTradeNo", outTradeNo, "email", email);
		} catch (Exception e) {
			e.printStackTrace();
			return "0";
		}
	}

	// POST 表单到 serverurl/方法名，返回 <string> 里的内容
	private static String post(String method, String... params) throws Exception {
		// Pairs come from alternating arguments: ("orderId","1001","jiage","40.0") gives
		// orderId=1001&jiage=40.0. Only values are URL-encoded and names are appended raw; an odd
		// argument count throws ArrayIndexOutOfBoundsException.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(params[i]).append('=')
					.append(URLEncoder.encode(params[i + 1], "utf-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(Configure.serverurl + "/" + method)
				.openConnection();
		// With doOutput set, getting the output stream turns the default GET into a POST.
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		// The body must be written and closed before getInputStream, which sends the request and
		// throws on an error status such as 404.
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.toString().getBytes("utf-8"));
		}
		try (InputStream in = conn.getInputStream()) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			// nextTag moves to the root element, <string> in the service's reply, and nextText
			// returns its text with entities such as &amp; decoded; a child element inside it
			// makes the parser throw.
			parser.nextTag();
			return parser.nextText();
		}
	}
}
