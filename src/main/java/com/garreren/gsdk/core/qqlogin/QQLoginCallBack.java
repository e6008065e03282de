/*
 * Login outcome: whether login succeeded, plus the account ID.
 */
package com.garreren.gsdk.core.qqlogin;

public interface QQLoginCallBack
{
    void Callback(boolean isLogin, int accountID);
}
