/*
 * Payment result with a status, order ID and prop ID, Failed until set. toString writes the status
 * name and omits null IDs; the confirmation screen fills only the status and PropID.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付结果信息
 */
public class PayResultInfo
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
