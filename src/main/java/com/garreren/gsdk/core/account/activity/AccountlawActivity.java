/*
 * First screen of the account-deletion flow. It shows the deletion terms and keeps the apply
 * button disabled during a 15-second countdown. Once the countdown ends and the agreement box is
 * ticked, it opens AccountlawconfirmActivity. Leaving through the exit button or the back key
 * reports Cancelled to the callback held by the static platformBase, so platformBase must be
 * assigned before this screen starts. The static Instance lets AccountlawidcardActivity close this
 * screen through onfinish() after a successful check. Tapping the terms text opens a separate
 * screen.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.ScreenUtils;
import com.garreren.gsdk.core.account.accountlaw.AccountlawResultInfo;
import com.garreren.gsdk.core.account.accountlaw.EAccountResultStatus;
import com.telnorel.base.activity.AccounturlActivity;

public class AccountlawActivity extends Activity {
    public static AccountlawActivity Instance;
    private Button btnExit;
    private Button btnContinue;
    private CheckBox checkBoxsure;
    private CountDownTimer countDownTimer;
    public static String TAG = AccountlawActivity.class.getSimpleName();
    @Override
    public Resources getResources() {//还原字体大小，不受系统字体影响
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setContentView, because Android rejects window feature requests
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_accountlaw);
        Log.i(getClass().getSimpleName(),"DPI:  -----   "+ getSmallestWidthDp());
        // Kept static so that onfinish() can close this screen from the ID-check step. A newer
        // instance replaces it.
        Instance = this;
        btnExit = findViewById(R.id.btnExit);
        // Focus starts on the exit button, so key navigation begins there.
        btnExit.setFocusable(true);
        btnExit.requestFocus();
        btnExit.setFocusableInTouchMode(true);
        btnExit.setTextColor(Color.parseColor("#FFFFFF"));
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The screen is finished first and then Cancelled is reported, so the caller
                // regains control with this screen already closing.
                AccountlawResultInfo result = new AccountlawResultInfo();
                result.Status = EAccountResultStatus.Cancelled;
                platformBase.accountlawcallback.CallBack(result);
            }
        });
        btnExit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused button shows white text and an unfocused one shows the other color,
                // which keeps the focus visible.
                if(hasFocus){
                    btnExit.setTextColor(Color.parseColor("#FFFFFF"));
                }else{
                    btnExit.setTextColor(Color.parseColor("#43beff"));
                }
            }
        });
        btnContinue = findViewById(R.id.btnContinue);
        // The button stays disabled until the countdown's onFinish runs.
        btnContinue.setEnabled(false);
        // The countdown runs 15000 ms and ticks every 1000 ms. The label shows whole seconds by
        // integer division, so 9400 ms left shows 9.
        countDownTimer = new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnContinue.setEnabled(false);
                btnContinue.setText("申请注销（" + millisUntilFinished / 1000 + "）");
            }
            @Override
            public void onFinish() {
                // The button is enabled and its background is switched only here, after the full
                // 15 seconds.
                btnContinue.setEnabled(true);
                btnContinue.setBackgroundResource(R.drawable.tv_enable_select);
                btnContinue.setText("申请注销");
            }
        };
        countDownTimer.start();
        checkBoxsure = findViewById(R.id.checkBoxsure);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation screen opens only when the agreement box is ticked. Otherwise a
                // toast asks the user to read and accept the terms.
                if (checkBoxsure.isChecked()){
                    Intent intent = new Intent(AccountlawActivity.this,AccountlawconfirmActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(Instance, "请阅读《星岚游戏账号注销协议》,并点击我已同意并阅读", Toast.LENGTH_SHORT).show();
                }
            }
        });
        View textLaw = findViewById(R.id.textLaw1);
        textLaw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountlawActivity.this, AccounturlActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Divides the screen's pixel width and height by the display density and returns the smaller
     * value. For example, 1080x1920 at density 3.0 gives 360 and 640, so the result is 360. The
     * value is only logged.
     */
    private float getSmallestWidthDp() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPix = ScreenUtils.getScreenHeight(this);
        int widthPix = ScreenUtils.getScreenWidth(this);
        float density = metrics.density;
        float heightDpi = heightPix / density;
        float widthDpi = widthPix / density;
        float smallest;
        if(widthDpi < heightDpi)
        {
            smallest = widthDpi;
        }
        else
        {
            smallest = heightDpi;
        }
        Log.d(TAG, "metrics.densityDpi: " + metrics.densityDpi);
        Log.d(TAG, "metrics.density: " + metrics.density);
        return  smallest;
    }
    /**
     * Closes whichever screen was last stored in Instance, so one must have been created before
     * this is called.
     */
    public static void onfinish(){
        Instance.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the exit button's click, so Cancelled is reported. The default
        // key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            btnExit.performClick();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        // Stops the countdown so that no tick or finish touches the button after the screen is
        // destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }
    /**
     * Must be assigned before the exit button or the back key is used, because it supplies
     * accountlawcallback.
     */
    public static PlatformBase platformBase;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
