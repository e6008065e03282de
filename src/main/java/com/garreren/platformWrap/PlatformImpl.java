/*
 * Implements the platform for this app. The constructor installs the phone-number account
 * provider, WeChat login and WeChat share, and a single PayProvider serves every purchase. Save,
 * load, role reporting and PayProvider all reach the server through Post, which stamps each
 * request with CurLoginType, loginUID, game id and server time, then adds a token over all of
 * them. AccountManager sets CurLoginType and loginUID on a successful login, so requests sent
 * before that carry whatever values PlatformBase starts with. Status turns a reply into its
 * numeric status, with 0 standing for any failure.
 */
package com.garreren.platformWrap;

import com.channel.billing.Billing;
import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IGameLoadData;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;
import com.telnorel.account.TelnorelAccountProvider;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTaskPost;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.JudgeInternal;
import com.telnorel.base.util.Util;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;
import com.telnorel.wxsdk.wxshare.WXShare;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本应用的平台:手机号账号、微信登录及分享、渠道支付
 */
public class PlatformImpl extends PlatformBase
{
    /**
     * Created in the field initializer, so it exists before the constructor body runs; it is
     * returned for every PayInfo.
     */
    private final PayProvider payProvider = new PayProvider(this);

    /**
     * TelnorelAccountProvider's constructor also copies this platform into the static fields of
     * AccountManager and the register and restore screens.
     */
    public PlatformImpl()
    {
        AccountProvider = new TelnorelAccountProvider(this);
        WXAccountProvider = new WXAccountProvider();
        WXShare = new WXShare();
    }

    /**
     * Exiting the app kills the process outright instead of only finishing activities.
     */
    @Override
    public void OnAppExiting()
    {
        KillProcess();
    }

    /**
     * Internal-network mode is reported whenever JudgeInternal.isNetWork is false.
     */
    @Override
    public boolean IsInternalNetworkPlatform()
    {
        return !JudgeInternal.isNetWork;
    }

    @Override
    public IPayProvider GetPayProvider(PayInfo payInfo)
    {
        return payProvider;
    }

    /**
     * 已购买完整游戏时为已授权
     */
    @Override
    public void StartCheckAuth(BoolCallBack handler)
    {
        // The answer comes synchronously from the channel's full-game purchase flag; no server
        // request is made.
        handler.Callback(Billing.HasBoughtFullGame());
    }

    /**
     * Reports hasPlatformExitGame synchronously through the callback.
     */
    @Override
    public void platformExitGame(BoolCallBack callBack)
    {
        callBack.Callback(hasPlatformExitGame());
    }

    @Override
    public void StartSaveData(int Type, String GameData, final BoolCallBack handler)
    {
        Map<String, String> params = new HashMap<>();
        params.put("type", Integer.toString(Type));
        params.put("data", GameData);
        Post(GSDKUrl + "savedata", params, new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                // True only when the request succeeded and the reply's status is 1; network
                // failure or an unparsable body goes through Status as 0 and gives false.
                handler.Callback(Status(httpResponseInfo) == 1);
            }
        });
    }

    /**
     * The reply's data string is returned to the handler as-is.
     */
    @Override
    public void StartLoadData(int Type, final IGameLoadData handler)
    {
        Map<String, String> params = new HashMap<>();
        params.put("type", Integer.toString(Type));
        Post(GSDKUrl + "loaddata", params, new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                try
                {
                    JSONObject msgObj = Util.StringToJSONObj(httpResponseInfo.Content);
                    // The transport status is not checked here; only the body is parsed. "data" is
                    // optional, so {"status":1} alone gives (true, null).
                    handler.CallBack(msgObj.getInt("status") == 1, msgObj.optString("data", null));
                }
                catch (JSONException e)
                {
                    // An unparsable body gives (false, null), the same as a failed load.
                    handler.CallBack(false, null);
                }
            }
        });
    }

    /**
     * ServerID and CharacterID come from SetServerID and SetCharacterID; if those were never
     * called, 0 and "" are sent.
     */
    @Override
    public void ReportRoleInfo(String RoleData, final BoolCallBack handler)
    {
        // The cast holds because the constructor always installs a TelnorelAccountProvider as
        // AccountProvider.
        TelnorelAccountProvider provider = (TelnorelAccountProvider) AccountProvider;
        Map<String, String> params = new HashMap<>();
        params.put("serverid", Integer.toString(provider.ServerID));
        params.put("characterid", provider.CharacterID);
        params.put("role", RoleData);
        Post(GSDKUrl + "reportrole", params, new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                handler.Callback(Status(httpResponseInfo) == 1);
            }
        });
    }

    /**
     * 以当前账号向服务器的url提交数据
     */
    void Post(String url, Map<String, String> params, IHttpRequestHandler handler)
    {
        // Writes into the caller's map; the timestamp comes from the server clock, not the device
        // clock.
        long time = getSvrTimeInSecond();
        params.put("logintype", Integer.toString(CurLoginType));
        params.put("uid", loginUID);
        params.put("gid", GSDK_GameID);
        params.put("time", Long.toString(time));
        // The token is computed after every other key is added, so it covers the login fields too;
        // a key put after this line would be left out of the token.
        params.put("token", CryptoUtil.MD5(CryptoUtil.UrlArgMapValuesToSortString(params)));
        // The URL travels in a separate map under "url", so it is not part of the posted and
        // hashed parameters.
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("url", url);
        new HttpRequestTaskPost(handler).execute(urlMap, params);
    }

    /**
     * 服务器返回的status,失败时为0
     */
    static int Status(HttpResponseInfo httpResponseInfo)
    {
        // Returns 0 for a failed request or a body without an integer "status"; a body of
        // {"status":-2} returns -2.
        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
        {
            return 0;
        }
        try
        {
            return Util.StringToJSONObj(httpResponseInfo.Content).getInt("status");
        }
        catch (JSONException e)
        {
            return 0;
        }
    }
}
