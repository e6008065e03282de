/*
 * Callback that reports an operation's integer status code together with the server's response
 * text.
 */
package com.garreren.gsdk.core;

/**
 * 操作结果回调(状态码及服务器返回内容)
 */
public interface IActionListener
{
    void Callback(int code, String msg);
}
