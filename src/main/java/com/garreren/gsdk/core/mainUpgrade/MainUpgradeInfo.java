/*
 * Options for a main-version check. ChannelName defaults to empty, which makes the check use the
 * platform's channel.
 */
package com.garreren.gsdk.core.mainUpgrade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主版本升级检查选项
 */
public class MainUpgradeInfo
{
    /**
     * 检查的渠道名,为空时使用平台的渠道
     */
    public String ChannelName = "";

    public MainUpgradeInfo()
    {
    }

    public MainUpgradeInfo(String json) throws JSONException
    {
        JSONObject obj = new JSONObject(json);
        // A missing key keeps the empty default.
        ChannelName = obj.optString("ChannelName", ChannelName);
    }
}
