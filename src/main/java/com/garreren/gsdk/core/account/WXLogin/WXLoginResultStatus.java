/*
 * Outcomes of a WeChat login, including timeout and the GetUlrFail and GetPictureFail steps.
 */
package com.garreren.gsdk.core.account.WXLogin;

/**
 * 微信登录结果
 */
public enum WXLoginResultStatus
{
    Succeed,
    Failed,
    Cancelled,
    OverTime,
    GetUlrFail,
    GetPictureFail
}
