/*
 * Data carried by a WeChat web share, passed to WXShareBase.shareWebToWX.
 */
package com.garreren.gsdk.core.share;

/**
 * 微信分享信息
 */
public class WXShareInfo
{
    public String Invitation_code;
}
