/*
 * Hosts the password-reset screen: the user requests an SMS verification code for a phone number,
 * then submits the number, the code and a new password to AccountManager.TryRestorePass. As with
 * registration, PlatformImpl.IsALiYunSms chooses between an HTTP sendsms call signed with an MD5
 * token and SMSSDK. On success, OnChangePassSuccess(0) is reported, the screen closes, and a long
 * toast appears on PlatformImpl.MainActivity. On failure, result codes map to a message dialog.
 */
package com.telnorel.account.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.PlatformUtil;
import com.telnorel.account.AccountManager;
import com.telnorel.account.GarrerenGameSDKGui;
import com.telnorel.account.R;
import com.telnorel.account.TelnorelAccountProvider;
import com.telnorel.account.util.ValidUtil;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.SwallowEnterOnEditorActionListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class RestorePassActivity extends Activity {

	/**
	 * Assigned in onCreate and used as the Toast context for sendsms statuses 0 and -1.
	 */
	public static RestorePassActivity Instance;

	private Button btnChangePass;
	/**
	 * Static so isEnteredPhoneValid can read it; it points at the field of the most recently
	 * created screen.
	 */
	private static EditText etUsername;
	private EditText etVerifyCode;
	private Button btnGetVerifyCode;
	private EditText etPasswordNew;
	/**
	 * Must be assigned before use: the code button reads its IsALiYunSms flag, and the success
	 * path shows a toast on its MainActivity.
	 */
	public static PlatformBase PlatformImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 隐藏窗口
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(R.layout.activity_youguaccount_restore_pass);
		Instance = this;

		etUsername = findViewById(R.id.etUsername);
		etVerifyCode = findViewById(R.id.etVerifyCode);
		etPasswordNew = findViewById(R.id.etPasswordNew);
		btnChangePass = findViewById(R.id.btnChangePass);

		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etVerifyCode.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordNew.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		
		// 设置监听
		btnChangePass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// No local checks run here; all validation results come back as codes in the
				// callback.
				String userName = etUsername.getText().toString();
				String verifyCode = etVerifyCode.getText().toString();
				String passNew = etPasswordNew.getText().toString();

				AccountManager.TryRestorePass(RestorePassActivity.this, userName, passNew, verifyCode, new IActionListener() {

					@Override
					public void Callback(int code, String msg) {
						// The toast uses PlatformImpl.MainActivity rather than this activity,
						// which finish() has just closed.
						if (code == 1) {
							GarrerenGameSDKGui.OnChangePassSuccess(0);
							finish();
							Toast.makeText(PlatformImpl.MainActivity,
									"密码重置成功\n再次点击即可使用新密码登录",
									Toast.LENGTH_LONG).show();
						} else {
							// Codes -1 to -5 map to fixed messages; any other code shows the code
							// and msg joined by a space, so -9 and "err" give "-9 err".
							String status = "";
							switch(code)
							{
							case -1:
								status = "用户格式错误";
								break;
								
							case -2:
								status="旧密码格式错误";
								break;
								
							case -3:
								status="密码格式错误";
								break;
								
							case -4:
								status = "验证码验证失败";
								break;
								
							case -5:
								status = "用户不存在";
								break;

							 default:
								status = code+" "+msg;
							}
							PlatformUtil.TipDialog(RestorePassActivity.this, "找回密码失败:"+status);
						}
					}
				});
			}
		});

		// 设置获取验证码接口
		btnGetVerifyCode = findViewById(R.id.btnGetVerifyCode);
		btnGetVerifyCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phonenum = etUsername.getText().toString();
				// 判断手机格式对不对
				 if (!ValidUtil.isMobileNO(phonenum)) {
					 Toast.makeText(RestorePassActivity.this, "手机号格式错误",
									Toast.LENGTH_SHORT).show();
				} else {
					 // The lockout starts before sending, so the button stays disabled even if the
					 // request fails.
					 startVerifyCodeCountDown(btnGetVerifyCode); 
					 Log.i("INFO", "SMS Status:"+PlatformImpl.IsALiYunSms);
					 final ProgressDialog dialog = ProgressDialog.show(RestorePassActivity.this, "验证码", "正在获取验证码...", true);
					if(PlatformImpl.IsALiYunSms)
						{
							sendaliyunSms(phonenum,dialog);
						}
						else
						{
							// Clearing first leaves only this click's handler registered, so
							// repeated clicks do not stack callbacks.
							SMSSDK.unregisterAllEventHandler();
							SMSSDK.registerEventHandler(new EventHandler() {
								public void afterEvent(int event, int result, Object data) {
									
									// The dialog closes for every event; on failure, data is
									// treated as a Throwable and printed.
									dialog.dismiss();

									if (result == SMSSDK.RESULT_COMPLETE) {
										
									} else {
										//如果失败
										((Throwable) data).printStackTrace();
										PlatformUtil.TipDialog(RestorePassActivity.this, "验证码获取失败");
									}

								}

							});
							// 调用发送验证码的接口
							SMSSDK.getVerificationCode("86", phonenum);
						}
					
				}

			}
				 	 
		});	
	}

	
	
/**
 * Locks the button for 60 seconds and shows whole seconds left (30999 ms shows 30), then restores
 * the button and its label. Every call starts a separate timer.
 */
public void startVerifyCodeCountDown(final Button btnGetVerifyCode) { // 获取验证码按钮倒计时
	CountDownTimer timer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			btnGetVerifyCode.setEnabled(false);
			btnGetVerifyCode.setText(millisUntilFinished / 1000 + "秒");

		}

		@Override
		public void onFinish() {
			btnGetVerifyCode.setEnabled(true);
			btnGetVerifyCode.setText("获取验证码");
			
		}
	};

	timer.start();
		}
		
	/**
	 * Builds token = MD5 of phonenum followed by the server time in seconds (phonenum 123 and time
	 * 456 hash "123456") and sends phonenum, time and token to sendsms. Every branch of the
	 * callback closes the dialog.
	 */
	private void sendaliyunSms(final String phonenum, final ProgressDialog dialog) {
		// 返回提示信息
		IHttpRequestHandler action = new IHttpRequestHandler() {

			@Override
			public void Callback(HttpResponseInfo httpResponseInfo) {

				if (httpResponseInfo.Status != EHttpResponseStatus.Succeed) {
					// 关闭dialog
					dialog.dismiss();
					Log.i("INFO", "网络连接失败,获取失败");
					return;
				} else {
					JSONTokener jsonTokener = new JSONTokener(
							httpResponseInfo.Content);
					try {
						JSONObject jsonobject = (JSONObject) jsonTokener
								.nextValue();
						// A missing status makes getInt throw JSONException, which the catch below
						// handles.
						int status = jsonobject.getInt("status");

						// Per the messages, 0 means an empty number, 1 means the code was sent,
						// and -1 means a repeat request within one minute; other statuses only
						// close the dialog.
						switch (status) {
						case 0:
							// 关闭dialog
							dialog.dismiss();
							Toast.makeText(
									Instance,
									"手机号码为空",
									Toast.LENGTH_SHORT).show();
							Log.i("INFO", "手机号码为空");
							break;

						case 1:
							dialog.dismiss();
							Toast.makeText(
									RestorePassActivity.this,
									"验证码发送成功,手机号码:" + phonenum,
									Toast.LENGTH_SHORT).show();
							Log.i("INFO", "验证码发送成功,手机号码:" + phonenum);
							break;

						case -1:
							// 关闭dialog
							dialog.dismiss();

							Toast.makeText(
									Instance,
									"验证码1分钟内重复获取",
									Toast.LENGTH_SHORT).show();
							Log.i("INFO",
									"验证码重复获取,手机号码:" + phonenum);
							break;

						
						default:
							dialog.dismiss();
							break;
						}

					} catch (JSONException e) {
						dialog.dismiss();
						Log.i("INFO", "接口异常,请重试,手机号码:" + phonenum);
					}

				}
			}

		};
		long requesttime = PlatformBase.getSvrTimeInSecond();
		// 生成ｔｏｋｅｎ
		String str = phonenum + requesttime;
		String token = CryptoUtil.MD5(str);
		// 获得ＳＭＳ发送地址
		Log.i(RestorePassActivity.class.getSimpleName(), TelnorelAccountProvider.SMSUrl + "sendsms" + "?phonenum="+phonenum+"&time="+requesttime+"&token="+token);

		new HttpRequestTask(action).execute(TelnorelAccountProvider.SMSUrl + "sendsms" + "?phonenum="+phonenum+"&time="+requesttime+"&token="+token);
	}

	/**
	 * Back only closes the screen; no GarrerenGameSDKGui result is reported, unlike on the
	 * registration screen. Other keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean br = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			br = true;
		}

		return br;
	}

	
	@Override
	protected void onDestroy() {
		// Drops SMSSDK handlers so a late event cannot reach this closed screen's dialog.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}

	/**
	 * Returns true without inflating any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	
	/**
	 * Throws NullPointerException if no instance has run onCreate, because etUsername is still
	 * null. An empty string fails the length check before isMobileNO is called.
	 */
	public static boolean isEnteredPhoneValid() {
		String usr = etUsername.getText().toString();
		return (usr.length() > 0 && ValidUtil.isMobileNO(usr));
	}
	
}
