/*
 * Page showing the account cancellation agreement, which ShowPage loads from the server.
 */
package com.telnorel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.telnorel.base.R;

/**
 * 账号注销协议页面
 */
public class AccounturlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_yougubaselib_single_fragment);
        ViewGroup container = findViewById(R.id.fragmentContainer);
        // The web page layout is inflated into the container first, because ShowPage looks up
        // webView and backBtn by id.
        getLayoutInflater().inflate(R.layout.fragment_yougubaselib_web_page, container, true);
        AgreementActivity.ShowPage(this, "accountlaw");
    }
}
