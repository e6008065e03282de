/*
 * Main login chooser. onCreate records itself in the static Instance and in
 * platformBase.LoginMainActivity, may reveal a WeChat QR button, and wires three buttons. Each
 * button finishes this screen before it starts its flow through the static platformBase, so the
 * chooser is gone while the login runs. Results go to the AccountInfo overload of
 * TelnorelLoginResult: a built or relayed AccountInfo on success, and null on a WeChat failure.
 * platformBase must be assigned before onCreate, which dereferences it directly.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;

public class TelnorelLoginActivity extends Activity {
    public static String TAG = TelnorelLoginActivity.class.getSimpleName();

    private Button btnWxLogin;
    private Button btnPhoneLogin;
    private Button btnWxLoginqr;

    /**
     * Set to the newest instance in onCreate and never cleared in this class, so it can still
     * point to an activity that has finished.
     */
    public static TelnorelLoginActivity Instance;
    public static PlatformBase platformBase;
    Boolean isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题栏
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明

        setContentView(R.layout.activity_telnorel_login);
        Instance = this;
        // Gives platformBase a reference to the live chooser.
        platformBase.LoginMainActivity = this;

        isPhone = getIntent().getBooleanExtra("isPhone", false);
        // The QR option appears only when the screen is launched with isPhone true and the WeChat
        // app id is non-empty; otherwise the QR frame keeps the visibility set in the layout.
        if (isPhone && platformBase.WX_APP_ID.length() > 0) {
            LinearLayout phonewidth = findViewById(R.id.phonewidth);
            LinearLayout.LayoutParams pms = (LinearLayout.LayoutParams) phonewidth.getLayoutParams();
            // The width becomes three times the layout height; for example, a height of 120 px
            // gives a width of 360 px.
            pms.width = pms.height * 3;
            phonewidth.setLayoutParams(pms);

            FrameLayout Wxloginqr = findViewById(R.id.WxLoginqr);
            Wxloginqr.setVisibility(View.VISIBLE);
        }

        btnWxLogin = findViewById(R.id.btnWxLogin);
        btnPhoneLogin = findViewById(R.id.btnPhoneLogin);
        btnWxLoginqr = findViewById(R.id.btnWxLoginqr);


        btnWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLoginInfo wxLoginInfo = new WXLoginInfo();
                wxLoginInfo.isPhone = isPhone;

                // The screen finishes before the WeChat flow starts, so the callback below must
                // not rely on this activity still being alive.
                TelnorelLoginActivity.this.finish();
                platformBase.StartWXLoginWithGUI(wxLoginInfo, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo result) {
                        switch (result.Status) {
                            case Succeed:
                                platformBase.CurLoginType = 2;
                                platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                                AccountInfo accountInfo = new AccountInfo();
                                // WeChat's AccountID is copied into UID together with ExtraJson;
                                // no other AccountInfo fields are filled.
                                accountInfo.UID = result.AccountInfo.AccountID;
                                accountInfo.ExtraJson = result.AccountInfo.ExtraJson;
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, accountInfo);
                                break;
                            default:
                                // The cast selects the AccountInfo overload of
                                // TelnorelLoginResult; a bare null would also match the String
                                // overload and would not compile because the call is ambiguous.
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, (AccountInfo) null);
                                break;
                        }
                    }
                });
            }
        });

        btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelnorelLoginActivity.this.finish();
                // CurLoginType is set to 1 before the flow starts, and the success branch switches
                // the factory to that value.
                platformBase.CurLoginType = 1;
                platformBase.StartLoginWithGUI(new ILoginHandler() {
                    @Override
                    public void Callback(LoginResultInfo result) {
                        TelnorelLoginActivity.this.finish();
                        if (result.Status == ELoginResultStatus.Succeed) {
                            platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                        }
                        // The status and AccountInfo from the phone flow are passed on exactly as
                        // received, failures included.
                        platformBase.TelnorelLoginResult(result.Status, result.AccountInfo);
                    }
                });
            }
        });

        btnWxLoginqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLoginInfo wxLoginInfo = new WXLoginInfo();
                // This is forced to false whatever the launch mode was, which is the only
                // difference from the btnWxLogin handler.
                wxLoginInfo.isPhone = false;

                TelnorelLoginActivity.this.finish();
                platformBase.StartWXLoginWithGUI(wxLoginInfo, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo result) {
                        switch (result.Status) {
                            case Succeed:
                                platformBase.CurLoginType = 2;
                                platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.UID = result.AccountInfo.AccountID;
                                accountInfo.ExtraJson = result.AccountInfo.ExtraJson;
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, accountInfo);
                                break;
                            default:
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, (AccountInfo) null);
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the screen without reporting any login result and still passes the key
            // to super.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
