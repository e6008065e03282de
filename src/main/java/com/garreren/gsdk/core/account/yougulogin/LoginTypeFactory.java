/*
 * Stores the current login type as an integer in a private shared-preferences file.
 */
package com.garreren.gsdk.core.account.yougulogin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存账号当前的登录类型(0无 1手机 2微信 3小米)
 */
public class LoginTypeFactory
{
    protected static final String PREFS_FILE = "login_type.xml";
    protected static final String PREFS_LOGIN_TYPE = "login_type";
    private final SharedPreferences prefs;

    public LoginTypeFactory(Context context)
    {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    public void ChangeLoginType(int loginType)
    {
        // commit writes synchronously, so it blocks the calling thread until the value is saved;
        // its success flag is ignored.
        prefs.edit().putInt(PREFS_LOGIN_TYPE, loginType).commit();
    }
}
