/*
 * Shows a transparent, untitled prompt with two buttons for an account whose id arrives as the
 * "AccountID" int extra, which defaults to 0 if absent. Exit only closes the screen, while
 * Continue closes it and then passes the id to the static wxAccountProvider's miaccountlogin, so
 * that field must be assigned before Continue is pressed. The most recently created instance is
 * kept in Instance so that static code can close it through onfinish. Resources are returned with
 * a default configuration so that text size ignores the system setting.
 */
package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.telnorel.wxsdk.R;

public class MIAccounttipActivity extends Activity{
    public static MIAccounttipActivity Instance;
    public static String TAG = MIAccounttipActivity.class.getSimpleName();
    public static WXAccountProvider wxAccountProvider;
    private Button btnExit;
    private Button btnContinue;
    @Override
    public Resources getResources() {
        // 禁止app字体大小跟随系统字体大小调节
        Resources res = super.getResources();
        // setToDefaults resets every configuration field, and the update runs on each call, so any
        // change to the configuration is overwritten whenever resources are fetched.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 透明
        setContentView(R.layout.activity_miaccounttip);
        Instance = this;

        Intent intent = getIntent();
        final int AccountID = intent.getIntExtra("AccountID", 0);
        btnExit = findViewById(R.id.btnExit);
        // Exit starts with focus, so its initial white text matches the focused color that the
        // listener below applies.
        btnExit.setFocusable(true);
        btnExit.requestFocus();
        btnExit.setFocusableInTouchMode(true);
        btnExit.setTextColor(Color.parseColor("#FFFFFF"));
        btnExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MIAccounttipActivity.this.finish();
            }
        });

        // 退出按钮焦点变化时切换文字颜色
        btnExit.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus){//获得焦点
                    btnExit.setTextColor(Color.parseColor("#FFFFFF"));

                }else{//失去焦点
                    // Unfocused Exit text switches to #43beff, so the color shows whether Exit
                    // holds focus.
                    btnExit.setTextColor(Color.parseColor("#43beff"));
                }
            }
        });

        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setBackgroundResource(R.drawable.tv_enable_select);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MIAccounttipActivity.this.finish();
                // The login call still runs after finish(), because finishing only schedules the
                // activity to close.
                wxAccountProvider.miaccountlogin(AccountID);
            }
        });
    }

    public static void onfinish(){
        // Instance is set only in onCreate, so calling this before any instance exists throws a
        // NullPointerException.
        Instance.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back closes the prompt without starting a login, and the event is still passed on to
            // the default handler.
            this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
