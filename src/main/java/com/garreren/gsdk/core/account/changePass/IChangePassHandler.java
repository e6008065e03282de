/*
 * Reports the outcome of a password change, reusing the login status enum.
 */
package com.garreren.gsdk.core.account.changePass;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;

public interface IChangePassHandler
{
    void Callback(ELoginResultStatus status);
}
