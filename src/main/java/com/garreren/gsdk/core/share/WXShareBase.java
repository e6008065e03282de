/*
 * Abstract WeChat share contract: Initialize takes the host activity and platform, then
 * shareWebToWX sends a WXShareInfo.
 */
package com.garreren.gsdk.core.share;

import android.app.Activity;

import com.garreren.gsdk.core.PlatformBase;

/**
 * 微信分享基类
 */
public abstract class WXShareBase
{
    public abstract void Initialize(Activity activity, PlatformBase platform);

    public abstract void shareWebToWX(WXShareInfo info);
}
