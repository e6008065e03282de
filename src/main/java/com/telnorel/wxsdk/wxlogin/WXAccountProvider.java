/*
 * Runs a WeChat-based account login for the game platform. When a phone login is requested and an
 * app id is configured, it sends an auth request through the WeChat SDK. Otherwise it asks the
 * server for the QR type, tries an auto-login keyed by the device uuid, shows an image or web QR
 * code, and polls on a timer until the code is scanned or two minutes pass. Successful paths end
 * in LoginEvent, which runs the platform's ID-card checks before BackToGame hands the filled
 * resultInfo, with the parsed token and server time, to the handler from startWXLoginAccount.
 * Initialize must run first, because every later step reads Platform, deviceUuidFactory or wx_api,
 * and logintype must be set before the URL helpers are used.
 */
package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.PlatformUtil;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.WXLogin.IWXAccountProvider;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXAccountProviderBase;
import com.garreren.gsdk.core.account.WXLogin.WXLoginAccountInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.garreren.gsdk.core.account.activity.AutoLoginActivity;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WXAccountProvider extends WXAccountProviderBase implements IWXAccountProvider {
    /**
     * Set to the last provider that ran Initialize, so static code can reach the live instance and
     * its fields.
     */
    public static WXAccountProvider instance;
    public static String TAG = WXAccountProvider.class.getSimpleName();
    /**
     * internalToken and serverTime are written by whichever success path parses a "_token" object
     * (auto-login, polling or phone code) and are read later by BackToGame into the result's
     * ExtraJson.
     */
    private static String internalToken;
    private static long serverTime;
    // 获取用户的登录方式的URL
    private static String GetTypeUrl = "http://api.channel-service.example/api/logintypeByChannel?";
    /**
     * Endpoint that turns a code from the phone path into an account; WxPhoneLogin appends Code,
     * GameID and a signed Token.
     */
    private static String WxPhoneUrl = "http://wx.login-service.example/wx/phone-callback?";
    public Activity MainActivity;
    public PlatformBase Platform;
    /**
     * Shown only on the QR branch of startWXLoginAccount; DismissDialog tolerates it being null or
     * already closed.
     */
    public ProgressDialog dialog;
    public LoginResultInfo loginresultInfo;
    /**
     * Stays null when Platform.WX_APP_ID is empty, and startWXLoginAccount checks for that before
     * taking the phone path.
     */
    public IWXAPI wx_api;
    // 登录二维码的类型：1.图片二维码	其他.网页二维码
    private int logintype = 1;
    /**
     * Receives the final outcome of a login started by startWXLoginAccount and is replaced on each
     * call; curPollHandler is a separate handler that only receives raw poll results.
     */
    private IWXLoginHandler curIWXLoginHandler;
    private DeviceUuidFactory deviceUuidFactory;
    /**
     * LoginEvent replaces this object, while a poll success fills it in place so that
     * FinishCurrentLogin can read the account fields back from it.
     */
    public WXLoginResultInfo resultInfo = new WXLoginResultInfo();
    // 登录（查询二维码）的起始时间
    public long StartLoginTime = 0;
    // 查询登录状态的定时器
    private Timer timer;
    private IWXLoginHandler curPollHandler;
    public Bitmap bitmap = null;

    /**
     * Recomputed on every phone-path start from the server timestamp and sent as the auth
     * request's state.
     */
    public String WX_APP_STATE = null;

    /**
     * Chooses the login-status endpoint from logintype: 1 gives game-islogin, and any other value
     * (for example 2) gives game-isweblogin. AutoLogin and checkWXLogin both build their requests
     * on it.
     */
    private String LoginUrl() {
        String loginUrl = "";
        if (logintype == 1)
            loginUrl = "http://wx.login-service.example/wx/game-islogin?";
        else
            loginUrl = "http://wx.login-service.example/wx/game-isweblogin?";
        return loginUrl;
    }

    /**
     * Same choice as LoginUrl, applied to the QR-fetch endpoint: 1 gives qr-login and anything
     * else gives qr-weblogin.
     */
    private String QrUrl() {
        String qrUrl = "";
        if (logintype == 1)
            qrUrl = "http://wx.login-service.example/wx/qr-login?";
        else
            qrUrl = "http://wx.login-service.example/wx/qr-weblogin?";
        return qrUrl;
    }

    /**
     * Must be called before any other method, since they all read Platform and deviceUuidFactory;
     * calling it again overwrites instance and the activity references.
     */
    @Override
    public void Initialize(Activity activity, PlatformBase platform) {
        Log.i(TAG, "WXAccountProvider Initialize: ");
        instance = this;
        MainActivity = activity;
        Platform = platform;
        deviceUuidFactory = new DeviceUuidFactory(activity);
        // The ID-card activity reads the platform from this static field, because the intent
        // passes it nothing.
        SetIDCardActivity.platformBase = platform;
        // An empty app id leaves wx_api null, so any later phone request falls through to the QR
        // branch.
        if (Platform.WX_APP_ID.length() > 0) {
            wx_api = WXAPIFactory.createWXAPI(Platform.MainActivity, Platform.WX_APP_ID);
            wx_api.registerApp(Platform.WX_APP_ID);
        }
    }

    /**
     * Two entry paths: a phone request with a configured app id sends an auth request and returns
     * at once, and any other request fetches the QR login type for the channel and then continues
     * into AutoLogin.
     */
    @Override
    public void startWXLoginAccount(WXLoginInfo wxLoginInfo, IWXLoginHandler iwxLoginHandler) {
        Log.i(TAG, MessageFormat.format("startWXLoginAccount: {0} {1}", wxLoginInfo.isPhone, Platform.WX_APP_ID));
        curIWXLoginHandler = iwxLoginHandler;
        if (wxLoginInfo.isPhone && Platform.WX_APP_ID.length() > 0 && wx_api != null) {
            // 微信登录
            WX_APP_STATE = CryptoUtil.MD5("wechat_sdk_" + Platform.GetServerTimeStamp());
            try {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = WX_APP_STATE;
                // The auth result is not returned here; this method only issues the request.
                wx_api.sendReq(req);
            } catch (Exception e) {
                OnFailed("微信调用失败，请先尝试启动微信");
            }
        } else {
            // Each later step on this branch closes the dialog through DismissDialog, either on
            // failure or when the next screen takes over.
            dialog = ProgressDialog.show(Platform.LoginMainActivity, "", "请稍等...", true);
            // 获取登录类型
            HttpRequestTask getTypeTask = new HttpRequestTask(new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        DismissDialog();
                        OnFailed("获取登录类型失败(1)");
                        return;
                    }
                    try {
                        Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                        JSONObject jsonobject = Util.StringToJSONObj(httpResponseInfo.Content);
                        // The server's integer "data" becomes logintype before AutoLogin runs, so
                        // both URL helpers use it. For example, data 1 selects qr-login and
                        // game-islogin.
                        int typedata = jsonobject.getInt("data");
                        logintype = typedata;
                        AutoLogin();
                    } catch (JSONException e) {
                        DismissDialog();
                        e.printStackTrace();
                        OnFailed("获取登录类型失败(2)");
                    }
                }
            });
            getTypeTask.execute(GetTypeUrl + "channel=" + Platform.GSDK_ChannelName);
        }
    }

    /**
     * Replaces the stored device uuid, so the next QR code and status check are bound to a new id
     * instead of the previous account's.
     */
    @Override
    public void ChangeWXLoginAccountUUID() {
        Log.i(TAG, "ChangeWXLoginAccountUUID: ");
        deviceUuidFactory.ChangeUUID();
    }

    /**
     * If the platform turns auto-login off, it renews the uuid and goes straight to the QR code.
     * Otherwise it asks the status endpoint whether this uuid already has a logged-in account, and
     * either offers that account or falls back to the QR code.
     */
    @Override
    public void AutoLogin() {
        if (!Platform.AutoLogin) {
            // 不需要自动登录则直接返回登录二维码
            deviceUuidFactory.ChangeUUID();
            GetWXLoginUrl();
            return;
        }
        final String uuid = deviceUuidFactory.GetUUID();
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    DismissDialog();
                    PlatformUtil.TipDialog(MainActivity, "登录失败\n网络异常");
                    WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                    wxloginresultinfo.Status = WXLoginResultStatus.Failed;
                    // A network failure here calls the handler directly and shows a tip dialog
                    // rather than the toast that OnFailed would show.
                    curIWXLoginHandler.CallBack(wxloginresultinfo);
                    return;
                }

                try {
                    Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                    JSONObject jsonobject = Util.StringToJSONObj(httpResponseInfo.Content);
                    // A status of 1 means the uuid already has a session and carries the account
                    // and token data; any other value goes on to the QR code.
                    int status = jsonobject.getInt("stauts");
                    if (status == 1) {
                        DismissDialog();
                        JSONObject dataJsonobject = jsonobject.getJSONObject("data");
                        final String game = dataJsonobject.getString("game");
                        JSONObject user = dataJsonobject.getJSONObject("Account");
                        final int AccountID = user.getInt("AccountID");
                        final String AccountName = user.getString("AccountName");
                        final String LoginTime = user.getString("LoginTime");

                        JSONObject token = dataJsonobject.getJSONObject("_token");
                        // The token and time are kept in static fields until BackToGame copies
                        // them into the result.
                        serverTime = token.getLong("time");
                        internalToken = token.getString("token");
                        Log.i("INFO", "login with uid: " + AccountID);
                        Log.i("INFO", "login with time: " + serverTime);

                        // AutoLoginActivity gets its platform and callback through static fields
                        // set before it starts, because the intent carries no extras.
                        AutoLoginActivity.platformBase = Platform;
                        Intent intent = new Intent(Platform.LoginMainActivity, AutoLoginActivity.class);
                        BoolCallBack callback = new BoolCallBack() {
                            @Override
                            public void Callback(boolean isAutoLogin) {
                                // True continues with the account already parsed; false renews the
                                // uuid and requests a new QR code.
                                if (isAutoLogin) {// 自动登录
                                    LoginEvent(game, String.valueOf(AccountID), AccountName, LoginTime);
                                } else {// 切换用户（重新生成二维码）
                                    ChangeWXLoginAccountUUID();
                                    GetWXLoginUrl();
                                }
                            }
                        };
                        AutoLoginActivity.callback = callback;
                        Platform.LoginMainActivity.startActivity(intent);
                    } else {
                        // request the wx login QR url
                        GetWXLoginUrl();
                    }
                } catch (JSONException e) {
                    DismissDialog();
                    e.printStackTrace();
                    OnFailed("登录结果验证失败");
                }

            }
        });
        // Unlike the polling check, this request also sends GameID.
        String loginUrl = LoginUrl() + "GameID=" + Platform.GSDK_GameID + "&uuid=" + uuid;
        task.execute(loginUrl);
    }

    /**
     * Sets login type 3 and runs the platform's login UI. After a successful login it binds the
     * given AccountID to the returned UID on the server, then shows a toast and a tip dialog for
     * each known reply status.
     */
    public void miaccountlogin(final int AccountID) {
        Log.i("INFO", "测试uid: " + AccountID);
        Platform.CurLoginType = 3;
        Platform.StartLoginWithGUI(new ILoginHandler() {
            @Override
            public void Callback(LoginResultInfo loginResultInfo) {
                if (loginResultInfo.Status == ELoginResultStatus.Succeed) {
                    Platform.logintypefactory.ChangeLoginType(Platform.CurLoginType);
                } else {
                    // A failed platform login returns without any message or callback.
                    return;
                }
                bindingMiByWXLogin(String.valueOf(AccountID), loginResultInfo.AccountInfo.UID, new IHttpRequestHandler() {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseinfo) {
                        if (httpResponseinfo.Status == EHttpResponseStatus.Succeed && !Util.StringIsNullOrEmpty(httpResponseinfo.Content)) {
                            try {
                                JSONObject jsonobject = Util.StringToJSONObj(httpResponseinfo.Content);
                                int status = jsonobject.getInt("stauts");
                                // Status 1 means bound, -1 and -2 mean bad account data, -3 and -4
                                // get their own messages, and any other status shows nothing.
                                if (status == 1) {
                                    Log.i("INFO", "mi login success");
                                    ShowMessage("绑定成功,请重新登录");
                                    PlatformUtil.TipDialog(MainActivity, "绑定成功,请重新登录");
                                } else if (status == -1) {
                                    ShowMessage("账号信息有误");
                                    PlatformUtil.TipDialog(MainActivity, "账号信息有误,请重新绑定");
                                } else if (status == -2) {
                                    ShowMessage("账号信息有误");
                                    PlatformUtil.TipDialog(MainActivity, "账号信息有误,请重新绑定");
                                } else if (status == -3) {
                                    ShowMessage("请使用小米登录");
                                    PlatformUtil.TipDialog(MainActivity, "请使用小米登录");
                                } else if (status == -4) {
                                    ShowMessage("当前小米账号已绑定其他微信号");
                                    PlatformUtil.TipDialog(MainActivity, "当前小米账号已绑定其他微信号");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录成功方法
     */
    public void LoginEvent(String game, String uid, String nickname, String logintime) {
        // Builds a new successful result from the given fields, marks the platform's login as type
        // 2 for this uid, and runs the ID-card check. OnSuccess, and through it the handler, is
        // reached only if that check passes.
        resultInfo = new WXLoginResultInfo();
        resultInfo.Status = WXLoginResultStatus.Succeed;
        resultInfo.AccountInfo = new WXLoginAccountInfo();
        resultInfo.AccountInfo.LoggedIn = true;
        resultInfo.AccountInfo.Game = game;
        resultInfo.AccountInfo.AccountID = uid;
        resultInfo.AccountInfo.AccountName = nickname;
        resultInfo.AccountInfo.LoginTime = logintime;

        // CurLoginType and loginUID are set before CheckIDCard runs, and OnSuccess later puts them
        // into the ID-card intent.
        Platform.CurLoginType = 2;
        Platform.loginUID = resultInfo.AccountInfo.AccountID;
        BoolCallBack identifyCallback = new BoolCallBack() {
            @Override
            public void Callback(boolean isSuccess) {
                if (isSuccess) {
                    // add age
                    try {
                        // The age is added only after a successful identity check, taking the
                        // value Platform holds at that moment.
                        resultInfo.AccountInfo.ExtraJson.put("Age", Platform.age);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    OnSuccess();
                } else {
                    // When the check fails, only a dialog is shown and the handler is not called.
                    PlatformUtil.TipDialog(MainActivity, "身份验证失败");
                }
            }
        };
        Platform.CheckIDCard(identifyCallback, false, 0);
    }

    /**
     * 成功方法
     */
    public void OnSuccess() {
        // The platform decides whether an ID-card screen is needed. Both outcomes end in
        // BackToGame, the single place where the handler receives a success.
        Platform.TryGetIDCard(new BoolCallBack() {
            @Override
            public void Callback(boolean needIdentity) {
                if (needIdentity) {
                    final Intent intent = new Intent(Platform.LoginMainActivity, ResetIDCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("type", Platform.CurLoginType);
                    intent.putExtra("uid", Platform.loginUID);
                    ResetIDCardActivity.platformBase = Platform;
                    Platform.LoginMainActivity.startActivity(intent);
                    // 实名认证界面结束后返回游戏
                    ResetIDCardActivity.callback = new BoolCallBack() {
                        @Override
                        public void Callback(boolean b) {
                            BackToGame();
                        }
                    };
                } else {
                    // 不需要提示实名认证则返回游戏！
                    BackToGame();
                }
            }
        });

    }

    /**
     * Adds Token, ServerTime and GameLimit to the result's extra JSON, shows the success toast and
     * passes resultInfo to the handler. The token values are whatever the most recent "_token"
     * parse stored.
     */
    void BackToGame() {
        try {
            resultInfo.AccountInfo.ExtraJson.put("Token", internalToken);
            resultInfo.AccountInfo.ExtraJson.put("ServerTime", serverTime);
            resultInfo.AccountInfo.ExtraJson.put("GameLimit", Platform.openGameLimit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShowWXLoginResultToast(WXLoginResultStatus.Succeed, "");
        curIWXLoginHandler.CallBack(resultInfo);
    }

    /**
     * 失败方法（登录回调之后调用）
     */
    public void OnFailed(String message) {
        // The failure result carries only a status and no AccountInfo, and the handler is called
        // before the toast is shown.
        WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
        wxloginresultinfo.Status = WXLoginResultStatus.Failed;
        curIWXLoginHandler.CallBack(wxloginresultinfo);
        ShowWXLoginResultToast(WXLoginResultStatus.Failed, message);
    }

    /**
     * 1.获取索要登录二维码的URL
     * 2.获取二维码之后启动显示二维码的activity
     */
    public void GetWXLoginUrl() {
        // Requests the QR address for the current uuid. The reply then either downloads an image
        // (logintype 1) or opens a web page; failures report GetUlrFail to the handler.
        Log.i(TAG, "GetWXLoginUrl: ");
        String uuid = deviceUuidFactory.GetUUID();
        // An empty uuid returns without calling the handler.
        if (Util.StringIsNullOrEmpty(uuid))
            return;

        /*
         * 微信登陆二维码获取URl
		 */
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    DismissDialog();
                    WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                    // The handler gets GetUlrFail, but the toast shows a generic failure, since
                    // ShowWXLoginResultToast only names Succeed, Cancelled and OverTime.
                    wxloginresultinfo.Status = WXLoginResultStatus.GetUlrFail;
                    curIWXLoginHandler.CallBack(wxloginresultinfo);
                    ShowWXLoginResultToast(WXLoginResultStatus.Failed, "获取二维码失败(1)");
                    return;
                }

                try {
                    Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                    JSONObject jsonobject = Util.StringToJSONObj(httpResponseInfo.Content);
                    JSONObject jsondata = null;
                    if (jsonobject.has("data"))
                        jsondata = jsonobject.getJSONObject("data");

                    int status = jsonobject.getInt("stauts");
                    if (status == 1) {
                        String pictureUrl = jsondata.getString("url");
                        Log.i(TAG, "Callback: pictureUrl:" + pictureUrl);
                        // For image QR codes the dialog stays open until GetPicture's download
                        // finishes; for web codes it closes here, before the page activity opens.
                        if (logintype == 1)
                            GetPicture(pictureUrl);
                        else {
                            DismissDialog();
                            GetWebPicture(pictureUrl);
                        }
                    } else {
                        DismissDialog();
                        Log.i(TAG, "Callback: GetWXLoginUrl Fail");
                        WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                        wxloginresultinfo.Status = WXLoginResultStatus.GetUlrFail;
                        curIWXLoginHandler.CallBack(wxloginresultinfo);
                        ShowWXLoginResultToast(WXLoginResultStatus.Failed, "获取二维码失败(2)");
                    }
                } catch (JSONException e) {
                    // A malformed reply only closes the dialog, and the handler is not called.
                    DismissDialog();
                    e.printStackTrace();
                }
            }
        });
        String qrUrl = QrUrl() + "GameID=" + Platform.GSDK_GameID + "&uuid=" + uuid;
        task.execute(qrUrl);
    }

    /**
     * 获取图片的二维码URL之后来获取图片
     * 之后在显示图片
     */
    public void GetPicture(String pictureUrl) {
        Log.i(TAG, "GetPicture: ");

        // Cleared first, so a failed download does not leave the previous QR image in place.
        bitmap = null;

        HttpRequestTask httpRequestTask = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                // The dialog is closed first, whatever the outcome of the download.
                DismissDialog();
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                    wxloginresultinfo.Status = WXLoginResultStatus.GetPictureFail;
                    curIWXLoginHandler.CallBack(wxloginresultinfo);
                    ShowWXLoginResultToast(WXLoginResultStatus.Failed, "显示二维码失败\n网络异常");
                    return;
                }

                try {
                    Log.i(TAG, " GetPicture Callback: Content:" + httpResponseInfo.Content);
                    // The image is decoded from the raw bytes in OutputStream; Content is only
                    // checked for being non-empty.
                    byte[] pictureBytes = httpResponseInfo.OutputStream;
                    bitmap = BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
                    Log.i(TAG, "Callback: GetPicture success!!!!");
                    // The decoded bitmap goes to the QR activity through its NewIntent helper.
                    Intent intent = WXLoginPictureActivity.NewIntent(Platform.LoginMainActivity, bitmap);
                    Platform.LoginMainActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                    wxloginresultinfo.Status = WXLoginResultStatus.GetPictureFail;
                    curIWXLoginHandler.CallBack(wxloginresultinfo);
                    ShowWXLoginResultToast(WXLoginResultStatus.Failed, "显示二维码失败(2)");
                }
            }
        });
        httpRequestTask.execute(pictureUrl);
    }

    /**
     * Web QR codes are passed as a URL for the activity to load, with no download here.
     */
    public void GetWebPicture(String pictureUrl) {
        Intent intent = WXLoginWebPictureActivity.NewIntent(Platform.LoginMainActivity, pictureUrl);
        Platform.LoginMainActivity.startActivity(intent);
    }

    /**
     * Each run sends one asynchronous status check, and the reply is handled later in its
     * callback. Being an inner class, it reads and clears the provider's timer, resultInfo and
     * StartLoginTime.
     */
    public class QueryStatusTask extends TimerTask {
        /*
         *  每5秒执行一次，一定时间内如果未查询到对应uuid的数据。则认为登录失败。
		 */
        @Override
        public void run() {
            // The uuid is read from DeviceUuidFactory's static field instead of through GetUUID.
            checkWXLogin(DeviceUuidFactory.uuid.toString(), new IHttpRequestHandler() {
                @Override
                public void Callback(HttpResponseInfo httpResponseInfo) {
                    if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                        // A failed request just skips this tick, including the timeout check
                        // below.
                        return;
                    }

                    int status = 0;
                    String game = "";
                    int AccountID = 0;
                    String AccountName = "";
                    String LoginTime = "";
                    try {
                        JSONObject jsonobject = Util.StringToJSONObj(httpResponseInfo.Content);
                        // Status 1 carries account and token data. -2, -5 and -6 show a message
                        // and return, which also skips the timeout check. Any other status falls
                        // through to that check.
                        status = jsonobject.getInt("stauts");
                        if (status == 1) {
                            JSONObject dataJsonobject = jsonobject.getJSONObject("data");
                            game = dataJsonobject.getString("game");
                            JSONObject user = dataJsonobject.getJSONObject("Account");
                            AccountID = user.getInt("AccountID");
                            AccountName = user.getString("AccountName");
                            LoginTime = user.getString("LoginTime");

                            JSONObject token = dataJsonobject.getJSONObject("_token");
                            serverTime = token.getLong("time");
                            internalToken = token.getString("token");
                            Log.i("INFO", "login with uid: " + AccountID);
                            Log.i("INFO", "login with time: " + serverTime);
                        } else if (status == -2) {
                            ShowMessage("设备信息有误");
                            return;
                        } else if (status == -5) {// 账号已封号
                            ShowMessage("当前账号已封号");
                            return;
                        } else if (status == -6) {// 账号已注销
                            ShowMessage("当前账号已注销");
                            return;
                        }
                    } catch (JSONException e) {
                        // If parsing fails before the status is read, status stays 0, so only the
                        // timeout check below runs.
                        e.printStackTrace();
                    }

                    // Checking the timer drops a success reply that arrives after polling has
                    // stopped, so the handler is not told twice.
                    if (status == 1 && timer != null) {
                        cleanPollTimer();
                        // 登录成功
                        resultInfo.Status = WXLoginResultStatus.Succeed;
                        resultInfo.AccountInfo = new WXLoginAccountInfo();
                        resultInfo.AccountInfo.LoggedIn = true;
                        resultInfo.AccountInfo.Game = game;
                        resultInfo.AccountInfo.AccountID = String.valueOf(AccountID);
                        resultInfo.AccountInfo.AccountName = AccountName;
                        resultInfo.AccountInfo.LoginTime = LoginTime;
                        // resultInfo is filled in place and given to curPollHandler;
                        // FinishCurrentLogin later reads these same fields when it receives
                        // Succeed.
                        curPollHandler.CallBack(resultInfo);
                    }

                    // cleanPollTimer zeroes StartLoginTime, so after a success or an earlier
                    // timeout this check is skipped.
                    if (StartLoginTime > 0) {
                        long elapsedTime = System.currentTimeMillis() - StartLoginTime;
                        Log.i(TAG, "Callback: elapsedTime:" + elapsedTime);
                        // The limit is 120000 ms. Started at time T with a 5 s period, a reply at
                        // or after T+120000 stops the timer and reports OverTime.
                        if (elapsedTime >= 120000) {
                            Log.i(TAG, "Callback: 登录已超时");
                            cleanPollTimer();
                            // 超时
                            WXLoginResultInfo wxloginresultinfo = new WXLoginResultInfo();
                            wxloginresultinfo.Status = WXLoginResultStatus.OverTime;
                            curPollHandler.CallBack(wxloginresultinfo);
                        }
                    }
                }
            });
        }
    }

    /**
     * Status check by uuid only; it uses the same endpoint as AutoLogin, chosen by logintype, but
     * does not send GameID.
     */
    private void checkWXLogin(String uuid, IHttpRequestHandler httpRequestHandler) {
        HttpRequestTask httpRequestTask = new HttpRequestTask(httpRequestHandler);
        String url = LoginUrl() + "uuid=" + uuid;
        httpRequestTask.execute(url);
    }

    /**
     * Builds the check URL from the AccountID alone and passes the reply to the given handler.
     */
    private void checkIsMiWXLogin(int AccountID, IHttpRequestHandler httpRequestHandler) {
        HttpRequestTask httpRequestTask = new HttpRequestTask(httpRequestHandler);
        String url = "http://wx.login-service.example/wx/game-ismilogin?AccountID=" + AccountID;
        httpRequestTask.execute(url);
    }

    /**
     * Sends both ids as query parameters; the caller's handler interprets the reply status.
     */
    private void bindingMiByWXLogin(String AccountID, String MiOpenID, IHttpRequestHandler httpRequestHandler) {
        HttpRequestTask httpRequestTask = new HttpRequestTask(httpRequestHandler);
        String url = "http://wx.login-service.example/wx/game-bindingmiaccount?AccountID=" + AccountID + "&MiOpenID=" + MiOpenID;
        httpRequestTask.execute(url);
    }

    /**
     * 开始登录（查询扫二维码状态）
     */
    public void PollLoginStatus(Context context, IWXLoginHandler iwxLoginHandler) {
        // 启动定时任务 一直查询登录状态
        Log.i(TAG, "PollLoginStatus: ");
        // cleanPollTimer runs before StartLoginTime is set, because it resets that value to 0, and
        // it keeps only one timer active.
        curPollHandler = iwxLoginHandler;
        TimerTask task = new QueryStatusTask();
        cleanPollTimer();
        StartLoginTime = System.currentTimeMillis();
        timer = new Timer();
        // The first check runs after 5 s, then one runs every 5 s at a fixed rate until
        // cleanPollTimer cancels the timer.
        timer.scheduleAtFixedRate(task, 5000, 5000);
    }

    /**
     * 关闭定时器
     */
    public void cleanPollTimer() {
        // Zeroing the start time also turns off the timeout branch in any reply still in flight.
        StartLoginTime = 0; // 重置登录开始时间
        if (timer != null) {
            timer.cancel();
            // purge removes the cancelled task from the queue, and setting timer to null lets the
            // poll callback see that polling has stopped.
            timer.purge();
            timer = null;
        }
    }

    /**
     * 结束当前登录
     */
    public void FinishCurrentLogin(WXLoginResultInfo wxloginresultinfo) {
        Log.i(TAG, "FinishCurrentLogin: ");
        // Stops polling and shows a toast for the incoming status. OverTime becomes Failed only
        // after the toast, so the user sees the timeout while the handler receives Failed. Succeed
        // continues into LoginEvent using the fields stored in resultInfo.
        cleanPollTimer();
        ShowWXLoginResultToast(wxloginresultinfo.Status, "");
        if (wxloginresultinfo.Status == WXLoginResultStatus.OverTime)
            wxloginresultinfo.Status = WXLoginResultStatus.Failed;

        if (wxloginresultinfo.Status == WXLoginResultStatus.Succeed) {
            Platform.CurLoginType = 2;
            Platform.loginUID = resultInfo.AccountInfo.AccountID;
            // LoginEvent sets CurLoginType and loginUID again and replaces resultInfo with a copy
            // built from these same values.
            LoginEvent(resultInfo.AccountInfo.Game, String.valueOf(resultInfo.AccountInfo.AccountID), resultInfo.AccountInfo.AccountName,
                    resultInfo.AccountInfo.LoginTime);
        } else
            curIWXLoginHandler.CallBack(wxloginresultinfo);
    }

    /**
     * 显示回调结果状态
     */
    public void ShowWXLoginResultToast(WXLoginResultStatus wxloginresultstatus, String errmsg) {
        // errmsg is appended only in the fallback branch. For example, GetPictureFail with "x"
        // gives the failure text followed by "x", while Succeed, Cancelled and OverTime ignore it.
        String toastStr = "";
        if (wxloginresultstatus == WXLoginResultStatus.Succeed)
            toastStr = "登录成功";
        else if (wxloginresultstatus == WXLoginResultStatus.Cancelled)
            toastStr = "登录取消";
        else if (wxloginresultstatus == WXLoginResultStatus.OverTime)
            toastStr = "登录超时";
        else
            toastStr = "登录失败" + errmsg;
        Log.i(TAG, "MainActivity: " + Platform.LoginMainActivity);
        Toast.makeText(Platform.LoginMainActivity, toastStr, Toast.LENGTH_LONG).show();
    }

    /**
     * Exchanges a code for a uid and token. Status 1 goes into LoginEvent with empty game, name
     * and login time. Failures only show a toast and do not call the handler.
     */
    public void WxPhoneLogin(String code) {
        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo) {
                if (httpResponseInfo.Status != EHttpResponseStatus.Succeed || Util.StringIsNullOrEmpty(httpResponseInfo.Content)) {
                    ShowMessage("获取帐号信息失败\n网络异常");
                    return;
                }
                try {
                    Log.i(TAG, "Callback: Content:" + httpResponseInfo.Content);
                    JSONObject jsonobject = Util.StringToJSONObj(httpResponseInfo.Content);
                    int status = jsonobject.getInt("stauts");
                    if (status == 1) {
                        JSONObject dataJsonobject = jsonobject.getJSONObject("data");
                        int uid = dataJsonobject.getInt("uid");

                        JSONObject token = dataJsonobject.getJSONObject("_token");
                        serverTime = token.getLong("time");
                        internalToken = token.getString("token");
                        Log.i("INFO", "login with uid: " + uid);
                        Log.i("INFO", "login with time: " + serverTime);

                        LoginEvent("", String.valueOf(uid), "", "");
                    } else {
                        ShowMessage("获取帐号信息失败(3)\n状态：" + status);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShowMessage("获取帐号信息失败(2)\n" + httpResponseInfo.Content);
                }
            }

        });

        // The Token parameter is the MD5 of GameID, the code and GSDK_WXLOGIN_SIGN joined in that
        // order. For GameID "10" and code "abc", the hashed string is "10abc" followed by the
        // sign.
        String url = String.format(WxPhoneUrl + "Code=%s&GameID=%s&Token=%s", code, Platform.GSDK_GameID,
                CryptoUtil.MD5(Platform.GSDK_GameID + code + Platform.GSDK_WXLOGIN_SIGN));
        task.execute(url);
    }

    public void ShowMessage(String message) {
        // Any open progress dialog is closed first, so the message is not shown behind it.
        DismissDialog();
        Toast.makeText(Platform.LoginMainActivity, message, Toast.LENGTH_LONG).show();
    }

    public void DismissDialog() {
        // Both checks let this run from any step, whether or not a dialog was ever shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
