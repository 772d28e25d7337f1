/*
 * Plain HTTP client for the app. It sends a GET when no body is given, otherwise a form POST, and
 * reads the whole reply as UTF-8 text; the finally block disconnects the connection even when
 * reading throws.
 */
package net.sydanix.utils;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	// 以 UTF-8 读取 url 返回的全部内容；失败时抛出异常
	public String download(String url) throws Exception {
		return download(url, null);
	}

	// post 不为空时，把它作为表单内容 POST 出去
	public String download(String url, String post) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Output must be enabled before getOutputStream, and the body is written before
			// getInputStream sends the request and reads the reply.
			if (post != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(post.getBytes("UTF-8"));
				out.close();
			}
			Reader in = new InputStreamReader(conn.getInputStream(), "UTF-8");
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[4096];
			// Reads in 4096-char chunks until read returns -1; an error HTTP status makes
			// getInputStream throw, and callers treat that as a failure.
			for (int n; (n = in.read(buf)) != -1;) {
				sb.append(buf, 0, n);
			}
			in.close();
			return sb.toString();
		} finally {
			conn.disconnect();
		}
	}
}
