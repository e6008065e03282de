/*
 * Reports the outcome of an account bind, reusing the login status enum.
 */
package com.garreren.gsdk.core.account.bind;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;

public interface IBindHandler
{
    void Callback(ELoginResultStatus status);
}
