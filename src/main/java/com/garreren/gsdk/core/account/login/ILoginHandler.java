/*
 * Receives a login result holding a status and an account.
 */
package com.garreren.gsdk.core.account.login;

public interface ILoginHandler
{
    void Callback(LoginResultInfo loginResultInfo);
}
