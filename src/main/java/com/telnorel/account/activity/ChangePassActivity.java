/*
 * Changes the password of the account that is logged in, identified by AccountManager.CurPhone. It
 * checks the input locally, sends TryChangePass, and on success finishes and reports 0 through
 * GarrerenGameSDKGui.OnChangePassSuccess; the back key reports 1 instead. Failures are shown in a
 * dialog and the screen stays open.
 */
package com.telnorel.account.activity;

import android.app.Activity;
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

/**
 * 修改当前登录账号的密码
 */
public class ChangePassActivity extends Activity {
	private EditText etPasswordOld;
	private EditText etPasswordNew;
	private EditText etPasswordNewConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.activity_youguaccount_change_pass);

		etPasswordOld = findViewById(R.id.etPasswordOld);
		etPasswordNew = findViewById(R.id.etPasswordNew);
		etPasswordNewConfirm = findViewById(R.id.etPasswordNewConfirm);
		findViewById(R.id.btnChangePass).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onChangePass();
			}
		});
	}

	/**
	 * Checks run in order: logged in, both fields non-empty, then the new password matches its
	 * confirmation. The first check that fails shows a toast and stops.
	 */
	private void onChangePass() {
		String passOld = etPasswordOld.getText().toString();
		String passNew = etPasswordNew.getText().toString();
		// CurPhone is set only by a successful login or registration, so without one no request is
		// sent.
		if (AccountManager.CurPhone == null) {
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			return;
		}
		if (passOld.length() == 0 || passNew.length() == 0) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// The confirmation field is compared only with the new password; the old password is not
		// checked locally.
		if (!passNew.equals(etPasswordNewConfirm.getText().toString())) {
			Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
			return;
		}
		AccountManager.TryChangePass(this, AccountManager.CurPhone, passOld, passNew, new IActionListener() {
			@Override
			public void Callback(int code, String msg) {
				if (code == 1) {
					// The screen is finished before the result is reported, so the handler runs
					// after this screen has already been asked to close.
					finish();
					GarrerenGameSDKGui.OnChangePassSuccess(0);
				} else {
					// -2 is shown as a wrong old password; anything else shows code and message,
					// so a network failure shows "-100 网络连接失败".
					PlatformUtil.TipDialog(ChangePassActivity.this, "修改密码失败:" + (code == -2 ? "旧密码错误" : code + " " + msg));
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes the screen, reports Cancelled through code 1, and consumes the key.
			finish();
			GarrerenGameSDKGui.OnChangePassSuccess(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
