/*
 * Password-restore result carrying only a status, Failed until set. toString writes it as a
 * one-key JSON object whose value is the enum constant's name.
 */
package com.garreren.gsdk.core.account.restorePass;

import com.garreren.gsdk.core.account.login.ELoginResultStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码结果信息
 */
public class RestorePassResultInfo
{
    public ELoginResultStatus Status = ELoginResultStatus.Failed;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
