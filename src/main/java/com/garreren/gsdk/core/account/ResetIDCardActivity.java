/*
 * Shows the player's stored real-name details and lets them either keep those details or start an
 * edit. The caller must set the static platformBase and callback before launching it. Continuing
 * reports true through callback. Back reports false. Choosing to change hands off to
 * SetIDCardActivity in edit mode. That screen later closes this one through the static instance
 * field.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class ResetIDCardActivity extends Activity {

    public static String TAG = ResetIDCardActivity.class.getSimpleName();
    /**
     * Both statics must be assigned before launch, because onCreate, onChange and the exit paths
     * dereference them with no null check.
     */
    public static PlatformBase platformBase = null;
    public static BoolCallBack callback = null;

    private Button btnContinue;
    private Button btnChange;
    /**
     * Set in onCreate so that SetIDCardActivity can finish this screen after an edit completes
     * through the phone-code path.
     */
    public static ResetIDCardActivity instance;
    String uid = "";
    int logintype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_reset_idcard);

        Intent intent = getIntent();
        logintype = intent.getIntExtra("type",0);
        uid = intent.getStringExtra("uid");

        btnChange = findViewById(R.id.btnChange);
        btnChange.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onChange();
            }
        });


        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSuccessBack();
            }
        });

        TextView textView = findViewById(R.id.idcardName);
        String str = "当前您的认证信息为：\n姓名:" + platformBase.IDCardName + "\n身份证：" + platformBase.IDcard;
        textView.setText(str);

        Log.i("idcard","剩余修改次数" + platformBase.ModifyCount);

        //是否成年提示
        TextView warningtextView = findViewById(R.id.warning);
        // The warning view keeps its layout text unless the stored age is 18 or over, in which
        // case the text is blanked.
        if( platformBase.age >= 18){
            warningtextView.setText("");
        }

        //信息修改
        if(platformBase.ModifyCount <= 0){
            btnChange.setBackgroundResource(R.drawable.focus_button_grey);
        }

    }


    private void onChange() {
        if(platformBase.ModifyCount > 0) {
            // The static platformBase is assigned just after startActivity. This still works
            // because the new activity's onCreate runs later, on this same main thread.
            Intent intent = new Intent(platformBase.MainActivity, SetIDCardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("change",true);
            platformBase.MainActivity.startActivity(intent);
            SetIDCardActivity.platformBase = platformBase;
        }else{
            platformBase.Notice(this,"剩余修改次数不足");
        }
    }

    /**
     * Keeping the current details counts as success. Only onCancel reports false.
     */
    private void onSuccessBack() {
        finish();
        callback.Callback(true);
    }

    private void onCancel() {
        finish();
        callback.Callback(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and treated as cancel, so the caller receives false.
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

    private void Notice(String notice) {
        if (platformBase != null) {
            platformBase.Notice(this, notice);
        }
    }


}
