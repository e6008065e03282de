/*
 * Order details for a payment, written by toString as a JSON object with one key per field. String
 * fields default to empty, so they are written even when unset. Numeric and boolean fields are
 * always written: ExchangeRate defaults to 1, and the rest default to 0 or false.
 */
package com.garreren.gsdk.core.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息
 */
public class PayInfo
{
    public String PropName = "";
    public long PriceInCurrency;
    public String PropID = "";
    public long ExchangeRate = 1;
    public String UserID = "";
    public String UserAccount = "";
    public String ServerID = "";
    public String PropDesc = "";
    public String CallbackExtraInfo = "";
    public boolean IsBuyCycle;
    public boolean IsPhone;
    public boolean IsVisitor;
    /**
     * Stored separately from PriceInCurrency; this class does not compute it, and the confirmation
     * screen shows both as given.
     */
    public long TotalPay;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("PropName", PropName);
            obj.put("PriceInCurrency", PriceInCurrency);
            obj.put("PropID", PropID);
            obj.put("ExchangeRate", ExchangeRate);
            obj.put("UserID", UserID);
            obj.put("UserAccount", UserAccount);
            obj.put("ServerID", ServerID);
            obj.put("PropDesc", PropDesc);
            obj.put("CallbackExtraInfo", CallbackExtraInfo);
            obj.put("IsBuyCycle", IsBuyCycle);
            obj.put("IsPhone", IsPhone);
            obj.put("IsVisitor", IsVisitor);
            obj.put("TotalPay", TotalPay);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
