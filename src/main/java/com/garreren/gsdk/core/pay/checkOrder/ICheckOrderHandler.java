/*
 * Callback that receives a CheckOrderResultInfo; PayProvider.StartCheckOrder calls it once per
 * query.
 */
package com.garreren.gsdk.core.pay.checkOrder;

public interface ICheckOrderHandler
{
    void Callback(CheckOrderResultInfo checkOrderResultInfo);
}
