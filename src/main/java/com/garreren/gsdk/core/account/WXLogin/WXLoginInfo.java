/*
 * Options for starting a WeChat login; isPhone defaults to false.
 */
package com.garreren.gsdk.core.account.WXLogin;

/**
 * 微信登录选项
 */
public class WXLoginInfo
{
    public boolean isPhone = false;
}
