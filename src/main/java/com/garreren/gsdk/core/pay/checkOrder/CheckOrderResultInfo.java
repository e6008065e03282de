package com.garreren.gsdk.core.pay.checkOrder;

import com.garreren.gsdk.core.pay.EPayResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询结果
 */
public class CheckOrderResultInfo
{
    public EPayResultStatus Status = EPayResultStatus.Failed;
    public String OrderID;
    public String PropID;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
            obj.put("OrderID", OrderID);
            obj.put("PropID", PropID);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
