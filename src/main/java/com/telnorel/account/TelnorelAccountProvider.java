/*
 * Connects the platform's account interface to the phone-number account screens. The constructor
 * copies the platform into the static fields that AccountManager and the register and restore
 * screens read, so it must run before any of those screens is used. Each Start...WithGUI method
 * stores its handler in the matching GarrerenGameSDKGui slot, then opens the screen from the
 * platform's main activity; the result comes back through that slot. Account info and the server
 * and character IDs are kept here for PlatformImpl to read.
 */
package com.telnorel.account;

import android.content.Intent;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.AccountInfo;
import com.garreren.gsdk.core.account.IAccountProvider;
import com.garreren.gsdk.core.account.bind.IBindHandler;
import com.garreren.gsdk.core.account.changePass.IChangePassHandler;
import com.garreren.gsdk.core.account.login.ELoginResultStatus;
import com.garreren.gsdk.core.account.login.ILoginHandler;
import com.garreren.gsdk.core.account.regist.IRegistHandler;
import com.garreren.gsdk.core.account.restorePass.IRestorePassHandler;
import com.telnorel.account.activity.AccountLoginActivity;
import com.telnorel.account.activity.ChangePassActivity;
import com.telnorel.account.activity.RegistActivity;
import com.telnorel.account.activity.RestorePassActivity;

/**
 * 手机号账号系统提供器
 */
public class TelnorelAccountProvider implements IAccountProvider {
	/**
	 * 短信接口地址
	 */
	public static String SMSUrl = PlatformBase.GSDKUrl;
	/**
	 * Its MainActivity is used to launch every account screen.
	 */
	private final PlatformBase platform;
	/**
	 * ServerID and CharacterID are sent by PlatformImpl.ReportRoleInfo; they default to 0 and "".
	 */
	public int ServerID;
	public String CharacterID = "";

	/**
	 * Assigning the shared statics here makes the most recently constructed provider's platform
	 * the one every account screen uses.
	 */
	public TelnorelAccountProvider(PlatformBase platform) {
		this.platform = platform;
		AccountManager.Platform = platform;
		RegistActivity.PlatformImpl = platform;
		RestorePassActivity.PlatformImpl = platform;
	}

	/**
	 * Null until a login or registration succeeds.
	 */
	@Override
	public AccountInfo GetAccountInfo() {
		return AccountManager.CurAccount;
	}

	@Override
	public boolean GuiAvailableLogin() {
		return true;
	}

	@Override
	public boolean GuiAvailableRegist() {
		return true;
	}

	@Override
	public boolean GuiAvailableChangePass() {
		return true;
	}

	@Override
	public boolean GuiAvailableRestorePass() {
		return true;
	}

	@Override
	public void SetServerID(int serverID) {
		ServerID = serverID;
	}

	@Override
	public void SetCharacterID(String characterID) {
		CharacterID = characterID;
	}

	/**
	 * A second call before a result replaces the stored handler, and the first one is never
	 * called.
	 */
	@Override
	public void StartLoginWithGUI(ILoginHandler handler) {
		GarrerenGameSDKGui.LoginHandler = handler;
		Start(AccountLoginActivity.class);
	}

	/**
	 * 手机号账号不提供绑定
	 */
	@Override
	public void StartBindWithGUI(IBindHandler handler) {
		// The answer is synchronous: binding always reports Failed and no screen opens.
		handler.Callback(ELoginResultStatus.Failed);
	}

	@Override
	public void StartRegistWithGUI(IRegistHandler handler) {
		GarrerenGameSDKGui.RegistHandler = handler;
		Start(RegistActivity.class);
	}

	@Override
	public void StartRestorePassWithGUI(IRestorePassHandler handler) {
		GarrerenGameSDKGui.RestorePassHandler = handler;
		Start(RestorePassActivity.class);
	}

	@Override
	public void StartChangePassWithGUI(IChangePassHandler handler) {
		GarrerenGameSDKGui.ChangePassHandler = handler;
		Start(ChangePassActivity.class);
	}

	/**
	 * Needs platform.MainActivity, which platform initialization provides.
	 */
	private void Start(Class<?> activity) {
		platform.MainActivity.startActivity(new Intent(platform.MainActivity, activity));
	}
}
