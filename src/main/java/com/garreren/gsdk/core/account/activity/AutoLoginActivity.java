/*
 * Short auto-login wait screen. After 2 seconds it finishes and reports true through the static
 * callback. The switch button or the back key reports false before then. Back() clears the pending
 * timer task and checks isFinishing(), so only one of the two results is reported. The static
 * callback must be set before the screen starts, because both paths call it.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class AutoLoginActivity extends Activity {
    public static String TAG = AutoLoginActivity.class.getSimpleName();
    private Button btnSwitchLogin;
    public static PlatformBase platformBase;
    /**
     * Set by the caller before start. It is cleared after true is reported.
     */
    public static BoolCallBack callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_auto_login);


        btnSwitchLogin = findViewById(R.id.btnSwitchLogin);
        btnSwitchLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back();
            }
        });
        mHandler = new Handler();
        // After 2000 ms the screen finishes, true is reported and the callback is dropped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                callback.Callback(true);
                callback = null;
            }
        }, 2000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean value;
        Log.i(TAG, "" + event.getKeyCode());
        int keycode = event.getKeyCode();
        switch (keycode) {
            case KeyEvent.KEYCODE_ENTER:
                value = true;
                break;
            default:
                value = super.dispatchKeyEvent(event);
        }
        return value;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Reports false through Back(), then lets the default key handling run.
            Back();
        }
        return super.onKeyDown(keyCode, event);
    }

    public Handler mHandler;

    /**
     * The isFinishing() check makes a second press, or a press after the timer has fired, do
     * nothing. Removing the pending runnable stops true from also being reported after false.
     */
    void Back() {
        if (isFinishing())
            return;
        finish();
        mHandler.removeCallbacksAndMessages(null);
        callback.Callback(false);
    }

    @Override
    protected void onDestroy() {
        // a screen recreated (turned) posts its own delayed login
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
