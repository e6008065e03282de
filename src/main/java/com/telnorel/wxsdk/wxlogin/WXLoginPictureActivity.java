/*
 * Displays a login QR code bitmap and waits for the login outcome through
 * WXAccountProvider.instance. NewIntent must be called before the activity starts, because it
 * stores the bitmap in a static field rather than in the Intent. onCreate starts polling, and when
 * the callback fires it closes the screen and forwards the result. Pressing Back instead stops the
 * poll timer and reports Cancelled.
 */
package com.telnorel.wxsdk.wxlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.account.WXLogin.IWXLoginHandler;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultInfo;
import com.garreren.gsdk.core.account.WXLogin.WXLoginResultStatus;
import com.telnorel.wxsdk.R;

public class WXLoginPictureActivity extends Activity {
    public static WXLoginPictureActivity Instance;
    private static Bitmap picturebitmap;
    private ImageView ivQRCode;

    public static Intent NewIntent(Context context, Bitmap bitmap){
        final Intent intent = new Intent(context, WXLoginPictureActivity.class);
        // The bitmap stays in this static field until it is replaced, so every later instance
        // shows the last bitmap passed here.
        picturebitmap = bitmap;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Instance = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 透明
        setContentView(R.layout.activity_wx_login_picture);

        ivQRCode = findViewById(R.id.ivQRCode);
        ivQRCode.setImageBitmap(picturebitmap);

        // Without a provider the QR code is still shown, but no polling starts and no result is
        // reported.
        if(WXAccountProvider.instance == null){
            Log.i(PlatformBase.TAG,"onCreate: WXAccountProvider的instance为null");
            return;
        }
        WXAccountProvider.instance.PollLoginStatus(this, new IWXLoginHandler() {
            @Override
            public void CallBack(WXLoginResultInfo resultInfo) {
                finish();
                // The screen is closed before the result is forwarded, and both use the same
                // resultInfo received from polling.
                WXAccountProvider.instance.FinishCurrentLogin(resultInfo);
            }
        });
    }

    public boolean onKeyDown (int keyCode, KeyEvent event){
        //返回键取消当前登录
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(WXAccountProvider.instance == null){
                Log.i(PlatformBase.TAG,"onKeyDown: WXAccountProvider的instance为null");
            }else {
                WXAccountProvider.instance.cleanPollTimer();
                finish();
                // A fresh result carrying only the Cancelled status is reported, so no other
                // fields are filled in.
                WXLoginResultInfo retInfo = new WXLoginResultInfo();
                retInfo.Status = WXLoginResultStatus.Cancelled;
                WXAccountProvider.instance.FinishCurrentLogin(retInfo);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void onfinish(){
        // Instance is set only in onCreate, so calling this before any instance exists throws a
        // NullPointerException.
        Instance.finish();
    }
}
