/*
 * Gates app start on privacy consent stored in SharedPreferences. If a value is already stored, it
 * forwards at once to the activity named by a string resource. Otherwise it shows consent buttons
 * and links to the policy and agreement screens. Continuing saves consent and forwards. Exit or
 * Back finishes the screen and kills the listed app processes.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.R;
import com.telnorel.base.activity.AgreementActivity;
import com.telnorel.base.activity.PrivateLawActivity;

import java.util.List;

public class StartPrivateActivity extends Activity {

	public static String TAG = StartPrivateActivity.class.getSimpleName();
	public static BoolCallBack callback = null;
	/**
	 * True when a consent value was stored on an earlier run.
	 */
	Boolean agree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(R.layout.activity_startprivate);

		// Any stored value counts as consent. With it the screen forwards at once, and no buttons
		// are wired.
		agree = (GetPrivacyConsent() != null);

		if (agree) {
			onSuccessBack();
		} else {
			findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onCancel();
				}
			});
			View btnContinue = findViewById(R.id.btnContinue);
			btnContinue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SavePrivacyConsent();
					onSuccessBack();
				}
			});
			btnContinue.setFocusable(true);
			// Gives initial focus to Continue so key navigation starts on it.
			btnContinue.requestFocus();
			btnContinue.setFocusableInTouchMode(true);

			View textView = findViewById(R.id.textLaw1);
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(StartPrivateActivity.this, PrivateLawActivity.class);
					StartPrivateActivity.this.startActivity(intent);
				}
			});

			textView = findViewById(R.id.textLaw2);
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(StartPrivateActivity.this, AgreementActivity.class);
					StartPrivateActivity.this.startActivity(intent);
				}
			});
		}
	}

	private void onSuccessBack() {
		try {
			// The target class comes from a string resource loaded by reflection. If loading or
			// starting it fails, the trace is printed and this screen stays open.
			String sname = getString(R.string.sf_class_name);

			Class sf_class = Class.forName(sname);

			Intent intent = new Intent(this, sf_class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onCancel() {
		finish();
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
		// Kills every listed process other than this one, then this process last.
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
			if (runningAppProcessInfo.pid != android.os.Process.myPid()) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onCancel();
			return true;
		}
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Returns null until SavePrivacyConsent has run for this app's data.
	 */
	public String GetPrivacyConsent() {
		SharedPreferences prefs = this.getSharedPreferences("private.xml", Context.MODE_PRIVATE);
		return prefs.getString("private_2022", null);
	}

	public void SavePrivacyConsent() {
		SharedPreferences prefs = this.getSharedPreferences("private.xml", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is on disk before onSuccessBack starts the next
		// screen.
		prefs.edit().putString("private_2022", "1").commit();
	}
}
