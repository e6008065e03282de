/*
 * Receives a server order ID; PayProvider passes each newly created order ID here before billing.
 */
package com.garreren.gsdk.core.pay.checkOrder;

/**
 * 服务器订单号回调
 */
public interface IReturnCheckOrder
{
    void Callback(String checkorder);
}
