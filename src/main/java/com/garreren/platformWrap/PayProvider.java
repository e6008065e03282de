/*
 * Runs a purchase in three stages: an optional real-name check, creating the order on the server
 * through the platform's signed Post, then paying the order ID through the channel's Billing
 * class. Every purchase outcome goes through Result, which turns a status and optional order ID
 * into the PayResultInfo the caller's handler receives. StartCheckOrder asks the server about an
 * existing order instead. Exchange rate, user ID and full-game permission are answered
 * synchronously from Billing.
 */
package com.garreren.platformWrap;

import android.util.Log;

import com.channel.billing.Billing;
import com.garreren.gsdk.core.BoolCallBack;
import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.pay.AuthPermission2Handler;
import com.garreren.gsdk.core.pay.AuthPermissionHandler;
import com.garreren.gsdk.core.pay.AuthPermissionResultInfo;
import com.garreren.gsdk.core.pay.EPayResultStatus;
import com.garreren.gsdk.core.pay.IPayHandler;
import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;
import com.garreren.gsdk.core.pay.PayResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.CheckOrderResultInfo;
import com.garreren.gsdk.core.pay.checkOrder.ICheckOrderHandler;
import com.telnorel.base.util.HttpResponseInfo;
import com.telnorel.base.util.IHttpRequestHandler;
import com.telnorel.base.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本平台的支付:在服务器创建订单,由渠道计费完成支付
 */
public class PayProvider implements IPayProvider
{
    /**
     * Tag used on the log lines written when a server reply cannot be parsed.
     */
    public static String TAG = PayProvider.class.getSimpleName();
    /**
     * Supplies the signed Post, the order and callback URLs, and the beforepayCheck and
     * check-order flags.
     */
    private final PlatformImpl platform;

    /**
     * Package-private; PlatformImpl builds one instance in its field initializer and passes itself
     * in.
     */
    PayProvider(PlatformImpl platform)
    {
        this.platform = platform;
    }

    /**
     * With beforepayCheck on, CheckIDCard runs first with true and the purchase amount
     * (payInfo.TotalPay); a false answer ends the purchase as Failed with a null order ID, and no
     * server order is created.
     */
    @Override
    public void StartPayWithGUI(final PayInfo payInfo, final IPayHandler handler)
    {
        if (!platform.beforepayCheck)
        {
            CreateOrder(payInfo, handler);
            return;
        }
        // 支付前的实名认证检查
        platform.CheckIDCard(new BoolCallBack()
        {
            @Override
            public void Callback(boolean b)
            {
                if (b)
                {
                    CreateOrder(payInfo, handler);
                }
                else
                {
                    Result(EPayResultStatus.Failed, null, payInfo, handler);
                }
            }
        }, true, payInfo.TotalPay);
    }

    /**
     * 在服务器创建订单,再由渠道计费支付
     */
    private void CreateOrder(final PayInfo payInfo, final IPayHandler handler)
    {
        // Posts the serialized payInfo and the notify URL; platform.Post also adds login type,
        // uid, game id, time and token to this map.
        Map<String, String> params = new HashMap<>();
        params.put("payinfo", payInfo.toString());
        params.put("notifyurl", platform.GSDK_PayCallbackURL);
        platform.Post(platform.GSDK_CreateOrderURL, params, new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                final String orderID;
                try
                {
                    // The order ID must sit at data.orderid; if this parse throws JSONException,
                    // the purchase ends as Failed with no order ID and Billing is never called.
                    orderID = Util.StringToJSONObj(httpResponseInfo.Content).getJSONObject("data").getString("orderid");
                }
                catch (JSONException e)
                {
                    Log.e(TAG, "CreateOrder failed: " + httpResponseInfo.Content);
                    Result(EPayResultStatus.Failed, null, payInfo, handler);
                    return;
                }
                // The ID is reported only when order checking is on and a listener is registered.
                // This happens before billing starts, so the listener has the ID even if the
                // player then cancels.
                if (platform.GetIsOpenCheckOrder() && platform.ReturnCheckOrderCallBack != null)
                {
                    platform.ReturnCheckOrderCallBack.Callback(orderID);
                }
                // The same notify URL goes to both the server and Billing; the price used here is
                // PriceInCurrency, not the TotalPay used for the real-name check.
                Billing.Pay(orderID, payInfo.PriceInCurrency, platform.GSDK_PayCallbackURL, new BoolCallBack()
                {
                    @Override
                    public void Callback(boolean paid)
                    {
                        // A false from Billing maps to Cancelled, never Failed, and keeps the
                        // order ID so StartCheckOrder can query it later.
                        Result(paid ? EPayResultStatus.Succeed : EPayResultStatus.Cancelled, orderID, payInfo, handler);
                    }
                });
            }
        });
    }

    /**
     * Builds and delivers a PayResultInfo; status and order ID vary, while PropID always comes
     * from the original payInfo.
     */
    private static void Result(EPayResultStatus status, String orderID, PayInfo payInfo, IPayHandler handler)
    {
        PayResultInfo result = new PayResultInfo();
        result.Status = status;
        result.OrderID = orderID;
        // Copying PropID lets the caller match the result to the item bought, even when orderID is
        // null.
        result.PropID = payInfo.PropID;
        handler.Callback(result);
    }

    /**
     * Queries GSDKUrl + "checkorder" rather than a configured URL; a reply of paid true gives
     * Succeed, false gives Cancelled.
     */
    @Override
    public void StartCheckOrder(final String orderIDStr, final ICheckOrderHandler handler)
    {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderIDStr);
        platform.Post(PlatformBase.GSDKUrl + "checkorder", params, new IHttpRequestHandler()
        {
            @Override
            public void Callback(HttpResponseInfo httpResponseInfo)
            {
                CheckOrderResultInfo result = new CheckOrderResultInfo();
                result.OrderID = orderIDStr;
                try
                {
                    JSONObject data = Util.StringToJSONObj(httpResponseInfo.Content).getJSONObject("data");
                    result.PropID = data.getString("propid");
                    // If "propid" is missing, the exception fires before Status is set, so neither
                    // field is assigned by this code.
                    result.Status = data.getBoolean("paid") ? EPayResultStatus.Succeed : EPayResultStatus.Cancelled;
                }
                catch (JSONException e)
                {
                    Log.e(TAG, "StartCheckOrder failed: " + httpResponseInfo.Content);
                }
                // The handler is called exactly once per query, including after a parse failure,
                // when this code has set only OrderID.
                handler.Callback(result);
            }
        });
    }

    /**
     * Rate and currency name come straight from Billing, with no caching here.
     */
    @Override
    public float GetExchangeRate()
    {
        return Billing.GetExchangeRate();
    }

    @Override
    public String GetExchangeName()
    {
        return Billing.GetExchangeName();
    }

    @Override
    public String getPayUserId()
    {
        return Billing.GetUserId();
    }

    /**
     * Answered synchronously: Authorized mirrors Billing.HasBoughtFullGame for any propid, and
     * propid and productType are echoed back unchanged.
     */
    @Override
    public void StartAuthPermissionGUI(String propid, String productType, AuthPermissionHandler handler)
    {
        AuthPermissionResultInfo result = new AuthPermissionResultInfo();
        result.Authorized = Billing.HasBoughtFullGame();
        result.PropID = propid;
        result.ProductType = productType;
        handler.Callback(result);
    }

    /**
     * Same full-game check, reported as 1 (bought) or 0.
     */
    @Override
    public void StartAuthPermissionGUI2(AuthPermission2Handler handler)
    {
        handler.Callback(Billing.HasBoughtFullGame() ? 1 : 0);
    }
}
