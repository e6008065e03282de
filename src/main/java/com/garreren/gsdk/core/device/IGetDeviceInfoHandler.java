/*
 * Receives a device-info result when a request completes.
 */
package com.garreren.gsdk.core.device;

public interface IGetDeviceInfoHandler
{
    void Callback(GetDeviceInfoResultInfo result);
}
