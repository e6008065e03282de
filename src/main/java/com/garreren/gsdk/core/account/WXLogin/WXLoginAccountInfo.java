/*
 * WeChat login account data. toString writes it as a JSON object keyed by field name; LoggedIn is
 * always written, while null string fields are dropped because put with null removes the key.
 */
package com.garreren.gsdk.core.account.WXLogin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录账号信息
 */
public class WXLoginAccountInfo
{
    public boolean LoggedIn;
    public String Game;
    public String AccountID;
    public String AccountName;
    public String LoginTime;
    /**
     * Starts as an empty object, so it is written even when nothing was added, unless it has been
     * reassigned.
     */
    public JSONObject ExtraJson = new JSONObject();

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("LoggedIn", LoggedIn);
            obj.put("Game", Game);
            obj.put("AccountID", AccountID);
            obj.put("AccountName", AccountName);
            obj.put("LoginTime", LoginTime);
            obj.put("ExtraJson", ExtraJson);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
