/*
 * Login chooser screen. onCreate reads the "isPhone" extra and wires three buttons, and each
 * button starts a different login flow through the shared static platformBase. Every callback
 * first finishes this activity. On success it then switches the login type factory to
 * platformBase.CurLoginType and reports the account id; WeChat and QQ failures report the id "0".
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;
import com.garreren.gsdk.core.qqlogin.QQLoginInfo;

/**
 * Login chooser with WeChat, phone and QQ buttons. Each path closes this screen and reports its
 * result through platformBase.TelnorelLoginResult.
 */
public class LoginActivity extends Activity {
    public static String TAG = LoginActivity.class.getSimpleName();

    private Button btnWxLogin;
    private Button btnPhoneLogin;
    private Button btnQQLogin;

    /**
     * Static and never assigned in this class; whoever launches the activity must set it, because
     * every click handler dereferences it.
     */
    public static PlatformBase platformBase;

    /**
     * Copied into the WeChat and QQ login requests; it is false when the launching intent has no
     * "isPhone" extra.
     */
    Boolean isPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //去titlebar
        setContentView(R.layout.activity_telnorel_login);
        isPhone = getIntent().getBooleanExtra("isPhone", false);

        btnWxLogin = findViewById(R.id.btnWxLogin);
        btnPhoneLogin = findViewById(R.id.btnPhoneLogin);
        btnQQLogin = findViewById(R.id.btnQQLogin);

        btnWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXLoginInfo wxLoginInfo = new WXLoginInfo();
                wxLoginInfo.isPhone = isPhone;

                // Runs before StartWXLoginWithGUI on every click, so each WeChat attempt follows
                // its own UUID change.
                platformBase.ChangeWXLoginAccountUUID();
                platformBase.StartWXLoginWithGUI(wxLoginInfo, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo result) {
                        // The finish call sits inside the callback rather than before the login
                        // starts, so the chooser stays open behind the WeChat flow until a result
                        // arrives.
                        LoginActivity.this.finish();
                        switch (result.Status) {
                            case Succeed:
                                // A WeChat success fixes the login type at 2 before the factory
                                // switches to it; other results leave CurLoginType unchanged.
                                platformBase.CurLoginType = 2;
                                platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, result.AccountInfo.AccountID);
                                break;
                            default:
                                // Any status other than Succeed counts as a failure and is
                                // reported with the placeholder id "0".
                                platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, "0");
                                break;
                        }
                    }
                });
            }
        });

        btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone login goes through AccountProvider and passes its status on unchanged, so
                // whatever status arrives reaches TelnorelLoginResult.
                platformBase.AccountProvider.StartLoginWithGUI(new ILoginHandler() {
                    @Override
                    public void Callback(LoginResultInfo result) {
                        LoginActivity.this.finish();
                        if (result.Status == ELoginResultStatus.Succeed) {
                            // Unlike the WeChat path, this path does not assign CurLoginType; the
                            // factory switches to whatever value it already holds.
                            platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                        }
                        platformBase.TelnorelLoginResult(result.Status, result.AccountInfo.UID);
                    }
                });
            }
        });

        btnQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QQLoginInfo qqLoginInfo = new QQLoginInfo();
                qqLoginInfo.isPhone = isPhone;

                platformBase.ChangeQQLoginAccountUUID();
                platformBase.StartQQLoginWithGUI(qqLoginInfo, new QQLoginCallBack() {
                    @Override
                    public void Callback(boolean isSuc, int uid) {
                        LoginActivity.this.finish();
                        if (isSuc) {
                            platformBase.logintypefactory.ChangeLoginType(platformBase.CurLoginType);
                            // The QQ callback delivers an int uid, which is turned into a decimal
                            // string to match the String id the other paths report; for example,
                            // 1024 becomes "1024".
                            platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, String.valueOf(uid));
                        } else {
                            platformBase.TelnorelLoginResult(ELoginResultStatus.Failed, "0");
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes the screen and still hands the key to super, so back closes the chooser
            // without reporting any login result.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
