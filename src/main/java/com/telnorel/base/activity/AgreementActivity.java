/*
 * User agreement page; the shared ShowPage loads a server page into the screen's WebView and makes
 * backBtn close the screen.
 */
package com.telnorel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garreren.gsdk.core.PlatformBase;
import com.telnorel.base.R;

/**
 * 用户协议页面
 */
public class AgreementActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_agreement);
        ShowPage(this, "agreement");
    }

    /**
     * 在界面的webView中显示服务器上的页面,backBtn关闭界面
     */
    static void ShowPage(final Activity activity, String page) {
        // Both webView and backBtn must already be in the activity's layout; the URL is GSDKUrl
        // followed by the page name, such as "agreement".
        WebView webView = activity.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(PlatformBase.GSDKUrl + page);
        activity.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }
}
