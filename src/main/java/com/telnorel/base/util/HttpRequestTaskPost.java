/*
 * Builds the form body from the second map with CryptoUtil.UrlArgMapToSortString and sends it
 * through HttpRequestTask.Request, so timeouts and status handling match the GET task; the result
 * reaches the handler on the UI thread.
 */
package com.telnorel.base.util;

import android.os.AsyncTask;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 异步POST请求:execute(urlMap, paramsMap),以表单提交paramsMap到urlMap中的"url"
 */
public class HttpRequestTaskPost extends AsyncTask<Map<String, String>, Void, HttpResponseInfo> {
    private final IHttpRequestHandler handler;

    public HttpRequestTaskPost(IHttpRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    protected HttpResponseInfo doInBackground(Map<String, String>... maps) {
        try {
            return HttpRequestTask.Request(maps[0].get("url"), CryptoUtil.UrlArgMapToSortString(maps[1]));
        } catch (UnsupportedEncodingException e) {
            // An encoding failure still reaches the handler, as a default Failed result.
            return new HttpResponseInfo();
        }
    }

    @Override
    protected void onPostExecute(HttpResponseInfo httpResponseInfo) {
        handler.Callback(httpResponseInfo);
    }
}
