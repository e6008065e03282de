/*
 * Bridges calls from the Unity game to a PlatformBase implementation and sends the results back to
 * Unity. Initialize must run first, because it stores the platform and copies its main Activity
 * and View into static fields that the other methods read; a call that touches PlatformImpl or
 * Activity before then throws NullPointerException. Methods that open platform UI post their work
 * to the Activity's UI thread, hand the platform a callback and return at once, and that callback
 * later turns the result into a string and passes it to UnityPlayer.UnitySendMessage, aimed at the
 * "GSDKProxy" object with a per-operation method name such as OnJavaPayResult. Option strings from
 * Unity are parsed as JSON into info objects before dispatch, while simple queries return the
 * platform's answer synchronously.
 */
package com.garreren.gsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.GSDKAppInfo;
import com.garreren.gsdk.core.IGameLoadData;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.accountlaw.AccountlawResultInfo;
import com.garreren.gsdk.core.account.accountlaw.IAccountlawCallBack;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.restorePass.RestorePassResultInfo;
import com.garreren.gsdk.core.account.yougulogin.ITelnorelLoginCallBack;
import com.garreren.gsdk.core.account.yougulogin.TelnoRelLoginInfo;
import com.garreren.gsdk.core.account.yougulogin.TelnorelLoginResultInfo;
import com.garreren.gsdk.core.device.GetDeviceInfoResultInfo;
import com.garreren.gsdk.core.mainUpgrade.IMainUpgradeHandler;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeInfo;
import com.garreren.gsdk.core.mainUpgrade.MainUpgradeResultInfo;
import com.garreren.gsdk.core.pay.AuthPermission2Handler;
import com.garreren.gsdk.core.pay.AuthPermissionHandler;
import com.garreren.gsdk.core.pay.AuthPermissionResultInfo;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IUpdateAge;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.garreren.gsdk.core.pay.checkOrder.IReturnCheckOrder;
import com.garreren.gsdk.core.share.WXShareInfo;
import com.unity3d.player.UnityPlayer;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//JNI接口类
public class GSDKJNI {
    /**
     * Tag of the log calls here (some spell out its value, "GSDKJNI").
     */
    public static String TAG = GSDKJNI.class.getSimpleName();

    /**
     * The platform every method delegates to, set by Initialize; account, device, pay and upgrade
     * work all go through its providers.
     */
    public static PlatformBase PlatformImpl;
    /**
     * This field has the same simple name as the android.app.Activity type, and Java resolves an
     * expression name to a variable first, so every Activity.runOnUiThread call in this class uses
     * this field and not the type.
     */
    public static Activity Activity;//游戏入口Activity
    /**
     * Copied from PlatformImpl.MainView by Initialize, alongside the Activity field.
     */
    public static View View;//游戏入口View

    //初始化接口
    public static void Initialize(PlatformBase platform) {
        // PlatformImpl is assigned first because the next two lines read from it; they copy
        // references, so if the platform later swaps MainActivity or MainView, the copies here
        // keep the old objects.
        PlatformImpl = platform;
        Activity = PlatformImpl.MainActivity;
        View = PlatformImpl.MainView;
    }

    public static void OnAppExiting() {
        Log.i("GSDKJNI", "OnAppExiting() called  ");
        // Runs on the calling thread with no UI post and no callback to Unity.
        PlatformImpl.OnAppExiting();
    }

    //进入登录界面
    public static void StartLoginWithGUI() {
        Log.i(TAG, "GSDKJNI:StartLoginWithGUI called");
        // The login UI is started on the UI thread, so this method returns before login finishes;
        // Unity learns the result only through OnJavaLoginResult.
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartLoginWithGUI(new ILoginHandler() {
                    @Override
                    public void Callback(LoginResultInfo loginResultInfo) {
                        //loginResultInfo处理
                        if (loginResultInfo.AccountInfo == null) {
                            // When the platform's result carries no account, the account
                            // provider's current account is filled in before serializing, so the
                            // string sent to Unity includes it whenever the provider has one.
                            loginResultInfo.AccountInfo = PlatformImpl.AccountProvider.GetAccountInfo();
                        }
                        String resultStr = loginResultInfo.toString();
                        Log.i(TAG, "StartLoginWithGUI结果: " + resultStr);
                        // UnitySendMessage takes the target game object name, the method to call
                        // on it and a single string argument, so every result here is flattened to
                        // a string first.
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaLoginResult", resultStr);
                    }
                });
            }
        });
    }

    //进入密码找回界面
    public static void StartRestorePassWithGUI() {
        Log.i(TAG, "GSDKJNI:StartRestorePassWithGUI called");
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                // Works like StartLoginWithGUI, but with no account fill-in: the platform's result
                // is sent to OnJavaRestorePassResult as its toString.
                PlatformImpl.StartRestorePassWithGUI(new IRestorePassHandler() {
                    @Override
                    public void Callback(RestorePassResultInfo restorePassResultInfo) {
                        //restorePassResultInfo处理
                        String resultStr = restorePassResultInfo.toString();
                        Log.i(TAG, "StartRestorePassWithGUI结果: " + resultStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaRestorePassResult", resultStr);
                    }
                });
            }
        });
    }


    //重新启动游戏入口Activity
    public static void RelaunchGame() {
        // Reads MainActivity from the platform directly rather than from the cached Activity
        // field.
        Context baseContext = PlatformImpl.MainActivity.getBaseContext();
        PackageManager packageManager = baseContext.getPackageManager();
        String packageName = baseContext.getPackageName();
        // Asks the package manager for the launcher intent of this app's own package, which is the
        // entry Activity the game starts from.
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish any activities above an existing instance
        // of the target and bring that instance forward, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PlatformImpl.MainActivity.startActivity(intent);
    }

    //获取是否可以弹出loggin接口界面
    public static boolean GuiAvailableLogin() {
        // This and the next three checks answer synchronously from the account provider.
        return PlatformImpl.AccountProvider.GuiAvailableLogin();
    }

    //获取是否可以弹出Regist接口界面
    public static boolean GuiAvailableRegist() {
        return PlatformImpl.AccountProvider.GuiAvailableRegist();
    }

    //获取是否可以弹出修改密码界面
    public static boolean GuiAvailableChangePass() {
        return PlatformImpl.AccountProvider.GuiAvailableChangePass();
    }

    //获取是否可以弹出找回密码界面
    public static boolean GuiAvailableRestorePass() {
        return PlatformImpl.AccountProvider.GuiAvailableRestorePass();
    }

    //获取是否可以弹出切换账号界面
    public static boolean GuiAvailableChangeAccount() {
        // Always false, without asking the platform.
        return false;
    }

    //判断是否能获取设备信息
    public static boolean APIAvailableGetDeviceInfo() {
        // The device provider is optional; when it is null this reports false instead of throwing.
        if (PlatformImpl.DeviceProvider != null) {
            return PlatformImpl.DeviceProvider.APIAvailableGetDeviceInfo();
        } else {
            return false;
        }
    }

    //获取设备信息
    public static String GetDeivceInfo() {
        // Synchronous, unlike the UI methods: the device info is turned into a string and returned
        // straight to the caller.
        GetDeviceInfoResultInfo resultInfo = PlatformImpl.GetDeviceInfo();
        String retStr = resultInfo.toString();
        Log.i("GSDKJNI", "GetDeviceInfo returns:" + retStr);
        return retStr;
    }

    //拉起微信分享
    public static void StartWXShareWithGUI(String optionJsonStr) {
        Log.i("GSDKJNI", "StartWXShareWithGUI:" + optionJsonStr);
        WXShareInfo info = new WXShareInfo();
        JSONTokener optionJsonTokener = new JSONTokener(optionJsonStr);
        JSONObject optionJsonObj;
        try {
            // "Invitation_code" is required here: getString throws JSONException when the key is
            // missing, so the share is skipped after logging. For {"Invitation_code":"ab12"},
            // info.Invitation_code becomes "ab12".
            optionJsonObj = (JSONObject) optionJsonTokener.nextValue();
            info.Invitation_code = optionJsonObj.getString("Invitation_code");
        } catch (JSONException e) {
            String errorMsg = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errorMsg);
            return;
        }

        // Called on the calling thread, with no callback to Unity.
        PlatformImpl.StartWXShareWithGUI(info);
    }

    //隐私声明和用户协议界面
    public static void StartAccountlawWithGUI() {
        Log.i(TAG, "GSDKJNI:StartAccountlawWithGUI called");
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartAccountlawWithGUI(new IAccountlawCallBack() {
                    @Override
                    public void CallBack(AccountlawResultInfo accountlawresultinfo) {
                        Log.i(TAG, "IAccountlawCallBack结果: " + accountlawresultinfo.Status.toString());
                        // Sends the status's getValue() as a decimal string, not the status's
                        // toString() that is logged above.
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaAccountlawResult", "" + accountlawresultinfo.Status.getValue());
                    }
                });
            }
        });
    }

    //拉起登录界面
    public static void StartTelnorelLoginWithGUI(String optionJsonStr) {
        Log.i(TAG, "GSDKJNI:StartTelnorelLoginWithGUI called");
        TelnoRelLoginInfo info = new TelnoRelLoginInfo();
        JSONTokener optionJsonTokener = new JSONTokener(optionJsonStr);
        JSONObject optionJsonObj;
        try {
            optionJsonObj = (JSONObject) optionJsonTokener.nextValue();
            // "isPhone" is optional, and a missing key keeps TelnoRelLoginInfo's default. Malformed
            // JSON logs and returns before the UI is posted, so Unity never gets
            // OnJavaTelnorelLoginResult.
            if (optionJsonObj.has("isPhone"))
                info.isPhone = optionJsonObj.getBoolean("isPhone");
        } catch (JSONException e) {
            String errorMsg = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errorMsg);
            return;
        }
        // info is captured by the anonymous Runnable, so it is filled completely before the UI
        // post and is not changed after.
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartTelnorelLoginWithGUI(info, new ITelnorelLoginCallBack() {
                    @Override
                    public void CallBack(TelnorelLoginResultInfo youguloginresultinfo) {
                        String resultStr = youguloginresultinfo.toString();
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaTelnorelLoginResult", resultStr);
                    }
                });
            }
        });
    }

    //微信登录
    public static void StartWXLoginWithGUI(String optionJsonStr) {
        Log.i(TAG, "GSDKJNI:StartWXLoginWithGUI called");
        WXLoginInfo info = new WXLoginInfo();
        JSONTokener optionJsonTokener = new JSONTokener(optionJsonStr);
        JSONObject optionJsonObj;
        try {
            optionJsonObj = (JSONObject) optionJsonTokener.nextValue();
            // Same parsing rule as the Telnorel login: optional "isPhone". On a JSON error no login
            // starts and no callback is sent.
            if (optionJsonObj.has("isPhone"))
                info.isPhone = optionJsonObj.getBoolean("isPhone");
        } catch (JSONException e) {
            String errorMsg = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errorMsg);
            return;
        }
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartWXLoginWithGUI(info, new IWXLoginHandler() {
                    @Override
                    public void CallBack(WXLoginResultInfo wxloginresultinfo) {
                        String resultStr = wxloginresultinfo.toString();
                        Log.i(TAG, "StartWXLoginWithGUI结果: " + resultStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaWXLoginResult", resultStr);
                    }
                });
            }
        });
    }

    //刷新用户账号
    public static void ChangeWXLoginAccountUUID() {
        Log.i(TAG, "GSDKJNI:ChangeWXLoginAccountUUID called");
        // Delegated on the calling thread with no result sent back.
        PlatformImpl.ChangeWXLoginAccountUUID();
    }

    //重启应用
    public static void StartRestartApp() {
        Log.i(TAG, "GSDKJNI:StartRestartApp called");
        PlatformImpl.StartRestartApp();
    }


    //拉起支付界面(json)
    public static void StartPayWithGUI(String optionJsonStr, String extraJsonStr) {
        // Parses Unity's option JSON into a PayInfo, then hands it to the PayInfo overload below.
        Log.i(TAG, "GSDKJNI:StartPayWithGUI called!");

        PayInfo payInfo = new PayInfo();
        JSONTokener optionJsonTokener = new JSONTokener(optionJsonStr);
        JSONObject optionJsonObj;
        try {
            optionJsonObj = (JSONObject) optionJsonTokener.nextValue();
            // Every key is optional, and an absent key leaves that PayInfo field at its default
            // value.
            if (optionJsonObj.has("PropName"))
                payInfo.PropName = optionJsonObj.getString("PropName");
            if (optionJsonObj.has("PriceInCurrency"))
                payInfo.PriceInCurrency = optionJsonObj.getLong("PriceInCurrency");
            if (optionJsonObj.has("PropID"))
                payInfo.PropID = optionJsonObj.getString("PropID");
            if (optionJsonObj.has("ExchangeRate"))
                payInfo.ExchangeRate = optionJsonObj.getLong("ExchangeRate");
            if (optionJsonObj.has("UserID"))
                payInfo.UserID = optionJsonObj.getString("UserID");
            if (optionJsonObj.has("UserAccount"))
                payInfo.UserAccount = optionJsonObj.getString("UserAccount");
            if (optionJsonObj.has("ServerID"))
                payInfo.ServerID = optionJsonObj.getString("ServerID");
            if (optionJsonObj.has("PropDesc"))
                payInfo.PropDesc = optionJsonObj.getString("PropDesc");
            if (optionJsonObj.has("CallbackExtraInfo"))
                payInfo.CallbackExtraInfo = optionJsonObj.getString("CallbackExtraInfo");
            // Flags are read as strings, and only exactly "true" or "True" give true; "TRUE", "1"
            // or "yes" give false. A JSON boolean true also works, because getString turns it into
            // "true".
            if (optionJsonObj.has("IsBuyCycle")) {
                Log.i("GSDKJNI", "IsBuyCycle:" + optionJsonObj.getString("IsBuyCycle"));

                if (optionJsonObj.getString("IsBuyCycle").equals("true") || optionJsonObj.getString("IsBuyCycle").equals("True"))
                    payInfo.IsBuyCycle = true;
                else
                    payInfo.IsBuyCycle = false;
            }
            // Same string rule as IsBuyCycle.
            if (optionJsonObj.has("IsPhone")) {
                Log.i("GSDKJNI", "IsPhone:" + optionJsonObj.getString("IsPhone"));

                if (optionJsonObj.getString("IsPhone").equals("true") || optionJsonObj.getString("IsPhone").equals("True"))
                    payInfo.IsPhone = true;
                else
                    payInfo.IsPhone = false;
            }
            // Same string rule as IsBuyCycle.
            if (optionJsonObj.has("IsVisitor")) {
                Log.i("GSDKJNI", "IsVisitor:" + optionJsonObj.getString("IsVisitor"));

                if (optionJsonObj.getString("IsVisitor").equals("true") || optionJsonObj.getString("IsVisitor").equals("True"))
                    payInfo.IsVisitor = true;
                else
                    payInfo.IsVisitor = false;
            }
            // getLong is called twice, once for the log and once for the field, so a value getLong
            // rejects throws at the log line and reaches the catch.
            if (optionJsonObj.has("TotalPay")) {
                Log.i("GSDKJNI", "TotalPay:" + optionJsonObj.getLong("TotalPay"));

                payInfo.TotalPay = optionJsonObj.getLong("TotalPay");
            }

        } catch (JSONException e) {
            String errorMsg = e.getMessage() + "\r\n" + Util.GetStackTraceString(e);
            Log.e("GSDKJNI", "JSON错误: " + errorMsg);
            // On any parse error no payment UI opens and OnJavaPayResult is never sent, so Unity
            // must not rely on a reply after malformed input.
            return;
        }
        //新的PayInfo参数内容
        Log.i(TAG, "构建PayInfo:" + payInfo.toString());
        // Split into an overload so Java callers that already hold a PayInfo can skip the JSON
        // step.
        StartPayWithGUI(payInfo);
    }
    //拉起支付界面(PayInfo)
    public static void StartPayWithGUI(final PayInfo payInfo) {
        // The payment UI is started on the UI thread; the result comes back later through
        // OnJavaPayResult as the PayResultInfo's toString.
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartPayWithGUI(payInfo, new IPayHandler() {
                    @Override
                    public void Callback(PayResultInfo payResultInfo) {
                        //payResultInfo处理
                        String resultInfoStr = payResultInfo.toString();
                        Log.i("GSDKJNI", "返回给native层的支付信息:" + resultInfoStr);
                        Log.i(TAG, "StartPayWithGUI结果: " + resultInfoStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaPayResult", resultInfoStr);
                    }
                });
            }
        });
    }

    //检查授权
    public static void StartCheckAuth() {
        // The auth check's boolean is sent to OnJavaAuthResult as the literal string "true" or
        // "false".
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.StartCheckAuth(new BoolCallBack() {
                    @Override
                    public void Callback(boolean b) {
                        Log.i("GSDKJNI", "返回给native层的结果:" + b);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaAuthResult", b ? "true" : "false");
                    }
                });
            }
        });
    }

    //拉起隐私政策
    public static void ShowPrivateLaw() {
        Log.i(TAG, "GSDKJNI:ShowPrivateLaw called!");
        // Opened on the calling thread without a UI post, and with no callback, as is
        // ShowAgreement.
        PlatformImpl.ShowPrivateLaw();
    }

    //拉起用户协议
    public static void ShowAgreement() {
        Log.i(TAG, "GSDKJNI:ShowAgreement called!");
        PlatformImpl.ShowAgreement();
    }

    //订单查询
    public static void StartCheckOrder(String orderIDStr) {
        // orderIDStr is captured by the Runnable, so it must stay effectively final; the lookup
        // runs on the UI thread.
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                // A default-constructed PayInfo goes with the query, so the order ID from Unity is
                // the only request data that reaches the platform.
                PayInfo payInfo = new PayInfo();
                PlatformImpl.StartCheckOrder(payInfo, orderIDStr, new ICheckOrderHandler() {
                    @Override
                    public void Callback(CheckOrderResultInfo checkOrderResultInfo) {
                        String resultInfoStr = checkOrderResultInfo.toString();
                        Log.i("GSDKJNI", "返回给native层的订单查询信息:" + resultInfoStr);
                        Log.i(TAG, "StartCheckOrder结果: " + resultInfoStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaCheckOrderResult", resultInfoStr);
                    }
                });
            }
        });

    }

    //设置Unity传来的区服ID
    public static void SetServerID(int serverID) {
        Log.i("GSDKJNI", "SetServerID:" + serverID);
        // Forwarded synchronously to the account provider; SetCharacterID below does the same for
        // the character ID string.
        PlatformImpl.AccountProvider.SetServerID(serverID);
    }

    //设置Unity传来的角色ID
    public static void SetCharacterID(String characterID) {
        Log.i("GSDKJNI", "SetCharacterID:" + characterID);
        PlatformImpl.AccountProvider.SetCharacterID(characterID);
    }

    //获取汇率
    public static float GetExchangeRate() {
        // The pay provider is picked with a blank PayInfo, so the rate returned cannot depend on
        // any purchase's fields; GetExchangeName and GetPayUseId pick the provider the same way.
        PayInfo payinfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payinfo).GetExchangeRate();
    }

    //获取货币名称
    public static String GetExchangeName() {
        PayInfo payInfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payInfo).GetExchangeName();
    }

    //主动检查升级(关联Main升级)
    public static void StartMainVerUpgrade(final String mainUpgradeInfoJsonStr) {
        // mainUpgradeInfoJsonStr is final because the Runnable below reads it on the UI thread.
        Log.i("GSDKJNI", "StartMainVerUpgrade called <mainUpgradeInfoJsonStr> " + mainUpgradeInfoJsonStr);
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                MainUpgradeInfo mainUpgradeInfo;
                try {
                    // Unlike the login and pay paths, a JSON error here does not abort: a default
                    // MainUpgradeInfo is used and the upgrade check still runs.
                    mainUpgradeInfo = new MainUpgradeInfo(mainUpgradeInfoJsonStr);
                } catch (JSONException e) {
                    Log.e(TAG, "StartMainVerUpgrade() MainUpgradeInfo处理时出现json错误，采用默认值!");
                    mainUpgradeInfo = new MainUpgradeInfo();
                }
                // Goes through the platform's MainUpgradeBase rather than a provider; the result
                // reaches Unity as OnJavaMainUpgradeResult.
                PlatformImpl.MainUpgradeBase.StartMainUpgradeCheck(mainUpgradeInfo, new IMainUpgradeHandler() {
                    @Override
                    public void Callback(MainUpgradeResultInfo upgradeInfo) {
                        String resultInfoStr = upgradeInfo.toString();
                        Log.i("GSDKJNI", "StartMainVerUpgrade callback with resultInfo: " + resultInfoStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaMainUpgradeResult", resultInfoStr);
                    }
                });
            }
        });
    }

    /**
     * Returns the platform's current app info as its toString, synchronously.
     */
    public static String GetGSDKAppInfoJson() {
        GSDKAppInfo appInfo = PlatformImpl.GetGSDKAppInfo();
        return appInfo.toString();
    }

    /**
     * Parses Unity's JSON into a GSDKAppInfo and applies it to the platform.
     */
    public static void SetGSDKAppInfoJson(String jsonStr) {
        Log.i("GSDKJNI", "SetGSDKAppInfoJson() called <jsonStr> " + jsonStr);
        GSDKAppInfo appInfo;

        try {
            // On a parse failure a default-constructed GSDKAppInfo is still passed to
            // SetGSDKAppInfo, so defaults replace the platform's current app info rather than
            // leaving it as it was.
            appInfo = new GSDKAppInfo(jsonStr);
        } catch (JSONException e) {
            Log.e("GSDKJNI", "SetGSDKAppInfoJson() GSDKAppInfo在做json解析时出现问题，取消操作 <jsonStr> " + jsonStr);
            appInfo = new GSDKAppInfo();
        }
        PlatformImpl.SetGSDKAppInfo(appInfo);

    }

    //是否是内部运营网络平台
    public static boolean IsInternalNetworkPlatform() {
        Log.i("GSDKJNI", "IsInternalNetworkPlatform() called");
        // This and the next four queries log and then return the platform's answer as is, on the
        // calling thread.
        return PlatformImpl.IsInternalNetworkPlatform();
    }

    //是否支持平台账号
    public static boolean SupportPlatformAccount() {
        Log.i("GSDKJNI", "SupportPlatformAccount() called");
        return PlatformImpl.SupportPlatformAccount();
    }

    //获取账号供应名称
    public static String GetAccountProviderName() {
        Log.i("GSDKJNI", "GetAccountProviderName() called");
        return PlatformImpl.GetAccountProviderName();
    }

    //是否开启支付两次验证
    public static boolean GetIsPayTwoConfirmation() {
        Log.i("GSDKJNI", "GetIsPayTwoConfirmation() called");
        return PlatformImpl.GetIsPayTwoConfirmation();
    }

    //获取YiJie用户ID
    public static String GetYiJieUseId() {
        Log.i("GSDKJNI", "GetYiJieUseId() called");
        // Delegates to GetYiJieUserId; this method's own name is kept as is for callers.
        return PlatformImpl.GetYiJieUserId();
    }

    //是否开启订单查询
    public static boolean GetIsOpenCheckOrder() {
        Log.i("GSDKJNI", "GetIsOpenCheckOrder() called");
        return PlatformImpl.GetIsOpenCheckOrder();
    }

    //设置返回服务器订单号接口
    public static void SetReturnCheckOrder() {
        Log.i(TAG, "GSDKJNI:SetReturnCheckOrder called");
        // Registers a callback instead of starting an operation: each time the platform invokes
        // it, that order string goes to OnJavaReturnCheckOrder.
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.SetReturnCheckOrder(new IReturnCheckOrder() {
                    @Override
                    public void Callback(String checkorder) {
                        Log.i(TAG, "ReturnCheckOrder结果: " + checkorder);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnCheckOrder", checkorder);
                    }
                });
            }
        });
    }

    //设置更新游戏认证信息接口
    public static void SetUpdateAge() {
        Log.i(TAG, "GSDKJNI:SetUpdateAge called");
        try {
            // Registered on the calling thread; each age the platform reports goes to
            // OnJavaUpdateAge as a decimal string, so 18 becomes "18".
            PlatformImpl.SetUpdateAge(new IUpdateAge() {
                @Override
                public void Callback(int age) {
                    String result = "" + age;
                    Log.i(TAG, "SetUpdateAge结果: " + result);
                    UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaUpdateAge", result);
                }
            });
        } catch (Exception e) {
            // Any exception from registration is only logged, so Unity gets no message that the
            // callback was not set.
            Log.e(TAG, "SetUpdateAge失败");
        }
    }

    //获取支付账号UID
    public static String GetPayUseId() {
        Log.i("GSDKJNI", "GetPayUseId() called");
        PayInfo payInfo = new PayInfo();
        return PlatformImpl.GetPayProvider(payInfo).getPayUserId();
    }

    //调起试玩权限接口
    public static void StartAuthPermissionGUI(final String propid, final String productType) {
        Log.i("GSDKJNI", "StartAuthPermissionGUI() called");
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PayInfo payInfo = new PayInfo();
                // propid and productType pass through unchanged to the pay provider; the result is
                // sent to OnJavaReturnAuthPermission as its toString.
                PlatformImpl.GetPayProvider(payInfo).StartAuthPermissionGUI(propid, productType, new AuthPermissionHandler() {
                    @Override
                    public void Callback(AuthPermissionResultInfo resultInfo) {
                        String resultStr = resultInfo.toString();
                        Log.i(TAG, "ReturnAuthPermission结果: " + resultStr);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnAuthPermission", resultStr);
                    }
                });
            }
        });
    }

    //调起试玩权限接口
    public static void StartAuthPermissionGUI2() {
        Log.i("GSDKJNI", "StartAuthPermissionGUI2() called");
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PayInfo payInfo = new PayInfo();
                // The integer result code goes to OnJavaReturnAuthInt as a decimal string, e.g. 0
                // becomes "0".
                PlatformImpl.GetPayProvider(payInfo).StartAuthPermissionGUI2(new AuthPermission2Handler() {
                    @Override
                    public void Callback(int code) {
                        Log.i(TAG, "ReturnAuthPermission结果: " + code);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnAuthInt", "" + code);
                    }
                });
            }
        });
    }

    public static boolean hasPlatformExitGame() {
        // Synchronous and delegated; the platform's answer is returned as is.
        return PlatformImpl.hasPlatformExitGame();
    }

    public static void platformExitGame() {
        // The platform exit flow starts on the UI thread, and its boolean comes back to
        // OnJavaReturnPlatformExitGame as "true" or "false".
        Activity.runOnUiThread(new Runnable() {
            public void run() {
                PlatformImpl.platformExitGame(new BoolCallBack() {
                    @Override
                    public void Callback(boolean b) {
                        String s = b ? "true" : "false";
                        Log.i(TAG, "platformExitGame结果: " + s);
                        UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReturnPlatformExitGame", s);
                    }
                });
            }
        });
    }

    //拉取数据
    public static void StartLoadData(int Type) {
        // Not posted to the UI thread, so the callback runs on whatever thread the platform uses.
        PlatformImpl.StartLoadData(Type, new IGameLoadData() {
            @Override
            public void CallBack(boolean b, String Json) {
                Log.i("GSDKJNI", "StartLoadData callback with resultInfo: " + Json);
                // Wraps the status and the platform's data in one object. For b=true and Json
                // {"lv":3}, Unity receives {"Status":true,"data":"{\"lv\":3}"}, with data embedded
                // as an escaped string that needs a second parse. When Json is null, put drops the
                // key, so data is absent.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("Status", b);
                    jsonObj.put("data", Json);
                    UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaLoadDataResult", jsonObj.toString());
                } catch (JSONException e) {
                    // If building the object throws, the error is only printed and Unity gets no
                    // OnJavaLoadDataResult.
                    e.printStackTrace();
                }
            }
        });
    }

    //保存数据
    public static void StartSaveData(int Type, String GameData) {
        // GameData is passed through unchanged under the same Type selector that StartLoadData
        // uses; the boolean result goes to OnJavaSaveDataResult as "true" or "false".
        PlatformImpl.StartSaveData(Type, GameData, new BoolCallBack() {
            @Override
            public void Callback(boolean b) {
                Log.i("GSDKJNI", "StartSaveData callback with resultInfo: " + b);
                UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaSaveDataResult", b ? "true" : "false");
            }
        });
    }

    //上报角色信息
    public static void ReportRoleInfo(String RoleData) {
        // RoleData is forwarded as given, on the calling thread; the result reaches
        // OnJavaReportRoleInfoResult as "true" or "false".
        PlatformImpl.ReportRoleInfo(RoleData, new BoolCallBack() {
            @Override
            public void Callback(boolean b) {
                Log.i("GSDKJNI", "ReportRoleInfo callback with resultInfo: " + b);
                UnityPlayer.UnitySendMessage("GSDKProxy", "OnJavaReportRoleInfoResult", b ? "true" : "false");

            }
        });
    }
}
