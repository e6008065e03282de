/*
 * Device-info source with a synchronous getter and a callback-based request, each guarded by an
 * availability check.
 */
package com.garreren.gsdk.core.device;

/**
 * 设备信息提供器(可选)
 */
public interface IDeviceProvider
{
    void Initialize();

    boolean APIAvailableGetDeviceInfo();

    void StartGetDeviceInfo(IGetDeviceInfoHandler handler);

    GetDeviceInfoResultInfo GetDeviceInfo();
}
