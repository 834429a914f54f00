/*
 * getResponse encodes the Bundle into a form body, writes it with the given method, turns an error
 * status into an exception and returns the whole response body as one string; any failure, timeout
 * included, reaches the caller as an exception.
 */
package com.braveto.swapp.data;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 发送 HTTP 请求：参数按 UTF-8 表单编码，返回响应内容。Cookie 由 SwApp 安装的 CookieHandler 保存。
 */
public class WebServiceDataProvider {

    public static String getResponse(Context context, String url, boolean flag, String method, Bundle params)
            throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs follow the Bundle's key order, and a null value encodes as empty: a="1 2", b=null
        // gives a=1+2&b=.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(value == null ? "" : URLEncoder.encode(value.toString(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and 30 s for each read before a timeout exception.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            int status = connection.getResponseCode();
            // Any status 400 or above throws with the status and URL, so an error body is never
            // read.
            if (status >= 400) {
                throw new Exception("HTTP " + status + ": " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on exception alike.
            connection.disconnect();
        }
    }
}
