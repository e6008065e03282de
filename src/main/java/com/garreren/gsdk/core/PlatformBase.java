/*
 * Configures and runs an Android game SDK from a host app's main activity: Initialize reads GSDK
 * meta-data from the manifest, builds the pay URLs, syncs a client-to-server clock offset and
 * requests several server-side switches, then starts whichever provider objects were assigned
 * beforehand. Other methods pass login, payment, share, QQ and device calls to those optional
 * provider fields, and log a warning when one is null. The real-name and ID-card methods instead
 * open their own activities or send signed HTTP requests themselves. Each signed request builds an
 * MD5 token from the login identity (CurLoginType, loginUID) and the server-adjusted second count
 * from getSvrTimeInSecond. Provider fields must be set before Initialize, because Initialize
 * starts each one only when it is non-null. Later calls depend on MainActivity and
 * logintypefactory, which Initialize creates.
 */
package com.garreren.gsdk.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.IAccountProvider;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXAccountProviderBase;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.accountlaw.AccountlawResultInfo;
import com.garreren.gsdk.core.account.accountlaw.EAccountResultStatus;
import com.garreren.gsdk.core.account.accountlaw.IAccountlawCallBack;
import com.garreren.gsdk.core.account.activity.AccountlawActivity;
import com.garreren.gsdk.core.account.activity.AccountlawidcardActivity;
import com.garreren.gsdk.core.account.activity.AccountlawtipActivity;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;
import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.yougulogin.ITelnorelLoginCallBack;
import com.garreren.gsdk.core.account.yougulogin.LoginTypeFactory;
import com.garreren.gsdk.core.account.yougulogin.TelnoRelLoginInfo;
import com.garreren.gsdk.core.account.yougulogin.TelnorelLoginResultInfo;
import com.garreren.gsdk.core.device.EGetDeviceInfoStatus;
import com.garreren.gsdk.core.device.GetDeviceInfoResultInfo;
import com.garreren.gsdk.core.device.IDeviceProvider;
import com.garreren.gsdk.core.device.IGetDeviceInfoHandler;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeBase;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.IUpdateAge;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.core.pay.checkOrder.IReturnCheckOrder;
import com.garreren.gsdk.core.qqlogin.QQLoginBase;
import com.garreren.gsdk.core.qqlogin.QQLoginCallBack;
import com.garreren.gsdk.core.qqlogin.QQLoginInfo;
import com.garreren.gsdk.core.share.WXShareBase;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpRequestTaskPost;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.JudgeInternal;
import com.telnorel.base.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Abstract base for a platform adapter: subclasses fill the provider fields and supply
 * GetPayProvider, and most public fields are plain mutable state that the SDK's activities and
 * callbacks read and write directly.
 */
public abstract class PlatformBase implements IPlatform
{
    /**
     * Public and non-final, so it is one log tag shared by every instance and can be reassigned;
     * some methods log under getClass().getSimpleName() instead, which gives the subclass name.
     */
    public static String TAG = PlatformBase.class.getSimpleName();
    public Activity MainActivity; //主Activity对象
    public View MainView; //主窗口视图


    /**
     * Reset to MainActivity at the start of the login, WX login and pay entry points;
     * TrySetIDCardV2 uses it as the Context for its toasts, so it must be non-null before that
     * call's reply arrives.
     */
    public Activity LoginMainActivity; //登录及支付时使用的Activity


    public String GSDK_Channel_Str;
    public String GSDK_PayCallbackURL; //支付回调URL
    public int Package_VersionCode; //包版本号
    public String Package_VersionName; //包版本名称（显示用）
    public Bundle AppInfoBundle; //游戏Manifest配置信息
    /**
     * Static, unlike the other IDs, so every instance sees one value; both Initialize and
     * SetGSDKAppInfo overwrite it.
     */
    public static String
            GSDK_Channel_ID = "channel_id_not_set";
    /**
     * The "_not_set" strings are what these fields keep when the matching manifest key is absent;
     * Initialize logs an error for each missing key but does not stop.
     */
    public String GSDK_PlatformID = "platform_id_not_set",
            GSDK_PlatformName = "platform_name_not_set", GSDK_ChannelName = "channel_name_not_set",
            GSDK_CreateOrderURL = "gsdk_create_order_url_not_set",
            GSDK_ChannelRecord = "channel_record_not_set";

    public String GSDK_PackageName = "package_name_not_set", GSDK_GameName = "game_name_not_set",
            GSDK_GameID = "game_id_not_set", GSDK_AuthKey = "auth_key_not_set",
            GSDK_PayKey = "pay_key_not_set"; //各种ID字符串
    /**
     * Written only by the GetSMSOpen reply: true only when the server answers status 1 with data
     * 1, false in every other reply case.
     */
    public boolean IsALiYunSms = false;
    public boolean HuanLvPay = false;
    public IAccountProvider AccountProvider; //账号系统提供器实例
    public IDeviceProvider DeviceProvider; //设备信息提供器实例
    public WXAccountProviderBase WXAccountProvider; //微信账号系统提供器实例
    public WXShareBase WXShare; //微信分享实例
    public QQLoginBase QQLogin; //qq登录实例
    /**
     * Static base for every account and ID-card endpoint; each request appends a path such as
     * "getautologin" or "setidcardv2" to it.
     */
    public static String GSDKUrl = "http://api.sdkhost.example/account/";
    /**
     * May be set before Initialize, which reads it once to seed IsInternal, and may be overwritten
     * from the "SetIntranetChannel" manifest key later in Initialize.
     */
    public boolean SetIntranetChannel = false; //是否设置为内网接口
    public boolean UseAgeCheck = false; //是否使用年龄验证
    /**
     * True means Initialize runs the clock sync and switch requests against the public endpoints;
     * false skips those two blocks entirely.
     */
    private boolean IsInternal; //是否访问公网接口

    private boolean OpenCheckOrder = false;

    /**
     * Kept as a string because it comes from String.valueOf on a meta-data value; pay code treats
     * it as on only when it equals "true" exactly.
     */
    private String PayTwoConfirmation = "false";//确认支付
    /**
     * Read by StartAccountlawWithGUI; stays false until the GetAccountlawOpen reply says
     * otherwise, so a call made before that reply takes the "closed" path.
     */
    private boolean IsAccountlawOpen = false;  //实名认证开关

    public LoginTypeFactory logintypefactory;
    public TelnoRelLoginInfo yougulogininfo; //登录info
    /**
     * Set by StartChangeTelnorelLoginWithGUI and read by TelnorelLoginResult, which dereferences
     * it without a null check.
     */
    public ITelnorelLoginCallBack yougulogincallback; //登录回调
    public IAccountlawCallBack accountlawcallback; //实名认证回调

    public String YiJieUserId = ""; //易接UserId

    public IReturnCheckOrder ReturnCheckOrderCallBack; //接口回调
    public IUpdateAge UpdateAgeCallBack;

    /**
     * -1 means unknown. The ID-card replies set it: status 1 stores 100, status 2 stores the
     * server's "data" value, and TryGetIDCard stores the "Age" field.
     */
    public int age = -1;//玩家年龄
    /**
     * Sent as "logintype" and placed first in every ID-card token source string; StartLoginWithGUI
     * and the default branch of StartChangeTelnorelLoginWithGUI reset it to 0.
     */
    public int CurLoginType = 0;//用户登录类型
    /**
     * Sent as "uid" and concatenated into token sources; an empty value still yields a request,
     * just with an empty uid.
     */
    public String loginUID = "";//用户id
    public String IDcard;//用户身份证
    /**
     * _checkidcardCallback, _beforepay and _totalpay hold the last arguments to CheckIDCard so the
     * no-argument overload can repeat that check.
     */
    private BoolCallBack _checkidcardCallback;
    private boolean _beforepay;
    private long _totalpay;
    public String IDCardName;//用户名字
    /**
     * Filled from the "Num" field by TryGetIDCard; a negative value makes that method report
     * false.
     */
    public int ModifyCount = 0;
    /**
     * Set from the BeforePay reply (status 1 gives true); left unchanged when the request fails or
     * the JSON cannot be parsed.
     */
    public boolean beforepayCheck = false;//游戏支付前的身份证验证
    /**
     * Set from the "limit" field of a CheckIDCard reply, either at the top level for status 2 or
     * inside "data" for status -200.
     */
    public boolean openGameLimit = false; // 打开游戏限制

    public String WX_APP_ID = ""; //微信分享app ID
    public String URl = "";
    public String TITLE = "";
    public String DESCRIPTION = "我的邀请码: ";
    public String GSDK_WXLOGIN_SIGN = "";
    /**
     * Starts true and keeps that value until GetAutoLoginOpen replies; a failed request sets
     * false, and a JSON parse error leaves the old value.
     */
    public boolean AutoLogin = true; //是否能自动登录 false：登录框 true：自动登录

    /**
     * Copied from TelnoRelLoginInfo.isPhone each time the default login screen is opened.
     */
    public boolean isPhone = false;

    /**
     * Initialization order matters: read the manifest, decide IsInternal, start the async clock
     * sync and switch requests, then start providers and create logintypefactory. The HTTP results
     * arrive later and update fields in place.
     */
    @Override
    public void Initialize(Activity mainActivity, View mainView)
    {
        // LoginMainActivity starts as the main activity too; the login and pay entry points reset
        // it to the same value on each call.
        MainActivity = mainActivity;
        LoginMainActivity = mainActivity;
        MainView = mainView;

        // SetIntranetChannel is read here before the manifest is parsed, so this uses the value
        // set before Initialize; a manifest value of true is applied further down by forcing
        // IsInternal to false.
        IsInternal = !SetIntranetChannel;

        Log.i(TAG, "Init: IsInternal:" + IsInternal);

        // Taken from the application context, so it holds the installed package name even if
        // SetGSDKAppInfo later replaces it.
        GSDK_PackageName = MainActivity.getApplicationContext().getPackageName();
        //读取AndroidManifest.xml中关于GSDK的配置
        try
        {
            // GET_META_DATA is required for ApplicationInfo.metaData to be filled; without the
            // flag the bundle would not contain the manifest entries.
            ApplicationInfo appInfo = mainActivity.getPackageManager()
                    .getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);
            AppInfoBundle = appInfo.metaData;

            PackageInfo packageInfo = mainActivity.getPackageManager()
                    .getPackageInfo(mainActivity.getPackageName(), 0);
            Package_VersionName = packageInfo.versionName;
            Package_VersionCode = packageInfo.versionCode;
            Log.i(this.getClass()
                    .getSimpleName(), "PackageVersionName:" + Package_VersionName + "\t PackageVersionCode"
                    + Package_VersionCode);

            // Every key below follows the same rule: when present it replaces the placeholder,
            // when absent the placeholder stays and an error or warning is logged.
            if (AppInfoBundle.containsKey("GSDK_GameName"))
            {
                GSDK_GameName = AppInfoBundle.getString("GSDK_GameName");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_GameName!");
            }

            if (AppInfoBundle.containsKey("GSDK_GameID"))
            {
                // The ID-like values go through String.valueOf(get(...)) rather than getString,
                // because Android stores a numeric-looking meta-data value as an Integer, and
                // getString would not return it as a string; with valueOf both forms become text.
                GSDK_GameID = String.valueOf(AppInfoBundle.get("GSDK_GameID"));
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_GameID!");
            }

            if (AppInfoBundle.containsKey("GSDK_PlatformID"))
            {
                GSDK_PlatformID = String.valueOf(AppInfoBundle.get("GSDK_PlatformID"));
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_PlatformID!");
            }

            if (AppInfoBundle.containsKey("GSDK_PlatformName"))
            {
                GSDK_PlatformName = AppInfoBundle.getString("GSDK_PlatformName");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_PlatformName!");
            }

            if (AppInfoBundle.containsKey("GSDK_ChannelName"))
            {
                GSDK_ChannelName = AppInfoBundle.getString("GSDK_ChannelName");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_ChannelName!");
            }

            if (AppInfoBundle.containsKey("GSDK_ChannelRecord"))
            {
                GSDK_ChannelRecord = AppInfoBundle.getString("GSDK_ChannelRecord");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_ChannelRecord!");
            }

            if (AppInfoBundle.containsKey("GSDK_AuthKey"))
            {
                GSDK_AuthKey = String.valueOf(AppInfoBundle.get("GSDK_AuthKey"));
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_AuthKey!");
            }

            if (AppInfoBundle.containsKey("GSDK_PayKey"))
            {
                GSDK_PayKey = String.valueOf(AppInfoBundle.get("GSDK_PayKey"));
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_PayKey!");
            }

            if (AppInfoBundle.containsKey("GSDK_Channel_ID"))
            {
                // Writes the static field, so the channel ID read here applies to all instances.
                GSDK_Channel_ID = String.valueOf(AppInfoBundle.get("GSDK_Channel_ID"));
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_Channel_ID!");
            }
            Log.i(this.getClass()
                    .getSimpleName(), "GSDK_GameName:" + GSDK_GameName + "\t GSDK_GameID:" + GSDK_GameID);
            Log.i(this.getClass()
                    .getSimpleName(),
                    "GSDK_PlatformName:" + GSDK_PlatformName + "\t GSDK_PlatformID:" + GSDK_PlatformID);
            Log.i(this.getClass()
                    .getSimpleName(), "GSDK_ChannelName:" + GSDK_ChannelName + "\t GSDK_Channel_ID:" + GSDK_Channel_ID);

            // These flags are presence tests only: the key's value is ignored, so any value, even
            // false, turns the flag on.
            isHYSG = AppInfoBundle.containsKey("HYSG");
            onlyPlatformLogin = AppInfoBundle.containsKey("OnlyPlatformLogin");
            Log.i(this.getClass()
                    .getSimpleName(), "isHYSG---- : " + isHYSG);
            HYSGUSEGSDKPAY = AppInfoBundle.containsKey("HYSGUSEGSDKPAY");
            ALIHYSG = AppInfoBundle.containsKey("ALIHYSG");
            Log.i(this.getClass()
                    .getSimpleName(), "HYSGUSEGSDKPAY---- : " + HYSGUSEGSDKPAY + ";ALIHYSG" + ALIHYSG);

            // Pay URL choice: when isHYSG and HYSGUSEGSDKPAY are both set, the callback URL ends
            // with the lower-cased platform name and GSDK_CreateOrderURL keeps its placeholder.
            // Otherwise both URLs are fixed, and the callback ends with game ID then platform ID,
            // for example GameID "12" and PlatformID "3" give ".../pay/callback/12/3".
            if (isHYSG && HYSGUSEGSDKPAY) //如果是花样三国的支付
            {
                String platformNameL = GSDK_PlatformName.toLowerCase();
                GSDK_PayCallbackURL = "http://pay.gamehost.example/pay/callback/" + platformNameL;
            }
            else
            {
                GSDK_CreateOrderURL = "http://api.sdkhost.example/pay/create";
                GSDK_PayCallbackURL =
                        "http://api.sdkhost.example/pay/callback/" + GSDK_GameID + "/" + GSDK_PlatformID;
            }

            if (AppInfoBundle.containsKey("Pay_Two_Confirmation"))
            {
                // String.valueOf turns a boolean meta-data true into "true", which is the only
                // value GetIsPayTwoConfirmation accepts.
                PayTwoConfirmation = String.valueOf(AppInfoBundle.get("Pay_Two_Confirmation"));
            }
            Log.i(this.getClass()
                    .getSimpleName(), "Pay_Two_Confirmation :" + PayTwoConfirmation);

            if (AppInfoBundle.containsKey("SetIntranetChannel"))
            {
                // A missing key resets the flag to false here, which also discards any value set
                // before Initialize.
                SetIntranetChannel = AppInfoBundle.getBoolean("SetIntranetChannel", false);
            }
            else
            {
                SetIntranetChannel = false;
            }

            //是否开启欢乐支付
            if (AppInfoBundle.containsKey("HuanLvPay"))
            {
                // Only changed when the key exists; otherwise the field keeps whatever value it
                // had.
                HuanLvPay = AppInfoBundle.getBoolean("HuanLvPay", false);
            }

            //是否开启自建客户端校验
            if (AppInfoBundle.containsKey("OpenCheckOrder"))
            {
                // Read back through GetIsOpenCheckOrder; the key must be a manifest boolean for
                // getBoolean to return true.
                OpenCheckOrder = AppInfoBundle.getBoolean("OpenCheckOrder", false);
            }

            //是否开启年龄认证
            if (AppInfoBundle.containsKey("UseAgeCheck"))
            {
                // CheckIDCard runs its server check only when this flag or isHYSG is true;
                // otherwise it reports success with age 100.
                UseAgeCheck = AppInfoBundle.getBoolean("UseAgeCheck", false);
            }
            else
            {
                Log.w(TAG, "AndroidManifest中未找到配置:UseAgeCheck!");
                UseAgeCheck = false;
            }

            //微信分享appID
            if (AppInfoBundle.containsKey("GSDK_WX_APP_ID"))
            {
                // WX_APP_ID, URl, TITLE and GSDK_WXLOGIN_SIGN stay empty strings when their keys
                // are missing.
                WX_APP_ID = AppInfoBundle.getString("GSDK_WX_APP_ID");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_WX_APP_ID!");
            }
            //微信分享Url
            if (AppInfoBundle.containsKey("GSDK_WXSHARE_URl"))
            {
                URl = AppInfoBundle.getString("GSDK_WXSHARE_URl");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_WXSHARE_URl!");
            }
            //微信分享TITLE
            if (AppInfoBundle.containsKey("GSDK_WXSHARE_TITLE"))
            {
                TITLE = AppInfoBundle.getString("GSDK_WXSHARE_TITLE");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_WXSHARE_TITLE!");
            }
            //微信分享GSDK_WXLOGIN_SIGN
            if (AppInfoBundle.containsKey("GSDK_WXLOGIN_SIGN"))
            {
                GSDK_WXLOGIN_SIGN = AppInfoBundle.getString("GSDK_WXLOGIN_SIGN");
            }
            else
            {
                Log.e(TAG, "AndroidManifest中未找到配置:GSDK_WXLOGIN_SIGN!");
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // Only logged; the fields keep their placeholders and initialization continues with
            // the clock sync and provider setup.
            e.printStackTrace();
        }


        // A platform named exactly "liantongINTV" or an intranet flag turns off the
        // public-endpoint requests and also clears JudgeInternal.isNetWork, a static flag in the
        // util library.
        if (GSDK_PlatformName.equals("liantongINTV") || SetIntranetChannel) //联通渠道或设置了内网时，走内网接口
        {
            IsInternal = false;
            JudgeInternal.isNetWork = false;
        }

        // Another presence-only flag; it chooses which of the two time-sync blocks below runs.
        isHYSGLoad = AppInfoBundle.containsKey("HYSGLoad");
        Log.i(this.getClass()
                .getSimpleName(), "IsInternal : " + IsInternal);
        Log.i(this.getClass()
                .getSimpleName(), "isHYSGLoad : " + isHYSGLoad);
        Log.i(this.getClass()
                .getSimpleName(), "UseAgeCheck : " + UseAgeCheck);
        // The two sync blocks need IsInternal and differ by isHYSGLoad, so at most one runs. This
        // one shows a blocking progress dialog until the reply arrives and uses a different time
        // endpoint.
        if (IsInternal && isHYSGLoad) //如果是花样三国加载界面
        {
            final ProgressDialog dialog =
                    ProgressDialog.show(MainActivity, "初始化", "连接中...", true);
            /*
            服务器时间同步
             */
            Log.i(TAG, "***是花样三国-Initialize:接口-gsdk-Start Time：" + System.currentTimeMillis());

            Log.i(this.getClass()
                    .getSimpleName(), "GSDK 开始获取服务器时间戳");
            HttpRequestTask task =
                    new HttpRequestTask(new IHttpRequestHandler()
                    {
                        @Override
                        public void Callback(HttpResponseInfo httpResponseInfo)
                        {
                            // Success needs both a Succeed status and a non-empty body; the body
                            // is expected to be a plain decimal count of seconds.
                            if (httpResponseInfo.Status == EHttpResponseStatus.Succeed
                                    && !Util.StringIsNullOrEmpty(httpResponseInfo.Content))
                            {
                                // Local time is cut to whole seconds so it matches the server
                                // value's unit, for example 1,700,000,000,750 ms becomes
                                // 1,700,000,000.
                                localTimeWhenSync = System.currentTimeMillis() / 1000; // consider local time as seconds
                                try
                                {
                                    // Long.valueOf throws NumberFormatException for any
                                    // non-numeric body, including surrounding whitespace.
                                    serverTimeWhenSync = Long.valueOf(httpResponseInfo.Content);
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    Log.e(TAG,
                                            "server time api return not number, use local time instead!");
                                    serverTimeWhenSync = localTimeWhenSync;
                                    deltaTimeC2S = 0L;
                                }
                                // The offset is server minus local. Example: server 1000 and local
                                // 990 give 10, so getSvrTimeInSecond then adds 10 to the local
                                // clock. In the catch path both values are equal, so the result is
                                // 0.
                                deltaTimeC2S = serverTimeWhenSync - localTimeWhenSync;
                                Log.i("INFO", "服务器时间:" + httpResponseInfo.Content);
                            }
                            else
                            {
                                // A failed or empty response falls back to a zero offset, so
                                // signed requests use the device clock.
                                Log.e(this.getClass()
                                                .getSimpleName(),
                                        "获取服务器时间为空,通常是域名无法解析造成!采用本地时间");
                                localTimeWhenSync = System.currentTimeMillis() / 1000; // consider local time as seconds

                                serverTimeWhenSync = localTimeWhenSync;
                                deltaTimeC2S = 0L;
                            }
                            Log.i(TAG, "***-Initialize:接口-gsdk-End Time：" + System.currentTimeMillis());
                            // The dialog closes only here, so it stays up until the request ends,
                            // whether it succeeds or fails.
                            if (dialog != null && dialog.isShowing())
                            {
                                dialog.dismiss();
                            }
                        }
                    });
            task.execute("http://sdk.box.gamehost.example/api/gettimestamp");
        }

        if (IsInternal && !isHYSGLoad) //如果不是花样三国加载界面
        {
            // Started before the time-sync reply, so its token uses whatever deltaTimeC2S holds at
            // that moment, which is 0 on a first run in this process.
            GetAutoLoginOpen(); //获取自动登录的开关
            /*
            服务器时间同步
             */
            Log.i(TAG, "***不是花样三国-Initialize:接口-gsdk-Start Time：" + System.currentTimeMillis());

            Log.i(this.getClass()
                    .getSimpleName(), "GSDK 开始获取服务器时间戳");
            HttpRequestTask task =
                    new HttpRequestTask(new IHttpRequestHandler()
                    {
                        @Override
                        public void Callback(HttpResponseInfo httpResponseInfo)
                        {
                            if (httpResponseInfo.Status == EHttpResponseStatus.Succeed
                                    && !Util.StringIsNullOrEmpty(httpResponseInfo.Content))
                            {
                                localTimeWhenSync = System
                                        .currentTimeMillis() / 1000; // consider local time as seconds
                                try
                                {
                                    serverTimeWhenSync = Long.valueOf(httpResponseInfo.Content);
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    Log.e(TAG,
                                            "server time api return not number, use local time instead!");
                                    serverTimeWhenSync = localTimeWhenSync;
                                    deltaTimeC2S = 0L;
                                }
                                deltaTimeC2S = serverTimeWhenSync - localTimeWhenSync;
                                Log.i("INFO", "服务器时间:" + httpResponseInfo.Content);
                            }
                            else
                            {
                                Log.e(this.getClass()
                                                .getSimpleName(),
                                        "获取服务器时间为空,通常是域名无法解析造成!采用本地时间");
                                localTimeWhenSync = System
                                        .currentTimeMillis() / 1000; // consider local time as seconds

                                serverTimeWhenSync = localTimeWhenSync;
                                deltaTimeC2S = 0L;
                            }
                            Log.i(TAG, "***-Initialize:接口-gsdk-End Time：" + System.currentTimeMillis());
                        }
                    });
            // Same reply handling as the block above, but with no progress dialog, and the request
            // goes to the GSDKUrl host.
            task.execute("http://api.sdkhost.example/api/gettimestamp");
            // Also sent before the sync reply; this request carries no token, so it does not
            // depend on the offset.
            GetSwitchBeforePay(); //获取支付前验证开关
        }

        //设备信息提供器
        if (DeviceProvider != null)
        {
            // DeviceProvider is started only when a subclass assigned it before Initialize;
            // StartGetDeviceInfo and GetDeviceInfo still answer when it is null.
            Log.i(this.getClass()
                    .getSimpleName(), "GSDK 开始初始化-DeviceProvider");
            DeviceProvider.Initialize();
            Log.i(this.getClass()
                    .getSimpleName(), "GSDK 初始化完成-DeviceProvider");
        }

        //自动升级功能模块
        MainUpgradeBase.Initialize(this);

        //微信登录实例
        if (WXAccountProvider != null)
        {
            // WXAccountProvider, WXShare and QQLogin each receive the activity and this instance,
            // and each is started only if it was set beforehand.
            WXAccountProvider.Initialize(mainActivity, this);
        }

        //微信分享实例
        if (WXShare != null)
        {
            WXShare.Initialize(mainActivity, this);
        }

        //qq登录实例
        if (QQLogin != null)
        {
            QQLogin.Initialize(mainActivity, this);
        }

        // Must exist before StartChangeTelnorelLoginWithGUI uses it in its default branch, so that
        // method cannot run before Initialize.
        logintypefactory = new LoginTypeFactory(MainActivity);

        //获得实名认证开关状态
        GetAccountlawOpen();

        // Runs regardless of IsInternal, like GetAccountlawOpen above; the log line that follows
        // shows the value from before the reply arrives.
        GetSMSOpen();
        Log.i(TAG, "sms:" + IsALiYunSms);
    }

    /**
     * The field has the same name as its type, so the plain name MainUpgradeBase in Initialize
     * refers to this instance, which the constructor creates before Initialize can run.
     */
    public MainUpgradeBase MainUpgradeBase = new MainUpgradeBase(); //自动升级器

    private boolean ALIHYSG; //阿里花样三国

    private boolean isHYSG; //是否花样三国

    /**
     * When true, StartChangeTelnorelLoginWithGUI skips the SDK's own login screen and uses
     * AccountProvider's login instead.
     */
    private boolean onlyPlatformLogin; //自建账号体系的登录是不是平台的

    private boolean isHYSGLoad; //是否花样三国加载界面

    private boolean HYSGUSEGSDKPAY; //花样三国使用GSDK支付

    /**
     * Static and shared by all instances; only the sync callbacks write them.
     */
    private static long serverTimeWhenSync = 0, localTimeWhenSync = 0; //GetServerTimeStamp 使用的参数

    /**
     * Offset in seconds, server minus local; 0 until a sync reply arrives, and also 0 after a
     * failed sync.
     */
    public static long deltaTimeC2S = 0;

    /**
     * 获取是否自动登录的开关
     */
    void GetAutoLoginOpen()
    {
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                // A failed request turns auto login off so the user gets the credential form; only
                // a parsed status of 1 turns it on.
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                {
                    AutoLogin = false; //如果獲取不到 就用要用戶名 密碼登錄
                }
                else
                {
                    JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                    try
                    {
                        JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                        if (msgObj.getInt("status") == 1) //开启自动登录
                        {
                            AutoLogin = true;
                        }
                        else //关闭
                        {
                            AutoLogin = false;
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                Log.i(TAG, "AutoLogin:" + AutoLogin);
            }
        });
        // The token is MD5 of channel name, game ID and server seconds joined with no separator,
        // for example "ch" + "12" + 100 hashes "ch12100".
        long time = getSvrTimeInSecond();
        String srcStr = this.GSDK_ChannelName + this.GSDK_GameID + time;
        String token = CryptoUtil.MD5(srcStr);
        task.execute(
                GSDKUrl + "getautologin?channel=" + this.GSDK_ChannelName + "&gid=" + this.GSDK_GameID
                        + "&token=" + token);
    }

    /**
     * 获取阿里云短信开关
     */
    public void GetSMSOpen()
    {
        HttpRequestTask task =
                new HttpRequestTask(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        // Two keys decide the result: "status" must be 1 and "data" must be 1. A
                        // failure, a parse error or any other value leaves IsALiYunSms false.
                        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                        {
                            Log.i("INFO", "Error, This SMS is Mob");
                            IsALiYunSms = false;
                        }
                        else
                        {
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();

                                if (msgObj.getInt("status") == 1) //开启阿里云短信
                                {
                                    int data = msgObj.getInt("data");
                                    Log.i("INFO", "Success, Status: " + data);
                                    if (data == 1)
                                    {
                                        IsALiYunSms = true;
                                    }
                                    else
                                    {
                                        IsALiYunSms = false;
                                    }
                                }
                                else //使用Mob短信
                                {
                                    Log.i("INFO", "Error, This SMS is Mob");
                                    IsALiYunSms = false;
                                }
                            }
                            catch (JSONException e)
                            {
                                Log.i("INFO", "Error, This SMS is Mob");
                                IsALiYunSms = false;
                            }
                        }
                    }
                });
        // Unlike the other switch requests, this one carries no token.
        Log.i(TAG,
                GSDKUrl + "GetSMSOpen?channel=" + this.GSDK_ChannelName + "&gid=" + this.GSDK_GameID);
        task.execute(GSDKUrl + "GetSMSOpen?channel=" + this.GSDK_ChannelName + "&gid=" + this.GSDK_GameID);
    }

    /**
     * 获取实名认证开关
     */
    public void GetAccountlawOpen()
    {
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                // Reads the "data" field, not "status", to decide; network failure closes
                // real-name authentication, while a parse error keeps the previous value.
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                {
                    IsAccountlawOpen = false; //网络异常，实名认证关闭
                }
                else
                {
                    JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                    try
                    {
                        JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                        if (msgObj.getInt("data") == 1) //开启实名认证
                        {
                            IsAccountlawOpen = true;
                        }
                        else
                        {
                            IsAccountlawOpen = false;
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                Log.i(TAG, "IsAccountlawOpen:" + IsAccountlawOpen);
            }
        });
        task.execute(
                GSDKUrl + "GetAccountlawOpen?channel=" + this.GSDK_ChannelName + "&gid=" + this.GSDK_GameID);
    }

    /**
     * kill掉其余运行中的进程及当前进程
     */
    public void KillProcess()
    {
        // Ends the app's processes as listed by ActivityManager.
        Log.i("KillProcess", "killprocessStart");
        ActivityManager mActivityManager =
                (ActivityManager) this.MainActivity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList =
                mActivityManager.getRunningAppProcesses();
        // Every process except the caller is killed inside the loop; the caller's own process is
        // killed last, because killing it first would end the loop before the others were reached.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList)
        {
            if (runningAppProcessInfo.pid != Process.myPid())
            {
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The lifecycle hooks below are empty here so subclasses can override only the ones they need.
     */
    @Override
    public void Deinitialize()
    {
    }


    @Override
    public void OnMainActivityStop()
    {
    }


    @Override
    public void OnMainActivityDestroy()
    {
    }

    @Override
    public void OnGameStarted()
    {
    }

    @Override
    public void OnGameEnding()
    {
    }

    /**
     * 更换微信登录openuuid
     */
    public void ChangeWXLoginAccountUUID()
    {
        // Without a WX provider the call only logs a warning; no callback is made.
        if (WXAccountProvider != null)
        {
            WXAccountProvider.ChangeWXLoginAccountUUID();
        }
        else
        {
            Log.w("PLATFORM", "WXAccountProvider not available!");
        }
    }

    /**
     * 开始获取设备信息
     * 开始获取设备信息,并在获取后调用返回函数
     */
    public void StartGetDeviceInfo(IGetDeviceInfoHandler handler)
    {
        Log.i(this.getClass()
                .getSimpleName(), "StartGetDeviceInfo called");
        // The handler is always answered: by the provider when present, or at once with
        // ProviderNotAvailable when it is absent.
        if (DeviceProvider != null)
        {
            DeviceProvider.StartGetDeviceInfo(handler);
        }
        else
        {
            Log.w("PLATFORM", "DeviceProvider not available!");
            GetDeviceInfoResultInfo result = new GetDeviceInfoResultInfo();
            result.Status = EGetDeviceInfoStatus.ProviderNotAvailable;
            handler.Callback(result);
        }
    }

    /**
     * 立即获取一次设备信息.
     */
    public GetDeviceInfoResultInfo GetDeviceInfo()
    {
        Log.i(this.getClass()
                .getSimpleName(), "GetDeviceInfo called");
        // Returns a result object in both cases, so callers check Status rather than test for
        // null; with a provider, the result is what the provider returns.
        GetDeviceInfoResultInfo result = null;
        if (DeviceProvider != null)
        {
            result = DeviceProvider.GetDeviceInfo();
        }
        else
        {
            Log.w("PLATFORM", "DeviceProvider not available!");
            result = new GetDeviceInfoResultInfo();
            result.Status = EGetDeviceInfoStatus.ProviderNotAvailable;
        }
        return result;
    }

    /**
     * 开始检验支付订单
     */
    public void StartCheckOrder(PayInfo payInfo, String orderIDStr, ICheckOrderHandler handler)
    {
        Log.i(this.getClass()
                .getSimpleName(), "StartCheckOrder called");
        // GetPayProvider chooses the provider from payInfo; when it returns null this only logs,
        // and the handler is not called.
        IPayProvider payProvider = GetPayProvider(payInfo);
        if (payProvider != null)
        {
            payProvider.StartCheckOrder(orderIDStr, handler);
        }
        else
        {
            Log.w("PLATFORM", "PayProvider not available!");
        }
    }

    /**
     * 重启游戏
     * 重启游戏会关闭游戏并重新启动它.
     */
    public void StartRestartApp()
    {
        // Schedules the app's launch intent to fire at the current time, then finishes and kills
        // this process, so the alarm starts a fresh process instead of resuming this one.
        Intent restartIntent = MainActivity.getPackageManager()
                .getLaunchIntentForPackage(MainActivity.getPackageName());
        PendingIntent intent =
                PendingIntent.getActivity(MainActivity, 0, restartIntent, 0);
        AlarmManager manager = (AlarmManager) MainActivity.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis(), intent);
        MainActivity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * 测试用倒计时(空实现)
     */
    public void StartTestLoadingWithGUI()
    {
        // A 10-second countdown with one-second ticks whose tick and finish bodies are empty, so
        // starting it has no visible effect.
        new CountDownTimer(10000, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
            }

            public void onFinish()
            {
            }
        }.start();
    }

    /**
     * 调用实名认证接口
     */
    public void StartAccountlawWithGUI(IAccountlawCallBack callback)
    {
        Log.i("PLATFORM", "PLATFORMBASE StartAccountlawWithGUI!");
        // When open, the three real-name activities get this instance through static fields so
        // they can report back through accountlawcallback. When closed, the callback gets Failed
        // at once and is also stored.
        if (IsAccountlawOpen)
        {
            accountlawcallback = callback;
            AccountlawActivity.platformBase = this;
            AccountlawidcardActivity.platformBase = this;
            AccountlawtipActivity.platformBase = this;
            Intent intent = new Intent(this.MainActivity, AccountlawActivity.class);
            MainActivity.startActivity(intent);
        }
        else
        {
            AccountlawResultInfo result = new AccountlawResultInfo();
            result.Status = EAccountResultStatus.Failed;
            callback.CallBack(result);

            accountlawcallback = callback;
        }
    }

    /***
     * 将结果返回给外部调用
     */
    public void TelnorelLoginResult(ELoginResultStatus status, AccountInfo AccountInfo)
    {
        // Reports through yougulogincallback with the current CurLoginType, so
        // StartChangeTelnorelLoginWithGUI must have stored a callback first.
        TelnorelLoginResultInfo result = new TelnorelLoginResultInfo();
        result.Status = status;
        result.LoginType = CurLoginType;
        result.AccountInfo = AccountInfo;
        yougulogincallback.CallBack(result);
    }

    /**
     * Wraps a bare uid in a new AccountInfo with only UID set, then reports it through the
     * overload above.
     */
    public void TelnorelLoginResult(ELoginResultStatus status, String uid)
    {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.UID = uid;
        TelnorelLoginResult(status, accountInfo);
    }

    /***
     * 开始登录并弹出界面对话框
     */
    public void StartTelnorelLoginWithGUI(TelnoRelLoginInfo info, ITelnorelLoginCallBack ygcallback)
    {
        // Stores info so the no-argument StartChangeTelnorelLoginWithGUI can reopen the same login
        // later.
        yougulogininfo = info;
        Log.i("PLATFORM", "PLATFORMBASE StartTelnorelLoginWithGUI!");
        //调用账号切换方法
        StartChangeTelnorelLoginWithGUI(info, ygcallback);
    }

    /***
     * 更换qq登录openuuid
     */
    public void ChangeQQLoginAccountUUID()
    {
        if (QQLogin != null)
        {
            QQLogin.ChangeQQLoginAccountUUID();
        }
        else
        {
            Log.w("PLATFORM", "QQLogin not available!");
        }
    }

    /**
     * 开始切换登录并弹出界面对话框
     */
    public void StartChangeTelnorelLoginWithGUI()
    {
        // Reuses the info and callback saved by an earlier login call; both must be set, because
        // the default branch reads info.isPhone.
        StartChangeTelnorelLoginWithGUI(yougulogininfo, yougulogincallback);
    }

    /**
     * 开始切换登录并弹出界面对话框,仅平台登录时直接走平台登录
     */
    public void StartChangeTelnorelLoginWithGUI(TelnoRelLoginInfo info, final ITelnorelLoginCallBack callback)
    {
        Log.i(this.getClass()
                .getSimpleName(), "StartChangeAccountLoginWithGUI called");

        // Platform-only login changes the AccountProvider result into a TelnorelLoginResultInfo
        // with the same status and account. This branch does not store yougulogincallback.
        if (onlyPlatformLogin)
        {
            StartLoginWithGUI(new ILoginHandler()
            {
                @Override
                public void Callback(LoginResultInfo loginResultInfo)
                {
                    TelnorelLoginResultInfo result = new TelnorelLoginResultInfo();
                    result.Status = loginResultInfo.Status;
                    result.LoginType = CurLoginType;
                    result.AccountInfo = loginResultInfo.AccountInfo;
                    callback.CallBack(result);
                }
            });
        }
        else
        {
            //默认登录类型
            CurLoginType = 0;
            isPhone = info.isPhone;
            logintypefactory.ChangeLoginType(CurLoginType);
            yougulogincallback = callback;
            // TelnorelLoginActivity gets this instance through a static field so it can call
            // TelnorelLoginResult when the user finishes.
            TelnorelLoginActivity.platformBase = this;
            Intent intent = new Intent(this.MainActivity, TelnorelLoginActivity.class);
            intent.putExtra("isPhone", info.isPhone);
            MainActivity.startActivity(intent);
        }
    }

    //qq登录
    public void StartQQLoginWithGUI(QQLoginInfo info, QQLoginCallBack callback)
    {
        // Start and Switch QQ login run the same code: both hand the request to
        // QQLogin.LoginWebToQQ, or only log when QQLogin is null.
        Log.w("PLATFORM", "PLATFORMBASE QQLogin init!");
        if (QQLogin != null)
        {
            QQLogin.LoginWebToQQ(info, callback);
        }
        else
        {
            Log.w("PLATFORM", "QQLogin not available!");
        }
    }

    /**
     * 切换QQ登录并弹出界面对话框
     */
    public void SwitchQQLoginWithGUI(QQLoginInfo info, QQLoginCallBack callback)
    {
        Log.w("PLATFORM", "PLATFORMBASE QQLogin init!");
        if (QQLogin != null)
        {
            QQLogin.LoginWebToQQ(info, callback);
        }
        else
        {
            Log.w("PLATFORM", "QQLogin not available!");
        }
    }

    /**
     * 游戏存档接口
     */
    public void StartSaveData(int Type, String GameData, BoolCallBack handler)
    {
        // This and the next three entry points only log in the base class; their handlers are not
        // called unless a subclass overrides them.
        Log.w("PLATFORM", "PLATFORMBASE SaveData init!");
    }

    /**
     * 游戏读档接口
     */
    public void StartLoadData(int Type, IGameLoadData handler)
    {
        Log.w("PLATFORM", "PLATFORMBASE LoadData init!");
    }

    /**
     * 游戏角色信息接口
     */
    public void ReportRoleInfo(String RoleData, BoolCallBack handler)
    {
        Log.w("PLATFORM", "PLATFORMBASE ReportRoleInfo init!");
    }

    /**
     * WCPay预支付接口
     */
    public void StartCheckAuth(BoolCallBack handler)
    {
        Log.w("PLATFORM", "PLATFORMBASE WCPay init!");
    }

    /**
     * 开始微信分享并弹出界面对话框
     */
    public void StartWXShareWithGUI(WXShareInfo info)
    {
        Log.i(this.getClass()
                .getSimpleName(), "StartWXShareWithGUI called");
        if (WXShare != null)
        {
            // Without a WXShare instance the share request is dropped and only a warning is
            // logged.
            WXShare.shareWebToWX(info);
        }
        else
        {
            Log.w("PLATFORM", "WXShare not available!");
        }
    }

    /**
     * 开始账号系统微信登录并弹出界面对话框
     */
    public void StartWXLoginWithGUI(WXLoginInfo info, IWXLoginHandler handler)
    {
        // As with the other login and pay entry points, LoginMainActivity is reset first so later
        // dialogs and toasts use the main activity.
        LoginMainActivity = MainActivity;
        Log.i(this.getClass()
                .getSimpleName(), "StartWXLoginWithGUI called");
        if (WXAccountProvider != null)
        {
            WXAccountProvider.startWXLoginAccount(info, handler);
        }
        else
        {
            Log.w("PLATFORM", "WXAccountProvider not available!");
        }
    }

    /**
     * 开始账号系统登陆,弹出界面对话框
     */
    public void StartLoginWithGUI(ILoginHandler handler)
    {
        LoginMainActivity = MainActivity;
        Log.i(this.getClass()
                .getSimpleName(), "StartLoginWithGUI called");
        if (AccountProvider != null)
        {
            // Account-provider logins count as login type 0, which later ID-card requests send as
            // "logintype".
            CurLoginType = 0;
            AccountProvider.StartLoginWithGUI(handler);
        }
        else
        {
            Log.w("PLATFORM", "AccountProvider not available!");
        }
    }

    /**
     * 开始账号系统绑定,弹出界面对话框
     */
    public void StartBindWithGUI(IBindHandler handler)
    {
        Log.i(this.getClass()
                .getSimpleName(), "StartBindWithGUI called");
        if (AccountProvider != null)
        {
            AccountProvider.StartBindWithGUI(handler);
        }
        else
        {
            Log.w("PLATFORM", "AccountProvider not available!");
        }
    }

    /**
     * 开始账号系统注册,弹出界面对话框
     */
    public void StartRegistWithGUI(IRegistHandler handler)
    {
        if (AccountProvider != null)
        {
            AccountProvider.StartRegistWithGUI(handler);
        }
        else
        {
            Log.w("PLATFORM", "AccountProvider not available!");
        }
    }

    /**
     * 开始账号系统找回密码,弹出界面对话框
     */
    public void StartRestorePassWithGUI(IRestorePassHandler handler)
    {
        if (AccountProvider != null)
        {
            AccountProvider.StartRestorePassWithGUI(handler);
        }
        else
        {
            Log.w("PLATFORM", "AccountProvider not available!");
        }
    }

    /**
     * 开始账号系统修改密码,弹出界面对话框
     */
    public void StartChangePassWithGUI(IChangePassHandler handler)
    {
        if (AccountProvider != null)
        {
            AccountProvider.StartChangePassWithGUI(handler);
        }
        else
        {
            Log.w("PLATFORM", "AccountProvider not available");
        }
    }

    /**
     * 是否自建开关 用于客户端验证订单
     */
    public boolean GetIsOpenCheckOrder()
    {
        // Returns the manifest "OpenCheckOrder" value read in Initialize; false if the key was
        // absent.
        Log.i(TAG, "GetIsOpenCheckOrder: OpenCheckOrder:" + OpenCheckOrder);
        return OpenCheckOrder;
    }

    /**
     * 判断是否需要支付两次确认
     */
    public boolean GetIsPayTwoConfirmation()
    {
        // Case-sensitive exact match: "true" gives true, while "True", "1" and null all give
        // false.
        return PayTwoConfirmation != null && PayTwoConfirmation.equals("true");
    }

    /**
     * 开始支付并弹出对话框
     */
    public void StartPayWithGUI(final PayInfo payInfo, final IPayHandler handler)
    {
        LoginMainActivity = MainActivity;
        Log.i(this.getClass()
                .getSimpleName(), "StartPayWithGUI called");
        final IPayProvider payProvider = GetPayProvider(payInfo);
        if (payProvider != null)
        {
            // With two-step confirmation, BaseBeforPayActivity shows the order first and gets the
            // caller's handler plus a continuation. The continuation ignores its own result and
            // starts the real payment through BeforPayOverCallBack.
            if (PayTwoConfirmation != null && PayTwoConfirmation.equals(
                    "true")) //默认false 只有开启字段的游戏为true
            {
                BaseBeforPayActivity.ShowInfoBeforPay(this.MainActivity, payInfo, handler,
                        new IPayHandler()
                        {
                            @Override
                            public void Callback(PayResultInfo payResultInfo)
                            {
                                BeforPayOverCallBack(payInfo, handler);
                            }
                        });
            }
            else
            {
                payProvider.StartPayWithGUI(payInfo, handler);
            }
        }
        else
        {
            Log.w("PLATFORM", "PayProvider not available!");
        }
    }

    /**
     * Looks up the provider again from payInfo instead of reusing the one found earlier, then
     * starts the payment UI with the caller's original handler.
     */
    public void BeforPayOverCallBack(PayInfo payInfo, IPayHandler handler)
    {
        Log.i(this.getClass()
                .getSimpleName(), "BeforPayOverCallBack called");
        IPayProvider payProvider = GetPayProvider(payInfo);
        if (payProvider != null)
        {
            payProvider.StartPayWithGUI(payInfo, handler);
        }
        else
        {
            Log.w("PLATFORM", "PayProvider not available!");
        }
    }

    /**
     * 展示隐私政策
     */
    public void ShowPrivateLaw()
    {
        Log.i(this.getClass()
                .getSimpleName(), "ShowPrivateLaw called");
        // Both screens below are started from MainActivity, so they need Initialize to have run.
        Intent intent = new Intent(this.MainActivity, PrivateLawActivity.class);
        MainActivity.startActivity(intent);
    }

    /**
     * 展示用户协议
     */
    public void ShowAgreement()
    {
        Log.i(this.getClass()
                .getSimpleName(), "ShowAgreement called");
        Intent intent = new Intent(this.MainActivity, AgreementActivity.class);
        MainActivity.startActivity(intent);
    }

    /**
     * 用于二维码的生成
     */
    @Override
    public boolean CreateQrPng(String url, int widthPix, int heightPix, String filePath, String fileName)
    {
        Log.i(TAG, "CreateQrPng: start");
        // The image goes to an "upd" directory with the given file name plus ".png", for example
        // fileName "code" gives "/code.png"; QRcode.createQRImage's boolean result is returned.
        String Path = File.separator + "upd";
        String fName = File.separator + fileName + ".png";
        return QRcode
                .createQRImage(url, widthPix, heightPix, Path, fName, this.MainActivity);

    }

    public long GetServerTimeStamp()
    {
        Log.i(this.getClass()
                .getSimpleName(), "GetServerTimeStamp called");
        // Same arithmetic as getSvrTimeInSecond: whole local seconds plus the sync offset, for
        // example 990 + 10 = 1000.
        return System.currentTimeMillis() / 1000 + deltaTimeC2S;
    }

    public boolean ALIHYSG()
    {
        return ALIHYSG;
    }

    public boolean IsHYSG()
    {
        return isHYSG;
    }

    public boolean isHYSGUSEGSDKPAY()
    {
        return HYSGUSEGSDKPAY;
    }

    /**
     * 获取GSDK的App详情
     */
    public GSDKAppInfo GetGSDKAppInfo()
    {
        // Copies the current field values into a new GSDKAppInfo; changing the returned object
        // does not change this instance until it is passed to SetGSDKAppInfo.
        GSDKAppInfo appInfo = new GSDKAppInfo();
        appInfo.Package_VersionName = Package_VersionName;
        appInfo.Package_VersionCode = Package_VersionCode;
        appInfo.GSDK_PlatformID = GSDK_PlatformID;
        appInfo.GSDK_PlatformName = GSDK_PlatformName;
        appInfo.GSDK_PayCallbackURL = GSDK_PayCallbackURL;
        appInfo.GSDK_PackageName = GSDK_PackageName;
        appInfo.GSDK_GameName = GSDK_GameName;
        appInfo.GSDK_GameID = GSDK_GameID;
        appInfo.GSDK_AuthKey = GSDK_AuthKey;
        appInfo.GSDK_PayKey = GSDK_PayKey;
        appInfo.GSDK_Channel_ID = GSDK_Channel_ID;
        appInfo.GSDK_ChannelName = GSDK_ChannelName;
        appInfo.GSDK_ChannelRecord = GSDK_ChannelRecord;
        return appInfo;
    }

    /**
     * 更新游戏相关信息,只覆盖非空字段
     */
    public void SetGSDKAppInfo(GSDKAppInfo gSDKAppInfo)
    {
        // Null or empty strings and a zero version code count as "not given" and leave the current
        // value, so a GSDKAppInfo with only GSDK_GameID set changes just the game ID.
        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.Package_VersionName))
        {
            Package_VersionName = gSDKAppInfo.Package_VersionName;
        }

        if (gSDKAppInfo.Package_VersionCode != 0)
        {
            Package_VersionCode = gSDKAppInfo.Package_VersionCode;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_PlatformID))
        {
            GSDK_PlatformID = gSDKAppInfo.GSDK_PlatformID;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_PlatformName))
        {
            GSDK_PlatformName = gSDKAppInfo.GSDK_PlatformName;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_PayCallbackURL))
        {
            GSDK_PayCallbackURL = gSDKAppInfo.GSDK_PayCallbackURL;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_PackageName))
        {
            GSDK_PackageName = gSDKAppInfo.GSDK_PackageName;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_GameName))
        {
            GSDK_GameName = gSDKAppInfo.GSDK_GameName;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_GameID))
        {
            GSDK_GameID = gSDKAppInfo.GSDK_GameID;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_AuthKey))
        {
            GSDK_AuthKey = gSDKAppInfo.GSDK_AuthKey;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_PayKey))
        {
            GSDK_PayKey = gSDKAppInfo.GSDK_PayKey;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_Channel_ID))
        {
            // Writes the static field, so the change applies to every instance.
            GSDK_Channel_ID = gSDKAppInfo.GSDK_Channel_ID;
        }

        if (!Util.StringIsNullOrEmpty(gSDKAppInfo.GSDK_ChannelName))
        {
            GSDK_ChannelName = gSDKAppInfo.GSDK_ChannelName;
            // These requests are asynchronous, so the old flag values stay in effect until each
            // reply arrives; GetAutoLoginOpen signs with the current offset.
            GetSwitchBeforePay(); //修改渠道后需要重新获取支付前验证开关
            GetAutoLoginOpen(); //修改渠道后需要重新获取自动登录开关
            GetSMSOpen(); //修改渠道后需要重新获取阿里云短信开关
            GetAccountlawOpen(); //修改渠道后需要重新获取实名认证开关
        }
    }

    @Override
    public boolean SupportPlatformAccount()
    {
        // Callers should check this first, because GetAccountProviderName calls getClass on
        // AccountProvider without a null check.
        return AccountProvider != null; //账号类型可用,返回true
    }

    @Override
    public String GetAccountProviderName()
    {
        return AccountProvider.getClass()
                .getSimpleName();
    }

    /**
     * 获取易接UserId
     */
    public String GetYiJieUserId()
    {
        return YiJieUserId;
    }

    /**
     * 客户端自建订单校验回调
     */
    public void SetReturnCheckOrder(IReturnCheckOrder hand)
    {
        ReturnCheckOrderCallBack = hand;
    }

    /**
     * 设置年龄更新回调
     */
    public void SetUpdateAge(IUpdateAge hand)
    {
        UpdateAgeCallBack = hand;
    }

    /**
     * 平台是否提供退出游戏功能
     */
    public boolean hasPlatformExitGame()
    {
        // Base answer is false and platformExitGame is empty; subclasses with a platform exit
        // override both.
        return false;
    }

    /**
     * 平台退出游戏
     */
    public void platformExitGame(BoolCallBack callBack)
    {

    }

    /**
     * 提交身份证信息进行实名认证
     */
    public void TrySetIDCard(Context context, String idcard, String idname,
            final IActionListener listener)
    {
        // Sends a GET with idcard and idname URL-encoded, signed by MD5 of login type, uid,
        // idcard, idname and seconds. For example type 2, uid "u1", "X", "Y", 100 hash "2u1XY100".
        // The listener gets the status code and the raw body.
        final ProgressDialog dialog =
                ProgressDialog.show(context, "身份认证", "身份验证中...", true);
        HttpRequestTask task =
                new HttpRequestTask(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        // The dialog is dismissed before any result handling, so it closes on
                        // success, failure and parse error alike.
                        dialog.dismiss();
                        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                        {
                            listener.Callback(-1, httpResponseInfo.Content);
                        }
                        else
                        {
                            // age is reset before parsing, so any reply other than status 1 or 2
                            // leaves it at -1.
                            age = -1;
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                int statusCode = msgObj.getInt("status");
                                switch (statusCode)
                                {
                                case 1: //status成功1
                                    age = 100;
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case 0: //身份证不满18岁
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -400: //验证失败，输入信息有误
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -50: //身份证号填写错误
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -100:
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -10: //已认证
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case 2: //status成功2
                                    age = msgObj.getInt("data");
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                // Status -300 is reported to the listener as -1, the same code
                                // used for network and parse failures.
                                case -300:
                                    listener.Callback(-1, httpResponseInfo.Content);
                                    break;
                                default:
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                listener.Callback(-1, httpResponseInfo.Content);
                            }
                        }
                    }
                });
        long time = getSvrTimeInSecond();
        String srcStr = this.CurLoginType + this.loginUID + idcard + idname + time;
        String token = CryptoUtil.MD5(srcStr);
        task.execute(GSDKUrl + "setidcard?logintype=" + this.CurLoginType + "&uid=" + this.loginUID
                + "&idcard=" + Uri.encode(idcard) + "&idname=" + Uri.encode(idname) + "&time=" + time + "&token=" + token);
    }

    /**
     * POST form of TrySetIDCard that also sends gid, channel and guid, and shows toasts for
     * several status codes; the listener still gets each code as received.
     */
    public void TrySetIDCardV2(Context context, String idcard, String idname,
            final IActionListener listener)
    {
        final ProgressDialog dialog =
                ProgressDialog.show(context, "身份认证", "身份验证中...", true);
        HttpRequestTaskPost task =
                new HttpRequestTaskPost(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        dialog.dismiss();
                        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                        {
                            listener.Callback(-1, httpResponseInfo.Content);
                        }
                        else
                        {
                            age = -1;
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                int statusCode = msgObj.getInt("status");
                                switch (statusCode)
                                {
                                case 1: //status成功1
                                    age = 100;
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case 0: //身份证不满18岁
                                    Toast.makeText(LoginMainActivity, "未满8周岁,无法进行游戏", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case 2: //status成功2
                                    age = msgObj.getInt("data");
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -400: //验证失败，输入信息有误
                                    Toast.makeText(LoginMainActivity, "姓名填写错误", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -50: //身份证号填写错误
                                    Toast.makeText(LoginMainActivity, "身份证号填写错误", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -100:
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                // -300 has no body of its own and falls through into the -10
                                // branch, so it gets the same toast while the listener still
                                // receives -300.
                                case -300:
                                case -10: //已认证
                                    Toast.makeText(LoginMainActivity, "已认证", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -30: //接口访问异常
                                    Toast.makeText(LoginMainActivity, "接口访问异常", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -5: //服务器忙,请稍后再试
                                    Toast.makeText(LoginMainActivity, "服务器忙,请稍后再试", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                case -20: //身份信息匹配错误
                                    Toast.makeText(LoginMainActivity, "身份信息匹配错误", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                default:
                                    listener.Callback(statusCode, httpResponseInfo.Content);
                                    break;
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                listener.Callback(-1, httpResponseInfo.Content);
                            }
                        }
                    }
                });
        // guid is login type followed by uid, for example type 2 and uid "u1" give "2u1"; it is
        // sent and also joined into the token source, so the token repeats those two values.
        String guid = this.CurLoginType + this.loginUID;
        long time = getSvrTimeInSecond();
        String srcStr =
                this.CurLoginType + this.loginUID + idcard + idname + this.GSDK_GameID + this.GSDK_ChannelName + guid + time;
        String token = CryptoUtil.MD5(srcStr);
        //保存提交的数据
        Map<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("logintype", "" + this.CurLoginType);
        urlParamsMap.put("uid", this.loginUID);
        urlParamsMap.put("idcard", idcard);
        urlParamsMap.put("idname", idname);
        urlParamsMap.put("gid", this.GSDK_GameID);
        urlParamsMap.put("channel", this.GSDK_ChannelName);
        urlParamsMap.put("guid", guid);
        urlParamsMap.put("time", Long.toString(time));
        urlParamsMap.put("token", token);

    /*保存提交的url*/
        Map<String, String> urlMap = new HashMap<>();
        // HttpRequestTaskPost takes two maps: the endpoint under the key "url", and the form
        // parameters.
        urlMap.put("url",
                GSDKUrl + "setidcardv2"); //提交服务器的接口，后面是处理这些数据是否正确由那边处理

    /*提交*/
        task.execute(urlMap, urlParamsMap); // 执行异步任务
    }

    /**
     * Repeats the last CheckIDCard call with its stored listener and arguments, so an earlier
     * three-argument call must have happened; SetIDCardActivity can use this to check again.
     */
    public void CheckIDCard()
    {
        CheckIDCard(_checkidcardCallback, _beforepay, _totalpay);
    }

    /**
     * With neither isHYSG nor UseAgeCheck set, the listener gets true at once and age becomes 100.
     * Otherwise a signed GET runs on a new thread and its reply is handled on the UI thread.
     */
    public void CheckIDCard(final BoolCallBack listener, final boolean beforepay,
            final long totalpay)
    {
        _beforepay = beforepay;
        _totalpay = totalpay;
        _checkidcardCallback = listener;
        if (IsHYSG() || UseAgeCheck)
        {
            SetIDCardActivity.platformBase = this;
            final ProgressDialog dialog =
                    ProgressDialog.show(MainActivity, "身份认证", "验证中...", true);
            // Time and token are computed once on the calling thread, so both request variants
            // below sign the same values: login type, uid, game ID and seconds.
            final long time = getSvrTimeInSecond();
            final String srcStr = this.CurLoginType + this.loginUID + this.GSDK_GameID + time;
            final String token = CryptoUtil.MD5(srcStr);
            // executeHttpGet blocks while reading, so it runs on a plain background thread; the
            // result is passed back with runOnUiThread because the listener and the toast need the
            // UI thread.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    final String finalResult;
                    String Url;
                    String httpResult;
                    // The pre-payment check adds beforepay=1 and the totalpay amount to the query;
                    // entering the game sends only identity, channel, game, time and token.
                    if (beforepay) //支付前检查
                    {
                        Url = GSDKUrl + "checkidcardbygamev2?logintype=" + CurLoginType + "&uid=" + loginUID
                                + "&channel=" + GSDK_ChannelName + "&gid=" + GSDK_GameID + "&beforepay=1&totalpay="
                                + totalpay + "&time=" + time + "&token=" + token;
                        httpResult = executeHttpGet(Url);
                    }
                    else //进游戏的时候检查
                    {
                        Url = GSDKUrl + "checkidcardbygamev2?logintype=" + CurLoginType + "&uid=" + loginUID
                                + "&channel=" + GSDK_ChannelName + "&gid=" + GSDK_GameID + "&time=" + time
                                + "&token=" + token;
                        httpResult = executeHttpGet(Url);
                    }
                    finalResult = httpResult;
                    dialog.dismiss();
                    MainActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // null means executeHttpGet failed or got an empty URL; the listener
                            // gets false and the rest is skipped.
                            if (finalResult == null)
                            {
                                listener.Callback(false);
                                return;
                            }
                            JSONTokener jsonTokener = new JSONTokener(finalResult);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                int statusCode = msgObj.getInt("status");
                                switch (statusCode)
                                {
                                case 1: //status成功1
                                    age = 100;
                                    listener.Callback(true);
                                    break;
                                case 2: //status成功2
                                    age = msgObj.getInt("data");
                                    // "limit" is optional; openGameLimit changes only when the key
                                    // is present and holds an integer.
                                    if (msgObj.has("limit"))
                                    {
                                        try
                                        {
                                            openGameLimit = msgObj.getInt("limit") == 1;
                                        }
                                        catch (JSONException ignored)
                                        {
                                        }
                                    }

                                    listener.Callback(true);
                                    break;
                                // Status -200 calls no listener here: it opens SetIDCardActivity,
                                // and the listener is passed on through SetIDCardActivity.callback
                                // below so the activity can answer later. The "data" fields are
                                // optional and are read only if present.
                                case -200: //需要进行身份证验证
                                    final Intent intent = new Intent(MainActivity, SetIDCardActivity.class);
                                    intent.addFlags(
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("change", false);

                                    if (msgObj.has("data"))
                                    {
                                        try
                                        {
                                            JSONObject datajson = msgObj.getJSONObject("data");
                                            int mode = datajson.getInt("mode");
                                            intent.putExtra("mode", mode);

                                            openGameLimit = datajson.getInt("limit") == 1;
                                            // With mode 1 and login type 2, the WX login account
                                            // ID is also changed before the ID-card screen opens.
                                            if (mode == 1 && CurLoginType == 2)
                                            {
                                                ChangeWXLoginAccountUUID();
                                            }
                                        }
                                        catch (JSONException ignored)
                                        {
                                        }
                                    }

                                    MainActivity.startActivity(intent);
                                    break;
                                case 0: //身份证不满18岁
                                    Toast.makeText(MainActivity, "未满8周岁,无法进行游戏", Toast.LENGTH_LONG)
                                            .show();
                                    listener.Callback(false);
                                    break;
                                case -100:
                                    listener.Callback(false);
                                    break;
                                default:
                                    listener.Callback(false);
                                    break;
                                }
                                // UpdateAgeCallBack is called only when age was set from this
                                // reply, that is for status 1 or 2.
                                if ((statusCode == 1 || statusCode == 2) && UpdateAgeCallBack != null)
                                {
                                    UpdateAgeCallBack.Callback(age);
                                }
                                // Runs for every parsed status, not just -200, so
                                // SetIDCardActivity always holds the latest listener.
                                SetIDCardActivity.callback = listener;
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                listener.Callback(false);
                            }
                        }
                    });
                }
            }).start();
        }
        else
        {
            age = 100;
            listener.Callback(true);
            Log.i(TAG, "sg游戏 不验证身份");
        }
    }


    /***
     * 获取支付前的验证开关
     */
    private void GetSwitchBeforePay()
    {
        Log.i(this.getClass()
                .getSimpleName(), "GSDK 开始获取支付前验证开关");
        HttpRequestTask task =
                new HttpRequestTask(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        // Only a successful, parseable reply changes beforepayCheck; any failure
                        // keeps the previous value.
                        if (httpResponseInfo.Status == EHttpResponseStatus.Succeed)
                        {
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                beforepayCheck = msgObj.getInt("status") == 1;
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        task.execute(GSDKUrl + "BeforePay?channel=" + GSDK_ChannelName + "&gid=" + GSDK_GameID);
    }

    /**
     * 获取已认证的身份信息
     */
    public void TryGetIDCard(final BoolCallBack listener)
    {
        // POST signed with MD5 of login type, uid and seconds. The listener gets true only when
        // status is 1, "data" has IDCard, Name, Num and Age, Num is at least 0 and Age is below
        // 18.
        final ProgressDialog dialog =
                ProgressDialog.show(MainActivity, "登录", "确认身份信息...", true);
        HttpRequestTaskPost task =
                new HttpRequestTaskPost(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        dialog.dismiss();
                        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                        {
                            listener.Callback(false);
                        }
                        else
                        {
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                int statusCode = msgObj.getInt("status");
                                if (statusCode == 1)
                                {
                                    if (msgObj.has("data"))
                                    {
                                        try
                                        {
                                            JSONObject datajson = msgObj.getJSONObject("data");
                                            IDcard = datajson.getString("IDCard");
                                            IDCardName = datajson.getString("Name");
                                            ModifyCount = datajson.getInt("Num");
                                            age = datajson.getInt("Age");

                                            // Example: Num 1 and Age 16 give true; Num 0 and Age
                                            // 20, or Num -1 at any age, give false. The four
                                            // fields are stored before this test in every case.
                                            if (ModifyCount < 0 || age >= 18)
                                            {
                                                listener.Callback(false);
                                            }
                                            else
                                            {
                                                listener.Callback(true);
                                            }
                                        }
                                        catch (JSONException ignored)
                                        {
                                            listener.Callback(false);
                                        }
                                    }
                                    else
                                    {
                                        listener.Callback(false);
                                    }
                                }
                                else
                                {
                                    listener.Callback(false);
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                listener.Callback(false);
                            }
                        }
                    }
                });
        long time = getSvrTimeInSecond();
        String srcStr = this.CurLoginType + this.loginUID + time;
        String token = CryptoUtil.MD5(srcStr);
        //保存提交的数据
        Map<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("logintype", "" + this.CurLoginType);
        urlParamsMap.put("uid", this.loginUID);
        urlParamsMap.put("time", Long.toString(time));
        urlParamsMap.put("token", token);

    /*保存提交的url*/
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("url",
                GSDKUrl + "GetNameCertification"); //提交服务器的接口，后面是处理这些数据是否正确由那边处理

    /*提交*/
        task.execute(urlMap, urlParamsMap); // 执行异步任务
    }

    /**
     * Sends the new ID details with capitalised keys (LoginType, UID, IDCard, Name, GameID) and
     * passes the reply's status code to the listener as received. Network and parse failures are
     * reported as -1.
     */
    public void EditNameCertification(Context context, String idcard, String idname,
            final IActionListener listener)
    {
        final ProgressDialog dialog =
                ProgressDialog.show(context, "身份认证", "身份验证中...", true);
        HttpRequestTaskPost task =
                new HttpRequestTaskPost(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        dialog.dismiss();
                        if (httpResponseInfo.Status != EHttpResponseStatus.Succeed)
                        {
                            listener.Callback(-1, httpResponseInfo.Content);
                        }
                        else
                        {
                            JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                            try
                            {
                                JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                int statusCode = msgObj.getInt("status");
                                listener.Callback(statusCode, httpResponseInfo.Content);
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                listener.Callback(-1, httpResponseInfo.Content);
                            }
                        }
                    }
                });
        long time = getSvrTimeInSecond();
        // Token source order is login type, uid, idcard, idname, game ID, then seconds, joined
        // without separators.
        String srcStr = this.CurLoginType + this.loginUID + idcard + idname + GSDK_GameID + time;
        String token = CryptoUtil.MD5(srcStr);
        //保存提交的数据
        Map<String, String> urlParamsMap = new HashMap<>();
        urlParamsMap.put("LoginType", Integer.toString(this.CurLoginType));
        urlParamsMap.put("UID", this.loginUID);
        urlParamsMap.put("IDCard", idcard);
        urlParamsMap.put("Name", idname);
        urlParamsMap.put("GameID", GSDK_GameID);
        urlParamsMap.put("time", Long.toString(time));
        urlParamsMap.put("token", token);

    /*保存提交的url*/
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("url",
                GSDKUrl + "EditNameCertification"); //提交服务器的接口，后面是处理这些数据是否正确由那边处理

    /*提交*/
        task.execute(urlMap, urlParamsMap); // 执行异步任务
    }

    /**
     * Static, so it works before Initialize; with no sync reply yet the offset is 0 and the result
     * is plain device seconds.
     */
    public static long getSvrTimeInSecond()
    {
        return System.currentTimeMillis() / 1000 + deltaTimeC2S;
    }

    public void Notice(Context context, String note)
    {
        // Shows a message dialog whose single neutral button has an empty listener; the dialog's
        // default button handling closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(note);
        builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int id)
            {

            }
        });
        builder.create();
        builder.show();
    }

    /**
     * 发送GET请求并返回响应内容,失败时返回null
     */
    public String executeHttpGet(String urlStr)
    {
        String result = null;
        HttpURLConnection connection = null;
        InputStreamReader in = null;
        try
        {
            if (urlStr != null && urlStr.length() > 0)
            {
                URL url = new URL(urlStr);
                connection = (HttpURLConnection) url.openConnection();
                in = new InputStreamReader(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(in);
                StringBuffer strBuffer = new StringBuffer();
                String line = null;
                // readLine drops line endings and the loop adds none back, so a body of "a"
                // newline "b" becomes "ab".
                while ((line = bufferedReader.readLine()) != null)
                {
                    strBuffer.append(line);
                }
                result = strBuffer.toString();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Cleanup runs on success and on failure; a failed close is only logged, and the
            // result that was already read is still returned.
            if (connection != null)
            {
                connection.disconnect();
            }

            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
