/*
 * Keeps the phone-number account state in static fields and serves the login, register and
 * password screens. Each Try method fills in its fields and hands them to Post, which adds game
 * id, time and token, shows a blocking progress dialog, posts to GSDKUrl plus the API name, and
 * passes a code and message to the listener. Only login and register pass a phone number; when
 * either succeeds, CurAccount, CurPhone and the platform's login type and uid are replaced.
 * Platform must be set by TelnorelAccountProvider's constructor before any Try call, because Post
 * reads it.
 */
package com.telnorel.account;

import android.app.ProgressDialog;
import android.content.Context;

import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.AccountInfo;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTaskPost;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号账号系统:向服务器登录、注册、找回及修改密码,并保存当前登录的账号
 * 回调码:1成功,负数为服务器返回的错误码,网络失败时为各界面对应的码
 */
public class AccountManager {
	/**
	 * Null until TelnorelAccountProvider is constructed; Post and the login screen dereference it.
	 */
	public static PlatformBase Platform;
	/**
	 * 当前登录的账号
	 */
	public static AccountInfo CurAccount;
	/**
	 * Phone number of the last successful login or registration; ChangePassActivity refuses to run
	 * without it.
	 */
	public static String CurPhone;

	/**
	 * Network and parse failures report -4, which the login screen shows as a connection error.
	 */
	public static void TryLogin(Context context, String user, String pass, IActionListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("phonenum", user);
		params.put("password", pass);
		// Passing the phone number makes a successful login the current account.
		Post(context, "login", params, -4, user, listener);
	}

	public static void TryRegist(Context context, String user, String pass, String code, IActionListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("phonenum", user);
		params.put("password", pass);
		params.put("code", code);
		Post(context, "regist", params, -4, user, listener);
	}

	public static void TryRestorePass(Context context, String user, String newPass, String code, IActionListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("phonenum", user);
		params.put("password", newPass);
		params.put("code", code);
		// A null loginPhone means success leaves the current account unchanged; network failures
		// report -100.
		Post(context, "restorepass", params, -100, null, listener);
	}

	public static void TryChangePass(Context context, String user, String oldPass, String newPass, IActionListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("phonenum", user);
		params.put("oldpassword", oldPass);
		params.put("password", newPass);
		Post(context, "changepass", params, -100, null, listener);
	}

	/**
	 * 提交请求;loginPhone不为空时,成功后该账号成为当前登录账号
	 */
	private static void Post(Context context, String api, Map<String, String> params, final int netFailCode,
			final String loginPhone, final IActionListener listener) {
		// The dialog is shown before the request and dismissed first in the callback, on every
		// path, so a reply always unblocks the screen.
		final ProgressDialog dialog = ProgressDialog.show(context, "", "请稍等...", true);
		long time = PlatformBase.getSvrTimeInSecond();
		params.put("gid", Platform.GSDK_GameID);
		params.put("time", Long.toString(time));
		// Unlike PlatformImpl.Post, no login type or uid is added here, because these calls happen
		// before or without a logged-in session.
		params.put("token", CryptoUtil.MD5(CryptoUtil.UrlArgMapValuesToSortString(params)));
		Map<String, String> urlMap = new HashMap<>();
		urlMap.put("url", PlatformBase.GSDKUrl + api);
		new HttpRequestTaskPost(new IHttpRequestHandler() {
			@Override
			public void Callback(HttpResponseInfo httpResponseInfo) {
				// Closes the progress dialog before any result is reported.
				dialog.dismiss();
				if (httpResponseInfo.Status != EHttpResponseStatus.Succeed) {
					// A transport failure reports the caller's netFailCode, -4 or -100, instead of
					// a server status.
					listener.Callback(netFailCode, "网络连接失败");
					return;
				}
				try {
					JSONObject msgObj = Util.StringToJSONObj(httpResponseInfo.Content);
					int status = msgObj.getInt("status");
					// All reads from data happen before any shared field is assigned; a missing
					// uid or _token throws first, so the listener gets netFailCode and the
					// previous account stays in place.
					if (status == 1 && loginPhone != null) {
						JSONObject data = msgObj.getJSONObject("data");
						AccountInfo account = new AccountInfo();
						account.UID = data.getString("uid");
						JSONObject token = data.getJSONObject("_token");
						account.ExtraJson.put("Token", token.getString("token"));
						account.ExtraJson.put("ServerTime", token.getLong("time"));
						// Login type 1 and this uid are what PlatformImpl.Post attaches to later
						// requests.
						CurAccount = account;
						CurPhone = loginPhone;
						Platform.CurLoginType = 1;
						Platform.loginUID = account.UID;
					}
					// When the server sends no msg, optString gives an empty string.
					listener.Callback(status, msgObj.optString("msg"));
				} catch (JSONException e) {
					// An unparsable reply reports netFailCode with the raw body as the message.
					listener.Callback(netFailCode, httpResponseInfo.Content);
				}
			}
		}).execute(urlMap, params);
	}
}
