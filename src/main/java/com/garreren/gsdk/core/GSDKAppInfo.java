/*
 * Holds package and platform settings as public fields and converts them to and from JSON, using
 * the field names as keys. The JSON constructor reads every key with a default, so missing keys do
 * not throw; only malformed JSON text throws JSONException. toString writes all thirteen fields
 * back, and the JSON constructor can read that string again.
 */
package com.garreren.gsdk.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * GSDK的App详情
 */
public class GSDKAppInfo
{
    public String Package_VersionName;
    public int Package_VersionCode;
    public String GSDK_PlatformID;
    public String GSDK_PlatformName;
    public String GSDK_PayCallbackURL;
    public String GSDK_PackageName;
    public String GSDK_GameName;
    public String GSDK_GameID;
    public String GSDK_AuthKey;
    public String GSDK_PayKey;
    public String GSDK_Channel_ID;
    public String GSDK_ChannelName;
    public String GSDK_ChannelRecord;

    public GSDKAppInfo()
    {
    }

    /**
     * 从json构建,只填写json中存在的字段
     */
    public GSDKAppInfo(String json) throws JSONException
    {
        JSONObject obj = new JSONObject(json);
        // An absent key gives null here, and the same holds for every string field below, so
        // callers must null-check them.
        Package_VersionName = obj.optString("Package_VersionName", null);
        // A missing or non-numeric version code becomes 0.
        Package_VersionCode = obj.optInt("Package_VersionCode", 0);
        GSDK_PlatformID = obj.optString("GSDK_PlatformID", null);
        GSDK_PlatformName = obj.optString("GSDK_PlatformName", null);
        GSDK_PayCallbackURL = obj.optString("GSDK_PayCallbackURL", null);
        GSDK_PackageName = obj.optString("GSDK_PackageName", null);
        GSDK_GameName = obj.optString("GSDK_GameName", null);
        GSDK_GameID = obj.optString("GSDK_GameID", null);
        GSDK_AuthKey = obj.optString("GSDK_AuthKey", null);
        GSDK_PayKey = obj.optString("GSDK_PayKey", null);
        GSDK_Channel_ID = obj.optString("GSDK_Channel_ID", null);
        GSDK_ChannelName = obj.optString("GSDK_ChannelName", null);
        GSDK_ChannelRecord = obj.optString("GSDK_ChannelRecord", null);
    }

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            // In org.json, put with a null value removes the key, so null string fields are left
            // out of the output rather than written as JSON null.
            obj.put("Package_VersionName", Package_VersionName);
            obj.put("Package_VersionCode", Package_VersionCode);
            obj.put("GSDK_PlatformID", GSDK_PlatformID);
            obj.put("GSDK_PlatformName", GSDK_PlatformName);
            obj.put("GSDK_PayCallbackURL", GSDK_PayCallbackURL);
            obj.put("GSDK_PackageName", GSDK_PackageName);
            obj.put("GSDK_GameName", GSDK_GameName);
            obj.put("GSDK_GameID", GSDK_GameID);
            obj.put("GSDK_AuthKey", GSDK_AuthKey);
            obj.put("GSDK_PayKey", GSDK_PayKey);
            obj.put("GSDK_Channel_ID", GSDK_Channel_ID);
            obj.put("GSDK_ChannelName", GSDK_ChannelName);
            obj.put("GSDK_ChannelRecord", GSDK_ChannelRecord);
        }
        catch (JSONException e)
        {
            // On failure the trace is printed and the keys added so far are still serialized.
            e.printStackTrace();
        }
        return obj.toString();
    }
}
