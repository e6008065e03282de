/*
 * Collects an ID number and name for real-name certification, or edits existing details when
 * launched with change=true. The caller sets the static platformBase and callback first. onSure
 * validates the input and then calls either TrySetIDCardV2 or EditNameCertification. Each listener
 * maps a status code to a notice or to the success dialog. Success finishes the screen, pushes the
 * age to UpdateAgeCallBack and reports true. A phone-code path through PhoneCodeActivity ends the
 * same way. CheckIDCard is a separate server query whose reply is shown in a plain alert.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.IActionListener;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SetIDCardActivity extends Activity {

    public static String TAG = SetIDCardActivity.class.getSimpleName();
    /**
     * Must be set before launch. onCreate, CheckIDCard and the listeners read it without checks,
     * except inside Notice.
     */
    public static PlatformBase platformBase = null;
    public static BoolCallBack callback = null;
    public static SetIDCardActivity Instance = null;

    private EditText etIDCard;
    private EditText etIDName;
    private Button btnSetIDCard;
    private Button btnCancel;

    private ImageButton codeBtn;
    /**
     * True when opened from ResetIDCardActivity to edit existing details. In onSure it selects
     * EditNameCertification over TrySetIDCardV2.
     */
    boolean change;
    /**
     * Defaults to 1. In mode 1, cancelling reports false. In any other mode, cancelling sets age
     * to 100 and reports true.
     */
    int mode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_wxccount_idcard);
        Intent intent = getIntent();
        change = intent.getBooleanExtra("change",false);
        mode = intent.getIntExtra("mode",1);
        etIDCard = findViewById(R.id.etIDCard);
        etIDName = findViewById(R.id.etIDName);
        btnSetIDCard = findViewById(R.id.btnSetIDCard);
        btnCancel = findViewById(R.id.btnCancel);
        codeBtn = findViewById(R.id.imagebtn);

        btnSetIDCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSure();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onCancel();
            }
        });
        // Swaps the cancel button's text colour on focus so key navigation shows which button is
        // selected.
        btnCancel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    btnCancel.setTextColor(Color.parseColor("#FFFFFF"));
                else
                    btnCancel.setTextColor(Color.parseColor("#43beff"));
            }
        });

        // Wires PhoneCodeActivity to finish this screen with success. In change mode it also
        // closes ResetIDCardActivity through its static instance, which must still be set at that
        // point.
        PhoneCodeActivity.platformBase = platformBase;
        PhoneCodeActivity.callback = new BoolCallBack() {
            public void Callback(boolean isSuccess) {
                onSuccessBack();
                if(change)
                ResetIDCardActivity.instance.finish();
            }
        };

        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(platformBase.MainActivity, PhoneCodeActivity.class);
                // The login type is sent as a string. guid concatenates type and uid, for example
                // type 2 and uid "abc" give "2abc".
                mainIntent.putExtra("logintype", ""+platformBase.CurLoginType);
                mainIntent.putExtra("uid", platformBase.loginUID);
                mainIntent.putExtra("gid", platformBase.GSDK_GameID);
                mainIntent.putExtra("channel", platformBase.GSDK_ChannelName);
                mainIntent.putExtra("guid", platformBase.CurLoginType + platformBase.loginUID);
                mainIntent.putExtra("change", change);
                startActivity(mainIntent);
            }
        });
    }

    @Override
    public Resources getResources() {
        // Runs on every call and resets the shared Resources configuration to defaults before
        // returning it.
        Resources res = super.getResources();
        // Always use the default configuration (ignores system font scaling)
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public void CheckIDCard() {
        final ProgressDialog dialog = ProgressDialog.show(SetIDCardActivity.this, "身份认证", "验证中...", true);

        HttpRequestTask task = new HttpRequestTask(new IHttpRequestHandler() {
            public void Callback(HttpResponseInfo httpResponseInfo) {
                dialog.dismiss();
                // The response content is shown verbatim in an alert. No status is parsed.
                ShowMessage(httpResponseInfo.Content);

            }
        });

        int logintype = platformBase.CurLoginType;
        String uid = platformBase.loginUID;
        String gid = platformBase.GSDK_GameID;
        long time = PlatformBase.getSvrTimeInSecond();
        // Token input is the plain concatenation of its parts, for example type 2, uid "abc", gid
        // "7" and time 1000 give "2abc71000" before MD5.
        String str = logintype + uid + gid + time;

        String token = CryptoUtil.MD5(str);

        String url = "http://api.gamesvc.example/account/checkidcardbygamev2";
        url += "?logintype=" + logintype;
        url += "&uid=" + uid;
        url += "&channel=" + platformBase.GSDK_ChannelName;
        url += "&gid=" + gid;
        url += "&time=" + time;
        url += "&token=" + token;
        task.execute(url);
    }

    private void ShowMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The button does nothing beyond the dialog's default dismissal.
        builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.create();
        builder.show();
    }

    private void onSure() {
        String idcard = etIDCard.getText().toString();
        // Only emptiness of the ID number is checked here. A malformed number comes back through
        // the listener, for example as status -50.
        if (idcard.equals(""))
            Notice("请输入正确的身份证");
        else {
            String idname = etIDName.getText().toString();
            // The name must be 1 to 14 characters long, so a 15-character name is rejected before
            // any request is made.
            if (idname.equals("") || idname.length() > 14) Notice("请输入正确的名字");
            else {
                if (!change) platformBase.TrySetIDCardV2(this, idcard, idname, new IActionListener() {
                    public void Callback(int statusCode, String msg) {
                        // Statuses 1 and 2 both mean success. A code with no case, such as -2,
                        // falls through and shows nothing.
                        switch (statusCode) {
                            case 1:
                                onSuccess();
                                break;
                            case 2:
                                onSuccess();
                                break;
                            case 0:
                                Notice("请输入年满8岁并正确的身份证");
                                break;
                            case -1:
                                Notice("网络连接失败");
                                break;
                            case -10:
                            case -300:
                                Notice("已认证信息,请退出重试");
                                break;
                            case -20:
                                Notice("身份信息匹配失败");
                                break;
                            case -30:
                                Notice("防沉迷系统连接失败");
                                break;
                            case -50:
                                Notice("请输入正确的身份证");
                                break;
                            case -100:
                                Notice("验证失败");
                                break;
                            case -400:
                                Notice("请输入正确的姓名");
                                break;
                        }
                    }
                });
                else platformBase.EditNameCertification(this, idcard, idname, new IActionListener() {
                    public void Callback(int statusCode, String msg) {
                        switch (statusCode) {
                            case 1:
                                // Status 1 on an edit fixes age at 100, so UpdateAgeCallBack later
                                // receives 100.
                                platformBase.age = 100;

                                onSuccess();
                                break;
                            case 2:
                                //更新年龄
                                try {
                                    // Status 2 carries the new age as the integer under data in
                                    // msg, for example {"data":16} sets age to 16. On a
                                    // JSONException the old age is kept and success is still
                                    // shown.
                                    JSONTokener jsonTokener = new JSONTokener(msg);
                                    JSONObject msgObj = (JSONObject) jsonTokener.nextValue();
                                    platformBase.age = msgObj.getInt("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                onSuccess();
                                break;
                            case 0:
                                Notice("请输入年满8岁并正确的身份证");
                                break;
                            case -10:
                            case -300:
                                Notice("已认证信息,请退出重试");
                                break;
                            case -20:
                                Notice("身份信息匹配失败");
                                break;
                            case -30:
                                Notice("防沉迷系统连接失败");
                                break;
                            case -50:
                                Notice("请输入正确的身份证");
                                break;
                            case -100:
                                Notice("验证失败");
                                break;
                            case -400:
                            case -60:
                                Notice("请输入正确的姓名");
                                break;
                            case -70:
                                Notice("提供的信息错误");
                                break;
                            case -80:
                                Notice("与当前信息一致,无需修改");
                                break;
                                case -500:
                                    Notice("剩余修改次数不足");
                                    break;

                        }
                    }
                });

            }
        }
    }

    /**
     * Finishing and reporting wait until the user presses the dialog button.
     */
    private void onSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("身份证认证成功");
        builder.setNeutralButton(R.string.qdzf, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onSuccessBack();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Finishes the screen, sends the current age to UpdateAgeCallBack if one is registered, and
     * then reports true. The callback must be set by then.
     */
    private void onSuccessBack() {
        finish();
        if (platformBase.UpdateAgeCallBack != null)
            platformBase.UpdateAgeCallBack.Callback(platformBase.age);
        callback.Callback(true);
    }

    /**
     * Both the cancel button and the Back key end here.
     */
    private void onCancel() {
        finish();
        if(mode == 1)
            callback.Callback(false);
        else{
            platformBase.age = 100;
            callback.Callback(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            onCancel();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Does nothing when platformBase is null, so no notice is shown in that case.
     */
    private void Notice(String notice) {
        if (platformBase != null) {
            platformBase.Notice(this, notice);
        }
    }

}
