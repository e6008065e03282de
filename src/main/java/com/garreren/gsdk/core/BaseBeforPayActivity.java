/*
 * Confirmation screen shown before a payment. ShowInfoBeforPay stores the order and two handlers
 * in static fields, then starts this activity, and onCreate reads them to show the prop name,
 * price and total. The confirm button reports Succeed to the second handler. Cancel and the Back
 * key both go through onCancel, which reports Cancelled to the first handler. In each case the
 * activity calls finish before the handler, and the result carries only a status and the PropID.
 */
package com.garreren.gsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;

/**
 * 支付前确认界面:显示道具、价格及总额,确定后继续支付,取消时返回取消的支付结果
 */
public class BaseBeforPayActivity extends Activity
{
    /**
     * These are static so the launching call can hand over objects without putting them in the
     * Intent. They keep the last values set and onCreate reads them, so the activity must be
     * started through ShowInfoBeforPay or they are null or stale.
     */
    private static PayInfo payInfo;
    private static IPayHandler payHandler;
    private static IPayHandler overHandler;

    public static void ShowInfoBeforPay(Activity activity, PayInfo info, IPayHandler handler, IPayHandler over)
    {
        payInfo = info;
        payHandler = handler;
        overHandler = over;
        activity.startActivity(new Intent(activity, BaseBeforPayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.base_befor_pay_test_a);

        ((TextView) findViewById(R.id.text)).setText("道具: " + payInfo.PropName + "\n价格: " + payInfo.PriceInCurrency
                + "\n总额: " + payInfo.TotalPay);
        findViewById(R.id.buttonsure).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
                PayResultInfo result = new PayResultInfo();
                result.Status = EPayResultStatus.Succeed;
                result.PropID = payInfo.PropID;
                overHandler.Callback(result);
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                onCancel();
            }
        });
    }

    private void onCancel()
    {
        finish();
        PayResultInfo result = new PayResultInfo();
        result.Status = EPayResultStatus.Cancelled;
        result.PropID = payInfo.PropID;
        payHandler.Callback(result);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onCancel();
            // Returning true consumes Back, so the default handling does not close the screen a
            // second way that skips the handler.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
