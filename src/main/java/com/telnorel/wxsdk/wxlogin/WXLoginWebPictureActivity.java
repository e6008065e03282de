package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.telnorel.wxsdk.R;

/**
 * 网页二维码登录界面:显示二维码网页并查询登录状态,返回键取消登录
 */
public class WXLoginWebPictureActivity extends Activity {
    public static WXLoginWebPictureActivity Instance;

    public static Intent NewIntent(Context context, String url) {
        final Intent intent = new Intent(context, WXLoginWebPictureActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Instance = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 透明
        setContentView(R.layout.activity_wx_weblogin);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));

        if (WXAccountProvider.instance == null) {
            Log.i(PlatformBase.TAG, "onCreate: WXAccountProvider的instance为null");
            return;
        }
        WXAccountProvider.instance.PollLoginStatus(this, new IWXLoginHandler() {
            @Override
            public void CallBack(WXLoginResultInfo resultInfo) {
                finish();
                WXAccountProvider.instance.FinishCurrentLogin(resultInfo);
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键取消当前登录
        if (keyCode == KeyEvent.KEYCODE_BACK && WXAccountProvider.instance != null) {
            WXAccountProvider.instance.cleanPollTimer();
            finish();
            WXLoginResultInfo retInfo = new WXLoginResultInfo();
            retInfo.Status = WXLoginResultStatus.Cancelled;
            WXAccountProvider.instance.FinishCurrentLogin(retInfo);
        }
        return super.onKeyDown(keyCode, event);
    }
}
