/*
 * Receives the result of a main-version check.
 */
package com.garreren.gsdk.core.mainUpgrade;

public interface IMainUpgradeHandler
{
    void Callback(MainUpgradeResultInfo upgradeInfo);
}
