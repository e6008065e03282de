/*
 * Three payment outcomes; result objects default to Failed.
 */
package com.garreren.gsdk.core.pay;

/**
 * 支付结果
 */
public enum EPayResultStatus
{
    Succeed,
    Failed,
    Cancelled
}
