/*
 * Receives the password-restore result object.
 */
package com.garreren.gsdk.core.account.restorePass;

public interface IRestorePassHandler
{
    void Callback(RestorePassResultInfo restorePassResultInfo);
}
