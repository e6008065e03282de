/*
 * Receives a payment result.
 */
package com.garreren.gsdk.core.pay;

public interface IPayHandler
{
    void Callback(PayResultInfo payResultInfo);
}
