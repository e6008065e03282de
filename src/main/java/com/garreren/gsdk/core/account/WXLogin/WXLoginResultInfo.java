/*
 * WeChat login result, Failed until the status is set otherwise.
 */
package com.garreren.gsdk.core.account.WXLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录结果信息
 */
public class WXLoginResultInfo
{
    public WXLoginResultStatus Status = WXLoginResultStatus.Failed;
    public WXLoginAccountInfo AccountInfo;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
            // The account is reparsed from its own JSON string so it nests as an object rather
            // than a string; a missing account is written as explicit JSON null.
            obj.put("AccountInfo", AccountInfo == null ? JSONObject.NULL : new JSONObject(AccountInfo.toString()));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
