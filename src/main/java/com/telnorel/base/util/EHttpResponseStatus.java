/*
 * Outcome of one HTTP request; HttpResponseInfo holds Failed until a response body has been fully
 * read.
 */
package com.telnorel.base.util;

/**
 * Http请求结果
 */
public enum EHttpResponseStatus {
    Succeed,
    Failed
}
