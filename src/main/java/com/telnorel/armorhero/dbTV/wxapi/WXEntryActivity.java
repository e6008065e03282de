/*
 * Receives WeChat's replies. Every intent, whether the activity is new or reused, goes to
 * WXAccountProvider's wx_api, and the activity then finishes, so it never stays visible. Only a
 * successful auth reply whose state matches WX_APP_STATE triggers WxPhoneLogin with the returned
 * code; cancels, errors, other reply types and mismatched states are logged and ignored.
 */
package com.telnorel.armorhero.dbTV.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;

/**
 * 微信回调入口:把本次授权请求成功返回的code交给WXAccountProvider.WxPhoneLogin
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = WXEntryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    /**
     * If no provider or API is set up yet, the intent is dropped.
     */
    private void handle(Intent intent) {
        WXAccountProvider provider = WXAccountProvider.instance;
        if (provider != null && provider.wx_api != null)
            provider.wx_api.handleIntent(intent, this);
        // Finishes on every path, including when the intent was not handled.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "onResp: type " + resp.getType() + " errCode " + resp.errCode);
        WXAccountProvider provider = WXAccountProvider.instance;
        // The state must be equal to WX_APP_STATE, so replies carrying any other state do not log
        // in.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && provider.WX_APP_STATE != null && provider.WX_APP_STATE.equals(((SendAuth.Resp) resp).state)) {
            provider.WxPhoneLogin(((SendAuth.Resp) resp).code);
        }
    }
}
