/*
 * Login result that adds an integer login type to the status and account. toString writes it as
 * JSON, with the account nested as an object or JSON null.
 */
package com.garreren.gsdk.core.account.yougulogin;

import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果信息(含登录类型)
 */
public class TelnorelLoginResultInfo
{
    public ELoginResultStatus Status = ELoginResultStatus.Failed;
    /**
     * Not set by default, so it serializes as 0.
     */
    public int LoginType;
    public AccountInfo AccountInfo;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
            obj.put("LoginType", LoginType);
            obj.put("AccountInfo", AccountInfo == null ? JSONObject.NULL : new JSONObject(AccountInfo.toString()));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
