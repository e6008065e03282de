/*
 * Payment provider contract: a GUI payment flow, an order check, an exchange rate and currency
 * name, the payer's user ID, and two permission GUI flows with their own handlers.
 */
package com.garreren.gsdk.core.pay;

import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;

/**
 * 支付提供器
 */
public interface IPayProvider
{
    void StartPayWithGUI(PayInfo payInfo, IPayHandler handler);

    void StartCheckOrder(String orderIDStr, ICheckOrderHandler handler);

    float GetExchangeRate();

    String GetExchangeName();

    String getPayUserId();

    void StartAuthPermissionGUI(String propid, String productType, AuthPermissionHandler handler);

    void StartAuthPermissionGUI2(AuthPermission2Handler handler);
}
