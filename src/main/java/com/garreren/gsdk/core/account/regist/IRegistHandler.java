/*
 * Reports the outcome of a registration, reusing the login status enum.
 */
package com.garreren.gsdk.core.account.regist;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;

public interface IRegistHandler
{
    void Callback(ELoginResultStatus status);
}
