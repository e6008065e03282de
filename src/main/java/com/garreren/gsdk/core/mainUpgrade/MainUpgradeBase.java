/*
 * Asks the server for the newest main version of this game on a channel and tells a handler
 * whether the installed package is older. Initialize must run first, because the check reads the
 * game ID, channel name and version code from the stored platform. The request carries the server
 * time and an MD5 token. The response callback calls the handler in every case, and the result
 * stays Failed unless the reply parses with status 1.
 */
package com.garreren.gsdk.core.mainUpgrade;

import android.util.Log;

import com.garreren.gsdk.core.PlatformBase;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主版本自动升级检查
 */
public class MainUpgradeBase
{
    public static String TAG = MainUpgradeBase.class.getSimpleName();
    private PlatformBase platform;

    public void Initialize(PlatformBase platformBase)
    {
        platform = platformBase;
    }

    /**
     * 向服务器查询本游戏及渠道的最新主版本,与包版本号比较
     */
    public void StartMainUpgradeCheck(MainUpgradeInfo info, final IMainUpgradeHandler handler)
    {
        // A null or empty ChannelName falls back to the platform's channel, and the chosen name is
        // used in both the query and the token.
        String channel = Util.StringIsNullOrEmpty(info.ChannelName) ? platform.GSDK_ChannelName : info.ChannelName;
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                MainUpgradeResultInfo result = new MainUpgradeResultInfo();
                if (httpResponseInfo.Status == EHttpResponseStatus.Succeed)
                {
                    try
                    {
                        JSONObject msgObj = Util.StringToJSONObj(httpResponseInfo.Content);
                        if (msgObj.getInt("status") == 1)
                        {
                            JSONObject data = msgObj.getJSONObject("data");
                            // Fields are filled one by one, so a JSONException partway through
                            // leaves Status at Failed while earlier fields such as NewVersionCode
                            // may already be set.
                            result.NewVersionCode = data.getInt("VersionCode");
                            result.NewVersionName = data.getString("VersionName");
                            result.DownloadUrl = data.getString("Url");
                            // Only a strictly higher code means an upgrade: a server code of 12
                            // against package 12 gives NoUpgrade, while 13 gives NeedUpgrade.
                            result.Status = result.NewVersionCode > platform.Package_VersionCode
                                    ? EMainUpgradeResultStatus.NeedUpgrade : EMainUpgradeResultStatus.NoUpgrade;
                        }
                    }
                    catch (JSONException e)
                    {
                        Log.e(TAG, "StartMainUpgradeCheck: " + e.getMessage());
                    }
                }
                handler.Callback(result);
            }
        });
        long time = PlatformBase.getSvrTimeInSecond();
        // The token is the MD5 of game ID, channel and time concatenated, and the same three
        // values are sent in the query.
        String token = CryptoUtil.MD5(platform.GSDK_GameID + channel + time);
        task.execute(PlatformBase.GSDKUrl + "mainversion?gid=" + platform.GSDK_GameID + "&channel=" + channel
                + "&time=" + time + "&token=" + token);
    }
}
