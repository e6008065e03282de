/*
 * Passes a login result on to the static AutoLoginActivity.platformBase. Success reports Succeed
 * with the account ID turned into a string. Failure starts the change-login screen with the stored
 * yougulogininfo and yougulogincallback.
 */
package com.garreren.gsdk.core.account.activity;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;

/**
 * QQ登录回调
 */
class AutoLoginQQLoginCallBack implements QQLoginCallBack {

    @Override
     public void Callback(boolean isLogin, int accountID) {
        if(isLogin)
        {
            AutoLoginActivity.platformBase.TelnorelLoginResult(ELoginResultStatus.Succeed, String.valueOf(accountID));
        }
        else
        {
            AutoLoginActivity.platformBase.StartChangeTelnorelLoginWithGUI(AutoLoginActivity.platformBase.yougulogininfo, AutoLoginActivity.platformBase.yougulogincallback);
        }
    }
}
