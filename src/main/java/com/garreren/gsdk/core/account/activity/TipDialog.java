/*
 * Transparent message screen that shows the "tipstr" extra and closes when the continue button or
 * the back key is pressed; nothing is reported back to the caller.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class TipDialog extends Activity {
    public static String TAG = TipDialog.class.getSimpleName(); // 提示窗口

    private TextView tiptext;
    private Button btnContinue;
    public static PlatformBase platformBase;
    /**
     * Set to the newest instance in onCreate and not cleared when that instance finishes.
     */
    public static TipDialog Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去除标题栏
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//透明
        setContentView(R.layout.dialog_tip);

        Instance = this;

        tiptext = findViewById(R.id.tiptext);
        tiptext.setText(getIntent().getStringExtra("tipstr"));

        btnContinue = findViewById(R.id.btnsureContinue);
        // Focus moves to the continue button at creation, so it is the first target of key input,
        // and it stays focusable in touch mode.
        btnContinue.setFocusable(true);
        btnContinue.requestFocus();
        btnContinue.setFocusableInTouchMode(true);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialog.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the tip the same way the continue button does.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
