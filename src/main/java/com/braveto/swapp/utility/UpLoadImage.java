/*
 * Builds a multipart/form-data POST by hand over HttpURLConnection: a part header naming the file,
 * the raw file bytes, then the closing boundary. On HTTP 200 the whole response body, decoded as
 * UTF-8, is stored in the static field.
 */
package com.braveto.swapp.utility;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

/**
 * Posts one file as multipart/form-data. The server answers with the stored image's path, which
 * is left in result (null when the upload failed).
 */
public class UpLoadImage {
	/**
	 * Shared by every call. uploadFile clears it first, so read it after the call returns and
	 * before another upload begins.
	 */
	public static String result;

	private static final String LINE_END = "\r\n";
	private static final String PREFIX = "--";

	public static void uploadFile(File file, String url) {
		result = null;
		// A random UUID serves as the boundary, so the marker is not expected to occur inside the
		// file's bytes.
		String boundary = UUID.randomUUID().toString();
		// Guessed from the file name's extension; a null guess falls back to
		// application/octet-stream in the part header.
		String contentType = URLConnection.guessContentTypeFromName(file.getName());
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.write((PREFIX + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: " + (contentType != null ? contentType : "application/octet-stream") + LINE_END
					+ LINE_END).getBytes("UTF-8"));
			InputStream is = new FileInputStream(file);
			byte[] bytes = new byte[8192];
			int len;
			while ((len = is.read(bytes)) != -1) {
				dos.write(bytes, 0, len);
			}
			is.close();
			// The body ends with CRLF and then the boundary with two dashes on each side, which
			// marks the last part for the server.
			dos.write((LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes("UTF-8"));
			dos.flush();
			dos.close();

			// Reading the status waits for the reply. Any code other than 200 is only logged,
			// leaving result null.
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream input = conn.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				while ((len = input.read(bytes)) != -1) {
					body.write(bytes, 0, len);
				}
				input.close();
				result = body.toString("UTF-8");
			} else {
				Log.e("UpLoadImage", "upload " + url + ": HTTP " + code);
			}
		} catch (IOException e) {
			Log.e("UpLoadImage", "upload " + url + ": " + e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
