/*
 * Runs a request off the UI thread and hands the outcome to an IHttpRequestHandler. execute(url)
 * reaches doInBackground, which calls the static Request with no body, and onPostExecute passes
 * the filled HttpResponseInfo back on the UI thread. HttpRequestTaskPost also uses Request, so
 * both tasks share its 10-second timeouts, status check and UTF-8 decoding.
 */
package com.telnorel.base.util;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 异步GET请求,结果在UI线程回调
 */
public class HttpRequestTask extends AsyncTask<String, Void, HttpResponseInfo> {
    public static String TAG = HttpRequestTask.class.getSimpleName();
    private final IHttpRequestHandler handler;

    public HttpRequestTask(IHttpRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    protected HttpResponseInfo doInBackground(String... urls) {
        // Only the first URL is used, and the null body makes Request send a GET.
        return Request(urls[0], null);
    }

    @Override
    protected void onPostExecute(HttpResponseInfo httpResponseInfo) {
        // Called on failure too, so the handler must check Status; Content and OutputStream are
        // null unless it is Succeed.
        handler.Callback(httpResponseInfo);
    }

    /**
     * 发送请求,body不为空时以表单POST发送
     */
    static HttpResponseInfo Request(String urlStr, String body) {
        HttpResponseInfo info = new HttpResponseInfo();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urlStr).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                // setDoOutput has to be set before getOutputStream is called.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200, including other 2xx codes such as 204, returns early with
            // Status still Failed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "Request " + urlStr + " returns " + connection.getResponseCode());
                return info;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 4096
                // bytes is appended.
                while ((n = in.read(buffer)) > 0)
                    bytes.write(buffer, 0, n);
            }
            info.OutputStream = bytes.toByteArray();
            info.Content = new String(info.OutputStream, StandardCharsets.UTF_8);
            info.Status = EHttpResponseStatus.Succeed;
        } catch (Exception e) {
            Log.e(TAG, "Request " + urlStr + " failed: " + e);
        } finally {
            if (connection != null)
                connection.disconnect();
        }
        return info;
    }
}
