/*
 * Receives the result of a permission check.
 */
package com.garreren.gsdk.core.pay;

public interface AuthPermissionHandler
{
    void Callback(AuthPermissionResultInfo ResultInfo);
}
