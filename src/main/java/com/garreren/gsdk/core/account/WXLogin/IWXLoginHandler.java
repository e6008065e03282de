/*
 * Receives the outcome of a WeChat login attempt.
 */
package com.garreren.gsdk.core.account.WXLogin;

public interface IWXLoginHandler
{
    void CallBack(WXLoginResultInfo wxloginresultinfo);
}
