/*
 * Holds at most one pending handler per account screen in static slots that
 * TelnorelAccountProvider fills. Each result method takes the handler out and clears the slot
 * before calling it, so a second result, such as a back press after success, finds null and is
 * dropped. A successful login also runs the real-name check and adds age data to the account
 * before reporting.
 */
package com.telnorel.account;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.login.LoginResultInfo;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.garreren.gsdk.core.account.restorePass.RestorePassResultInfo;
import com.telnorel.account.activity.AccountLoginActivity;

import org.json.JSONException;

/**
 * 把账号界面的结果(0完成,1离开)交给TelnorelAccountProvider的Start...WithGUI收到的回调
 */
public class GarrerenGameSDKGui {
	/**
	 * Replaced by each StartLoginWithGUI; a handler replaced before it fires is never called.
	 */
	static ILoginHandler LoginHandler;
	static IRegistHandler RegistHandler;
	static IRestorePassHandler RestorePassHandler;
	static IChangePassHandler ChangePassHandler;

	/**
	 * Only 0 means success; any other code, such as 1 from a back press, gives Cancelled, never
	 * Failed.
	 */
	private static ELoginResultStatus ToStatus(int code) {
		return code == 0 ? ELoginResultStatus.Succeed : ELoginResultStatus.Cancelled;
	}

	/**
	 * Closes the login screen even when no handler is waiting.
	 */
	public static void OnLoginSuccess(int code) {
		AccountLoginActivity.onfinish();
		final ILoginHandler handler = LoginHandler;
		// Cleared before the asynchronous check below, so a back press during that check cannot
		// report twice.
		LoginHandler = null;
		if (handler == null)
			return;
		final LoginResultInfo result = new LoginResultInfo();
		result.Status = ToStatus(code);
		// A cancelled login reports no account and skips the real-name check.
		if (code != 0) {
			handler.Callback(result);
			return;
		}
		final AccountInfo account = AccountManager.CurAccount;
		result.AccountInfo = account;
		// 登录后进行实名认证检查
		AccountManager.Platform.CheckIDCard(new BoolCallBack() {
			@Override
			public void Callback(boolean isSuccess) {
				// The check runs with false and amount 0; a failed check turns the result into
				// Failed, but AccountInfo stays attached.
				if (!isSuccess)
					result.Status = ELoginResultStatus.Failed;
				try {
					// Age and GameLimit are read inside the callback, after the check has
					// answered, and written into the account that is being returned.
					account.ExtraJson.put("Age", AccountManager.Platform.age);
					account.ExtraJson.put("GameLimit", AccountManager.Platform.openGameLimit);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				handler.Callback(result);
			}
		}, false, 0);
	}

	public static void OnRegistSuccess(int code) {
		if (RegistHandler != null) {
			IRegistHandler handler = RegistHandler;
			RegistHandler = null;
			handler.Callback(ToStatus(code));
		}
	}

	/**
	 * 找回密码及修改密码界面的结果
	 */
	public static void OnChangePassSuccess(int code) {
		// Both the restore and change screens report here; every slot that is set receives the
		// same status, so if both are pending, both handlers are called.
		if (RestorePassHandler != null) {
			RestorePassResultInfo result = new RestorePassResultInfo();
			result.Status = ToStatus(code);
			IRestorePassHandler handler = RestorePassHandler;
			RestorePassHandler = null;
			handler.Callback(result);
		}
		if (ChangePassHandler != null) {
			IChangePassHandler handler = ChangePassHandler;
			ChangePassHandler = null;
			handler.Callback(ToStatus(code));
		}
	}
}
