/*
 * Privacy policy screen: a title-less window whose page content AgreementActivity.ShowPage fills
 * under the "privatelaw" key.
 */
package com.telnorel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.telnorel.base.R;

/**
 * 隐私政策页面
 */
public class PrivateLawActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android rejects window features requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_private_law);
        AgreementActivity.ShowPage(this, "privatelaw");
    }
}
