/*
 * Hosts the phone-number registration screen. The user first requests an SMS verification code,
 * then submits the phone number, the password twice and the code to AccountManager.TryRegist. Each
 * click picks how the code is requested from PlatformImpl.IsALiYunSms: an HTTP sendsms call built
 * on TelnorelAccountProvider.SMSUrl, or SMSSDK. Either path dismisses the progress dialog it was
 * handed once its result arrives. PlatformImpl must be assigned before the code button is pressed,
 * and the static etUsername is usable only after onCreate has run.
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

public class RegistActivity extends Activity {

	/**
	 * Assigned in onCreate to the most recently created screen; the sendsms callback uses it as
	 * the Toast context for statuses 0 and -1.
	 */
	public static RegistActivity Instance;
	/**
	 * Read on every verification-code click; its IsALiYunSms flag chooses the HTTP path over
	 * SMSSDK.
	 */
	public static PlatformBase PlatformImpl;
	
	private EditText etPassword;
	private EditText etPasswordAgain;
	private EditText etVerifyCode;
	private Button btnRegist;
	/**
	 * Static so isEnteredPhoneValid can read it without an instance; it holds the field of the
	 * most recently created screen.
	 */
	public static EditText etUsername;
	private Button btnGetVerifyCode;
	/**
	 * True only when the launching intent carried fromLogin=true; it decides whether a successful
	 * registration is reported as a login or as a registration.
	 */
	private boolean fromLogin;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(R.layout.activity_youguaccount_regist);
		Instance = this;
				
		// A missing extras bundle or a missing key both leave fromLogin false.
		Bundle extra = getIntent().getExtras();
		if(extra == null)
			extra = new Bundle();
		if(!extra.containsKey("fromLogin"))
			extra.putBoolean("fromLogin", false);
		fromLogin = extra.getBoolean("fromLogin");

		etUsername = findViewById(R.id.etUsername);
		etPassword = findViewById(R.id.etPassword);
		etPasswordAgain = findViewById(R.id.etPasswordAgain);
		etVerifyCode = findViewById(R.id.etVerifyCode);

		etUsername.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPassword.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etPasswordAgain.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		etVerifyCode.setOnEditorActionListener(new SwallowEnterOnEditorActionListener());
		
		btnRegist = findViewById(R.id.btnRegist);
		btnRegist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onRegist();
			}
		});
		
		btnGetVerifyCode = findViewById(R.id.btnGetVerifyCode);
		btnGetVerifyCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final String phonenum = etUsername.getText().toString();
				// 判断手机格式对不对
				 if (!ValidUtil.isMobileNO(phonenum)) {
					 Toast.makeText(RegistActivity.this, "手机号格式错误",
									Toast.LENGTH_SHORT).show();
				} else {
					 // The 60-second lockout starts before the request is sent, so the button
					 // stays locked even if sending fails.
					 startVerifyCodeCountDown(btnGetVerifyCode); 
					 Log.i("INFO", "SMS Status:"+PlatformImpl.IsALiYunSms);
					 final ProgressDialog dialog = ProgressDialog.show(RegistActivity.this, "验证码", "正在获取验证码...", true);
					if(PlatformImpl.IsALiYunSms)
						{
							sendaliyunSms(phonenum,dialog);
						}
						else
						{
							// Clearing all handlers first leaves only this click's handler, so an
							// SMSSDK event does not also fire the handlers left by earlier clicks.
							SMSSDK.unregisterAllEventHandler();
							SMSSDK.registerEventHandler(new EventHandler() {
								public void afterEvent(int event, int result, Object data) {
									
									// The dialog is closed for every event; on failure, data is
									// treated as a Throwable and printed.
									dialog.dismiss();

									if (result == SMSSDK.RESULT_COMPLETE) {
										
									} else {
										//如果失败
										((Throwable) data).printStackTrace();
										PlatformUtil.TipDialog(RegistActivity.this, "验证码获取失败");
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
	 * Disables the given button and relabels it each second with the whole seconds left (59500 ms
	 * left shows 59), then re-enables it with its default label. Each call starts its own
	 * independent timer.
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
 * Requests a code from the sendsms endpoint with phonenum, the server time in seconds, and token =
 * MD5 of phonenum concatenated with that time. For example, phonenum 123 and time 456 hash the
 * string "123456". The callback dismisses the dialog on every outcome: transport failure, status
 * 0, 1, -1, any other status, or a JSON error.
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
						// getInt throws JSONException when status is missing; the catch below then
						// closes the dialog and logs.
						int status = jsonobject.getInt("status");

						// Per the messages, 0 means an empty number, 1 means the code was sent,
						// and -1 means a repeat request within one minute; any other status only
						// closes the dialog.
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
									RegistActivity.this,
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
	
		Log.i(RegistActivity.class.getSimpleName(), TelnorelAccountProvider.SMSUrl + "sendsms" + "?phonenum="+phonenum+"&time="+requesttime+"&token="+token);
		new HttpRequestTask(action).execute(TelnorelAccountProvider.SMSUrl + "sendsms" + "?phonenum="+phonenum+"&time="+requesttime+"&token="+token);
		
	}

	/**
	 * Checks run in order (empty phone, empty code, empty password fields, password mismatch), and
	 * the first failure shows a toast and returns before any request is made.
	 */
	private void onRegist() {
		final String username = etUsername.getText().toString();
		String password = etPassword.getText().toString();
		String passwordAgain = etPasswordAgain.getText().toString();
		String verifycode = etVerifyCode.getText().toString();

		// 检测参数的格式
		if(username.length() == 0)
		{
			Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if(verifycode.length() == 0)
		{
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}		
		if (password.length() == 0 || passwordAgain.length() == 0) {
			Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!password.equals(passwordAgain)) {
			Toast.makeText(this, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.i("", "发送请求");
		AccountManager.TryRegist(this, username, password, verifycode, new IActionListener() {

			@Override
			public void Callback(int code, String msg) {
				
				Log.i("", "callback run !");
				// Code 1 is success. Known failure codes map to fixed messages, and any other code
				// is shown as the code and msg joined by a space, so 7 and "x" give "7 x".
				if (code == 1) {
					if(fromLogin)
						GarrerenGameSDKGui.OnLoginSuccess(0);
					else
						GarrerenGameSDKGui.OnRegistSuccess(0);
					// The result is reported to GarrerenGameSDKGui before the screen closes.
					finish();
				} else {
					String status = "";
					switch(code)
					{
					case -1:
						status = "用户名格式错误:";
						break;
						
					case -2:
						status="密码格式错误";
						break;
						
					case -3:
						
						status="验证码验证失败";
						break;
						
					case -4:
						status = "网络连接失败，请重试";
						break;
						
					case -5:
						status="该号码已注册，请直接登录";
						break;

					 default:
						status = code+" "+msg;
					}
					PlatformUtil.TipDialog(RegistActivity.this, "注册失败:"+status);
					
				}
			}
			
		});
		
	}
	
	/**
	 * Back closes the screen and reports OnRegistSuccess with 1 instead of the 0 sent on success.
	 * Other keys return false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean br = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			GarrerenGameSDKGui.OnRegistSuccess(1);
			br = true;
		}
		return br;
	}

	

	@Override
	protected void onDestroy() {
		// Drops SMSSDK handlers so that a late event no longer reaches this closed screen's
		// dialog.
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
	 * Reads the static field, so this throws NullPointerException if no instance has run onCreate.
	 * An empty string fails the length check before isMobileNO is called.
	 */
	public static boolean isEnteredPhoneValid() {
		String usr = etUsername.getText().toString();
		return (usr.length() > 0 && ValidUtil.isMobileNO(usr));
	}
	
}
