/*
 * Main-version check result: Failed by default, plus the server's version code, name and download
 * URL. toString writes it as JSON, omitting null strings and writing 0 for an unset code.
 */
package com.garreren.gsdk.core.mainUpgrade;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主版本升级检查结果信息
 */
public class MainUpgradeResultInfo
{
    public EMainUpgradeResultStatus Status = EMainUpgradeResultStatus.Failed;
    public int NewVersionCode;
    public String NewVersionName;
    public String DownloadUrl;

    @Override
    public String toString()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("Status", Status);
            obj.put("NewVersionCode", NewVersionCode);
            obj.put("NewVersionName", NewVersionName);
            obj.put("DownloadUrl", DownloadUrl);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
