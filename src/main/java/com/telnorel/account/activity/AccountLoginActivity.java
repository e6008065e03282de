/*
 * Login screen for phone-number accounts. It checks the input locally, calls
 * AccountManager.TryLogin, and on code 1 hands over to GarrerenGameSDKGui, which closes this
 * screen through onfinish and reports to the waiting handler. Other codes are shown in a dialog
 * and the screen stays open. The register and restore buttons open those screens on top; the back
 * key cancels the login.
 */
package com.telnorel.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformUtil;
import com.telnorel.account.AccountManager;
import com.telnorel.account.GarrerenGameSDKGui;
import com.telnorel.account.R;
import com.telnorel.account.util.ValidUtil;
import com.telnorel.base.util.SwallowEnterOnEditorActionListener;

/**
 * 手机号账号登录界面
 */
public class AccountLoginActivity extends Activity {
	/**
	 * Set in onCreate so that onfinish can close the screen from static code.
	 */
	private static AccountLoginActivity Instance;
	private EditText etUsername;
	private EditText etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.activity_youguaccount_login);
		// Assigned only after the layout is set, so onfinish may still find the previous instance
		// if called earlier.
		Instance = this;

		etUsername = findViewById(R.id.etUsername);
		etPassword = findViewById(R.id.etPassword);
		// Both fields use this listener for editor actions, which include the Enter key.
		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPassword.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());

		findViewById(R.id.btnLogin).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onLogin();
			}
		});
		findViewById(R.id.btnRegist).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountLoginActivity.this, RegistActivity.class);
				// Tells the register screen that it was opened from the login screen.
				intent.putExtra("fromLogin", true);
				startActivity(intent);
			}
		});
		findViewById(R.id.btnRestore).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AccountLoginActivity.this, RestorePassActivity.class));
			}
		});
	}

	/**
	 * Empty input is rejected before the format check, so an empty phone number shows the "cannot
	 * be empty" message rather than the format error.
	 */
	private void onLogin() {
		String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();
		if (username.length() == 0 || password.length() == 0) {
			Toast.makeText(this, "手机号和密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The number must match ValidUtil's 11-digit pattern before any request is sent.
		if (!ValidUtil.isMobileNO(username)) {
			Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
			return;
		}
		AccountManager.TryLogin(this, username, password, new IActionListener() {
			@Override
			public void Callback(int code, String msg) {
				if (code == 1) {
					// 0 marks success for GarrerenGameSDKGui, which also finishes this activity.
					GarrerenGameSDKGui.OnLoginSuccess(0);
					return;
				}
				String status;
				switch (code) {
				case -1:
					status = "用户不存在";
					break;
				case -2:
					status = "密码错误";
					break;
				// -4 is both a server code and AccountManager's netFailCode for login, so a
				// network or parse failure also lands here.
				case -4:
					status = "网络连接失败，请重试";
					break;
				case -6:
					status = "当前账号已注销";
					break;
				// For unlisted codes, both the code and the server's text are shown; for example,
				// -3 with msg "x" shows "-3 x".
				default:
					status = code + " " + msg;
				}
				PlatformUtil.TipDialog(AccountLoginActivity.this, "登录失败:" + status);
			}
		});
	}

	/**
	 * Does nothing if no instance exists or it is already finishing, so repeated calls are
	 * harmless.
	 */
	public static void onfinish() {
		if (Instance != null && !Instance.isFinishing())
			Instance.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports code 1 (Cancelled) and consumes the key; GarrerenGameSDKGui then closes the
		// screen through onfinish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GarrerenGameSDKGui.OnLoginSuccess(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
