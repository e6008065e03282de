/*
 * Shows a QR code that opens an ID-card verification page for the account named in the launching
 * Intent, then polls the server every three seconds until the account is reported verified.
 * onCreate builds a query string once from five Intent extras, and both the page URL and each
 * status check reuse it. Each check also adds a server time and an MD5 token. On status 1 or 2 the
 * activity stores an age in the shared platformBase, finishes and reports true through the static
 * callback. Back and the back button only finish, without calling back.
 */
package com.garreren.gsdk.core.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.QRcode;
import com.garreren.gsdk.core.R;
import com.google.zxing.WriterException;
import com.telnorel.base.util.CryptoUtil;
import com.telnorel.base.util.EHttpResponseStatus;
import com.telnorel.base.util.HttpRequestTask;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机扫码实名认证:显示本账号认证页面的二维码,轮询认证状态,认证后关闭并回调
 */
public class PhoneCodeActivity extends Activity
{
    public static String TAG = PhoneCodeActivity.class.getSimpleName();
    /**
     * Both fields are static and read inside the poll response, so they must be assigned before
     * the activity starts; every instance shares them.
     */
    public static PlatformBase platformBase;
    public static BoolCallBack callback;
    /**
     * Created while onCreate runs on the main thread, so the delayed poll runnables run there too.
     */
    private final Handler handler = new Handler();
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_phonecode);

        Intent intent = getIntent();
        // Extras are appended as they are, without URL encoding, and a missing extra appears as
        // the text null.
        query = "?logintype=" + intent.getStringExtra("logintype") + "&uid=" + intent.getStringExtra("uid")
                + "&gid=" + intent.getStringExtra("gid") + "&channel=" + intent.getStringExtra("channel")
                + "&guid=" + intent.getStringExtra("guid");
        try
        {
            ((ImageView) findViewById(R.id.imageView))
                    .setImageBitmap(QRcode.createQRBitmap(PlatformBase.GSDKUrl + "idcardpage" + query, 400, 400));
        }
        catch (WriterException e)
        {
            // On an encoding failure only a log line is written; no image is shown and polling
            // still starts.
            Log.e(TAG, "onCreate: " + e);
        }
        findViewById(R.id.backIdCard).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });
        Poll();
    }

    /**
     * 每3秒查询一次账号的认证状态
     */
    private void Poll()
    {
        // Each round posts one request after 3000 ms, and the response handler schedules the next
        // round itself, so there is one polling chain at a time.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                new HttpRequestTask(new IHttpRequestHandler()
                {
                    @Override
                    public void Callback(HttpResponseInfo httpResponseInfo)
                    {
                        // After finish, including a Back exit, the chain stops when the next
                        // response arrives. A runnable already waiting on the handler still sends
                        // one more request first.
                        if (isFinishing())
                        {
                            return;
                        }
                        // status stays 0 when the request fails or the JSON is bad, which leads to
                        // another poll, so errors are retried every three seconds until the
                        // activity finishes.
                        int status = 0;
                        if (httpResponseInfo.Status == EHttpResponseStatus.Succeed)
                        {
                            try
                            {
                                JSONObject msgObj = Util.StringToJSONObj(httpResponseInfo.Content);
                                status = msgObj.getInt("status");
                                // With status 2 the data field is taken as the age, and any other
                                // parsed status sets the age to 100 (status 1 gives 100). If data
                                // is missing, getInt throws after status is already 2, so the age
                                // is left unchanged but the account still counts as verified.
                                platformBase.age = status == 2 ? msgObj.getInt("data") : 100;
                            }
                            catch (JSONException e)
                            {
                                Log.e(TAG, "Poll: " + e);
                            }
                        }
                        // finish runs before the callback, and the callback is only ever called
                        // with true.
                        if (status == 1 || status == 2)
                        {
                            finish();
                            callback.Callback(true);
                        }
                        else
                        {
                            Poll();
                        }
                    }
                }).execute(CheckUrl());
            }
        }, 3000);
    }

    /**
     * Rebuilt for every request so each check carries a fresh server time in seconds. The token is
     * the MD5 of logintype, uid and gid concatenated with that time; channel and guid are in the
     * query but not in the token.
     */
    private String CheckUrl()
    {
        long time = PlatformBase.getSvrTimeInSecond();
        Intent intent = getIntent();
        String token = CryptoUtil.MD5(intent.getStringExtra("logintype") + intent.getStringExtra("uid")
                + intent.getStringExtra("gid") + time);
        return PlatformBase.GSDKUrl + "checkidcardbygamev2" + query + "&time=" + time + "&token=" + token;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Back only finishes, so the callback is not called and polling ends when the next
            // response sees isFinishing.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
