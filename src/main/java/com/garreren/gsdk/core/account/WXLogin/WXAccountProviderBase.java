/*
 * Abstract base for WeChat account providers. It declares the same start-up, login and UUID-change
 * methods as IWXAccountProvider, without AutoLogin, and does not implement that interface.
 */
package com.garreren.gsdk.core.account.WXLogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * 微信账号系统提供器基类
 */
public abstract class WXAccountProviderBase
{
    public abstract void Initialize(Activity activity, PlatformBase platform);

    public abstract void startWXLoginAccount(WXLoginInfo wxLoginInfo, IWXLoginHandler iwxLoginHandler);

    public abstract void ChangeWXLoginAccountUUID();
}
