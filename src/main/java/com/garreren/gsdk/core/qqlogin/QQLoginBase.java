/*
 * Abstract QQ login contract: Initialize takes the host activity and platform, and LoginWebToQQ
 * reports its outcome through QQLoginCallBack.
 */
package com.garreren.gsdk.core.qqlogin;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * QQ登录基类
 */
public abstract class QQLoginBase
{
    public abstract void Initialize(Activity activity, PlatformBase platform);

    public abstract void ChangeQQLoginAccountUUID();

    public abstract void LoginWebToQQ(QQLoginInfo info, QQLoginCallBack callback);
}
