/*
 * Status starts as Failed; Request sets Succeed only once OutputStream holds the body and Content
 * its UTF-8 text.
 */
package com.telnorel.base.util;

/**
 * Http请求返回信息
 */
public class HttpResponseInfo {
    public EHttpResponseStatus Status = EHttpResponseStatus.Failed;
    /**
     * 返回内容(文本)
     */
    public String Content;
    /**
     * 返回内容(字节)
     */
    public byte[] OutputStream;
}
