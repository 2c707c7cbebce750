/*
 * Sends plain HTTP GET and form-encoded POST requests over HttpURLConnection and disconnects every
 * connection it opens, even when a step throws. Only status 200 counts as success. httpGET reports
 * any failure as null, while httpPOST throws an IOException. The private read helper drains a
 * response body into a UTF-8 string.
 */
package hu.jaltazo.android.budflights.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP through the JDK's HttpURLConnection, so the JVM's proxy settings apply.
 */
public class NetworkUtils {

	/**
	 * Returns the response body, or null when the request fails or the status is not 200.
	 */
	public static String httpGET(String url, String contentType) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("Accept", contentType);
			try {
				// The status is checked before any body is read, so a response other than 200
				// returns null without reading its body.
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK ? read(conn.getInputStream()) : null;
			} finally {
				// Runs on both the success path and the exception path, so the connection is
				// always released.
				conn.disconnect();
			}
		} catch (IOException e) {
			// A network error and a status other than 200 both come back as null, so callers
			// cannot tell them apart.
			return null;
		}
	}

	/**
	 * Posts the parameters form-encoded; throws IOException when the request fails or the status
	 * is not 200.
	 */
	public static void httpPOST(String url, Map<String, String> params) throws IOException {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			// An '&' goes only between pairs, so an empty map sends an empty body of length 0.
			if (body.length() > 0) body.append('&');
			// Keys are written as given and must already be form-safe; only the values are
			// URL-encoded.
			body.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		byte[] bytes = body.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setDoOutput(true);
			// Must be set before getOutputStream is called; the length is the count of UTF-8
			// bytes, not of characters.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("Post to " + url + " failed with status " + status);
			}
		} finally {
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Stops when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		// Decodes the bytes as UTF-8 whatever charset the server declares.
		return out.toString("UTF-8");
	}
}
