/*
 * Account data made of a UID and free-form extra JSON. toString writes both as a JSON object; a
 * null UID is left out because put with null removes the key.
 */
package com.garreren.gsdk.core.account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号信息
 */
public class AccountInfo
{
    public String UID;
    public JSONObject ExtraJson = new JSONObject();

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("UID", UID);
            obj.put("ExtraJson", ExtraJson);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
