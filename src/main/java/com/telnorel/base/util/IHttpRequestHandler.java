/*
 * Both request tasks call Callback from onPostExecute, also on failure.
 */
package com.telnorel.base.util;

/**
 * Http请求回调,在UI线程调用
 */
public interface IHttpRequestHandler {
    void Callback(HttpResponseInfo httpResponseInfo);
}
