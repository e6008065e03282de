package com.garreren.gsdk.core.pay.checkOrder;

import com.garreren.gsdk.core.pay.PayResultInfo;

/**
 * 订单查询结果:订单的支付状态、订单号及道具
 */
public class CheckOrderResultInfo extends PayResultInfo
{
}
