/*
 * Last screen of the deletion flow, shown after the ID check succeeds. Its only button reports
 * Succeed to platformBase.accountlawcallback, closes the screen and shows a toast saying the game
 * is exiting. The back key is swallowed, so that button is the only way out. The static
 * platformBase must be set before the button is pressed.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.accountlaw.AccountlawResultInfo;
import com.garreren.gsdk.core.account.accountlaw.EAccountResultStatus;

public class AccountlawtipActivity extends Activity {
    public static AccountlawtipActivity Instance;
    public static PlatformBase platformBase;
    private Button btnExit;
    public static String TAG = AccountlawtipActivity.class.getSimpleName();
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

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_accountlaw_tip);

        // Instance is also used as the context for the toast shown after the screen finishes.
        Instance = this;
        btnExit = findViewById(R.id.btnExit);

        btnExit.setFocusable(true);
        // The exit button takes focus, so key navigation starts on it.
        btnExit.requestFocus();
        btnExit.setFocusableInTouchMode(true);

       btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountlawResultInfo result = new AccountlawResultInfo();
                result.Status = EAccountResultStatus.Succeed;
                // Succeed is reported before finish(), so the callback runs while this screen is
                // still open.
                platformBase.accountlawcallback.CallBack(result);
                finish();
                Toast.makeText(Instance, "正在退出游戏", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning without the default handling keeps the back key from closing the screen
            // before Succeed is reported.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
