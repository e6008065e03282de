/*
 * Web variant of WXLoginPictureActivity: onCreate runs the parent's setup, then shows a WebView
 * loading the "url" extra that NewIntent puts into the launching intent.
 */
package com.telnorel.wxsdk.wxlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telnorel.wxsdk.R;

/**
 * 网页二维码登录界面:显示二维码网页,查询登录状态及返回键取消登录与图片二维码界面相同
 */
public class WXLoginWebPictureActivity extends WXLoginPictureActivity {
    public static Intent NewIntent(Context context, String url) {
        final Intent intent = new Intent(context, WXLoginWebPictureActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_weblogin);
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient keeps followed links inside this WebView instead of opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
