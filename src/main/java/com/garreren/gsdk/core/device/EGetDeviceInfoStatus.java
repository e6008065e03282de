/*
 * Outcomes of a device-info request, keeping a missing provider apart from a failed request.
 */
package com.garreren.gsdk.core.device;

/**
 * 获取设备信息结果
 */
public enum EGetDeviceInfoStatus
{
    Succeed,
    Failed,
    ProviderNotAvailable
}
