/*
 * Login result that defaults to Failed. toString nests the account as a JSON object, or JSON null
 * when there is none, by reparsing the account's own JSON string.
 */
package com.garreren.gsdk.core.account.login;

import com.garreren.gsdk.core.account.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果信息
 */
public class LoginResultInfo
{
    public ELoginResultStatus Status = ELoginResultStatus.Failed;
    public AccountInfo AccountInfo;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // The enum is stored as its constant, which serializes as its name, for example
            // Succeed.
            obj.put("Status", Status);
            obj.put("AccountInfo", AccountInfo == null ? JSONObject.NULL : new JSONObject(AccountInfo.toString()));
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
