/*
 * Middle confirmation step. The exit button only closes this screen, which returns to the terms
 * screen still beneath it, and reports nothing. The continue button closes this screen and opens
 * the ID-check screen. The back key is swallowed, so only the two buttons leave this step.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class AccountlawconfirmActivity extends Activity {
    public static AccountlawconfirmActivity Instance;
    private Button btnExit;
    private Button btnsureContinue;
    public static String TAG = AccountlawconfirmActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_accountlaw_confirm);

        Instance = this;
        btnExit = findViewById(R.id.btnExit);
        btnExit.setFocusable(true);
        // Focus starts on the exit button, so key navigation begins there.
        btnExit.requestFocus();
        btnExit.setFocusableInTouchMode(true);
        btnExit.setTextColor(Color.parseColor("#FFFFFF"));
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is reported here. The terms screen underneath stays active and can still
                // report Cancelled.
                finish();
            }
        });
        btnExit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused button shows white text and an unfocused one shows the other color.
                if(hasFocus){
                    btnExit.setTextColor(Color.parseColor("#FFFFFF"));
                }else{
                    btnExit.setTextColor(Color.parseColor("#43beff"));
                }
            }
        });
        btnsureContinue = findViewById(R.id.btnsureContinue);
        btnsureContinue.setEnabled(true);

        btnsureContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes before the next one starts, so it is not left in the back
                // stack. The ID-check screen later closes AccountlawActivity itself.
                finish();
                Intent intent = new Intent(AccountlawconfirmActivity.this, AccountlawidcardActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns without calling the default handling, so the back key does not close this
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static PlatformBase platformBase;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
