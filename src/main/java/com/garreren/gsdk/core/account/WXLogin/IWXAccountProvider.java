/*
 * WeChat account provider contract: start-up with an activity and platform, login with options and
 * a result handler, a UUID change and automatic login.
 */
package com.garreren.gsdk.core.account.WXLogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * 微信账号系统提供器接口
 */
public interface IWXAccountProvider
{
    void Initialize(Activity activity, PlatformBase platform);

    void startWXLoginAccount(WXLoginInfo wxLoginInfo, IWXLoginHandler iwxLoginHandler);

    void ChangeWXLoginAccountUUID();

    void AutoLogin();
}
