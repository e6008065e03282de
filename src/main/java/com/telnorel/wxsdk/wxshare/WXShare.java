/*
 * Shares a web page into a WeChat chat through the WeChat OpenSDK. Initialize must run first: it
 * keeps the platform and, when WX_APP_ID is non-empty, creates and registers the API object.
 * shareWebToWX builds the message from the platform's URl, TITLE and DESCRIPTION plus the
 * invitation code; without an API object it only logs.
 */
package com.telnorel.wxsdk.wxshare;

import android.app.Activity;
import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.share.WXShareBase;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信网页分享:分享GSDK_WXSHARE_URl,标题GSDK_WXSHARE_TITLE,描述为邀请码
 */
public class WXShare extends WXShareBase {
    public static String TAG = WXShare.class.getSimpleName();
    private PlatformBase Platform;
    private IWXAPI wx_api;

    @Override
    public void Initialize(Activity activity, PlatformBase platform) {
        Platform = platform;
        // An empty app id leaves wx_api null, which turns every later share into a warning.
        if (Platform.WX_APP_ID.length() > 0) {
            wx_api = WXAPIFactory.createWXAPI(activity, Platform.WX_APP_ID);
            wx_api.registerApp(Platform.WX_APP_ID);
        }
    }

    @Override
    public void shareWebToWX(WXShareInfo info) {
        if (wx_api == null) {
            Log.w(TAG, "shareWebToWX: GSDK_WX_APP_ID not set");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Platform.URl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = Platform.TITLE;
        // The invitation code is appended directly, with no separator.
        msg.description = Platform.DESCRIPTION + info.Invitation_code;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp makes each transaction id distinct, so WeChat's response can
        // be matched to this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // sent only tells whether the request reached WeChat, not whether the user finished
        // sharing.
        boolean sent = wx_api.sendReq(req);
        Log.i(TAG, "shareWebToWX: " + msg.description + " sent:" + sent);
    }
}
