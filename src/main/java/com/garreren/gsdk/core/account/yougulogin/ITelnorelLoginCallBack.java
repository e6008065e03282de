/*
 * Receives a login result that also carries the login type.
 */
package com.garreren.gsdk.core.account.yougulogin;

public interface ITelnorelLoginCallBack
{
    void CallBack(TelnorelLoginResultInfo result);
}
