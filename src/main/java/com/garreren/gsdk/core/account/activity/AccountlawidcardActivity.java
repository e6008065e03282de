/*
 * Identity check for account deletion. It collects a name and an ID number, shows a loading
 * dialog, and after 2 seconds sends a shutdownaccount request for the current login. The request
 * carries the login type, uid, URL-encoded ID number, server time and an MD5 token. On a response
 * status of 1, it closes itself and the terms screen and opens AccountlawtipActivity. Any other
 * outcome shows a toast, closes the dialog and leaves the form open for another try. The static
 * platformBase must be set before continue is pressed.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.PlatformUtil;
import com.garreren.gsdk.core.R;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AccountlawidcardActivity extends Activity {
    public static AccountlawidcardActivity Instance;
    public static PlatformBase platformBase;
    private Button btnExit;
    private EditText name;
    private EditText idcard;
    private Button btnContinue;
    /**
     * Kept in a field because the delayed runnable reads it 2 seconds after the click. Each click
     * overwrites it.
     */
    private String idcardText;
    public static String TAG = AccountlawidcardActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_accountlaw_idcard);

        Instance = this;

        btnExit = findViewById(R.id.btnidExit);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen and reports nothing. AccountlawActivity is still
                // underneath, because the confirmation screen finished itself.
                finish();
            }
        });
        btnExit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A focused button shows white text and an unfocused one shows the other color.
                if(hasFocus){
                    btnExit.setTextColor(Color.parseColor("#FFFFFF"));
                }else{
                    btnExit.setTextColor(Color.parseColor("#43beff"));
                }
            }
        });


        name = findViewById(R.id.editTextTextPersonName);
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //注册焦点监听
                if (hasFocus) {//如果已获取焦点
                    //弹出软键盘
                    InputMethodManager imm =  (InputMethodManager) name.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard opens each time the name field gains focus.
                    imm.showSoftInput(name,0);//显示输入法
                }
            }
        });

        idcard = findViewById(R.id.editTextTextPersonName2);
        idcard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //注册焦点监听
                if (hasFocus) {//如果已获取焦点
                    //弹出软键盘
                    InputMethodManager imm =  (InputMethodManager) idcard.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The soft keyboard opens each time the ID field gains focus.
                    imm.showSoftInput(idcard,0);//显示输入法
                }
            }
        });

        btnContinue = findViewById(R.id.btnsureContinue);
        btnContinue.setFocusable(true);
        // The continue button takes initial focus, so neither text field starts focused and the
        // keyboard stays hidden when the screen opens.
        btnContinue.requestFocus();
        btnContinue.setFocusableInTouchMode(true);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as empty. The name
                // is only checked for emptiness, and the request below sends only the ID number.
                String nameText = name.getText().toString().trim();
                idcardText = idcard.getText().toString().trim();
                if (nameText.length() == 0 || idcardText.length() == 0) {
                    Toast.makeText(Instance, "姓名或身份证号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Every branch of the response callback closes this dialog through
                    // LoadingDialog.onfinish().
                    PlatformUtil.LoadingDialog(AccountlawidcardActivity.this, "加载中...");
                    // The Handler is created on the UI thread, so the request is built and started
                    // there after 2000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
                                @Override
                                public void Callback(HttpResponseInfo httpResponseInfo) {
                                    // A failed request shows the same retry toast as unreadable
                                    // content does.
                                    if (httpResponseInfo.Status != EHttpResponseStatus.Succeed) {
                                        Toast.makeText(Instance, "账号状态异常,请重试", Toast.LENGTH_SHORT).show();
                                        LoadingDialog.onfinish();
                                    } else {
                                        JSONTokener jsonTokener = new JSONTokener(httpResponseInfo.Content);
                                        try {
                                            JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                            // A status of 1 means the server accepted the check.
                                            // Any other value is shown as a failed verification.
                                            if (msgObj.getInt("status") == 1) {
                                                Toast.makeText(Instance, "账号验证成功", Toast.LENGTH_SHORT).show();
                                                LoadingDialog.onfinish();
                                                // Closes this screen and the terms screen before
                                                // opening the final tip, so the tip screen is the
                                                // only step of the flow left open.
                                                Instance.finish();
                                                AccountlawActivity.onfinish();
                                                Intent intent = new Intent(AccountlawidcardActivity.this, AccountlawtipActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Toast.makeText(Instance, "账号信息验证失败", Toast.LENGTH_SHORT).show();
                                                LoadingDialog.onfinish();
                                            }
                                        } catch (JSONException e) {
                                            // Reached when the content is not valid JSON or has no
                                            // integer "status" field.
                                            Toast.makeText(Instance, "账号状态异常,请重试", Toast.LENGTH_SHORT).show();
                                            LoadingDialog.onfinish();
                                        }
                                    }
                                }
                            });
                            //注销账号
                            long svrTimeInSecond = PlatformBase.getSvrTimeInSecond();
                            // The token is the MD5 of the type, uid, raw ID text and time joined
                            // with no separators. For example, type 1, uid 42 and time 1000 hash
                            // "142" + ID + "1000". The raw ID is hashed, not the URL-encoded form.
                            String token = CryptoUtil.MD5(platformBase.CurLoginType + platformBase.loginUID + idcardText + svrTimeInSecond);

                            String encodedIdcard;
                            try {
                                // Java requires every platform to support UTF-8, so the fallback
                                // keeps the code compiling but does not change the result.
                                encodedIdcard = URLEncoder.encode(idcardText, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                encodedIdcard = idcardText;
                            }

                            // The logged URL leaves out the ID number and the token.
                            Log.i(TAG, PlatformBase.GSDKUrl + "shutdownaccount?type=" + platformBase.CurLoginType + "&uid=" + platformBase.loginUID + "&time=" + svrTimeInSecond);
                            // Runs the request. Its result arrives in the Callback defined above.
                            task.execute(PlatformBase.GSDKUrl + "shutdownaccount?type=" + platformBase.CurLoginType + "&uid=" + platformBase.loginUID + "&idcard=" + encodedIdcard + "&time=" + svrTimeInSecond + "&token=" + token);
                        }
                    }, 2000);
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Swallows the back key, so only the buttons leave this step.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
