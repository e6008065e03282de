/*
 * Drives payment, order checks and billing queries from the game's side. Each test starts the app
 * with Game.Start, calls GSDKJNI as the game would, confirms or cancels on BaseBeforPayActivity,
 * and reads the JSON the game receives through Game.Message. Billing's paid flag is static, so the
 * After method clears it between tests; while it is off, a confirmed payment ends Cancelled but
 * still carries the server's order ID.
 */
package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.channel.billing.Billing;
import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.BaseBeforPayActivity;
import com.garreren.gsdk.core.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * TotalPay is the field the real-name test rewrites from 600 to 100 to compare a minor's two
     * payments.
     */
    private static final String PROP = "{\"PropName\":\"Gold\",\"PriceInCurrency\":\"600\",\"PropID\":\"gold_60\","
            + "\"IsPhone\":\"True\",\"IsBuyCycle\":\"1\",\"TotalPay\":600}";

    @After
    public void unpaid() {
        // Runs after each test so that a paid Billing set by one test cannot turn another test's
        // payment into Succeed.
        Billing.SetPaidForTest(false);
    }

    /** Confirms the payment on the confirmation screen and gives back the game's pay result. */
    private static JSONObject Pay(String prop) throws Exception {
        GSDKJNI.StartPayWithGUI(prop, "");
        BaseBeforPayActivity confirm = Game.Open(BaseBeforPayActivity.class);
        // Confirming is what sends OnJavaPayResult; Message waits for it and removes it from the
        // queue.
        Game.Click(confirm, R.id.buttonsure);
        return new JSONObject(Game.Message("OnJavaPayResult"));
    }

    @Test
    public void paymentEndsUnpaidWithTheServersOrder() throws Exception {
        Game.Start();
        // Also asks for OnJavaReturnCheckOrder, which must carry the same order ID as the pay
        // result.
        GSDKJNI.SetReturnCheckOrder();
        GSDKJNI.StartPayWithGUI(PROP, "");
        BaseBeforPayActivity confirm = Game.Open(BaseBeforPayActivity.class);
        String shown = ((TextView) confirm.findViewById(R.id.text)).getText().toString();
        // The confirmation text must show the prop name and price from PROP.
        assertTrue(shown, shown.contains("Gold") && shown.contains("600"));
        Game.Click(confirm, R.id.buttonsure);
        JSONObject result = new JSONObject(Game.Message("OnJavaPayResult"));
        assertEquals("Cancelled", result.getString("Status"));
        assertEquals("gold_60", result.getString("PropID"));
        String order = result.getString("OrderID");
        assertEquals(order, Game.Message("OnJavaReturnCheckOrder"));

        // A check of the real order repeats its Cancelled status and prop, while an unknown ID
        // gives Failed.
        GSDKJNI.StartCheckOrder(order);
        JSONObject check = new JSONObject(Game.Message("OnJavaCheckOrderResult"));
        assertEquals("Cancelled", check.getString("Status"));
        assertEquals("gold_60", check.getString("PropID"));
        GSDKJNI.StartCheckOrder("NOSUCHORDER");
        assertEquals("Failed", new JSONObject(Game.Message("OnJavaCheckOrderResult")).getString("Status"));
    }

    @Test
    public void paidBillingPaysTheOrder() throws Exception {
        Game.Start();
        // Set after Start so the confirmed payment succeeds; StartCheckAuth then reports true as
        // well.
        Billing.SetPaidForTest(true);
        JSONObject result = Pay(PROP);
        assertEquals("Succeed", result.getString("Status"));
        GSDKJNI.StartCheckOrder(result.getString("OrderID"));
        assertEquals("Succeed", new JSONObject(Game.Message("OnJavaCheckOrderResult")).getString("Status"));
        GSDKJNI.StartCheckAuth();
        assertEquals("true", Game.Message("OnJavaAuthResult"));
    }

    @Test
    public void cancelMalformedAndRealNameBranches() throws Exception {
        Game.Start();
        // cancel on the confirmation screen
        GSDKJNI.StartPayWithGUI(PROP, "");
        // Cancelling before confirming creates no order, so the result has no OrderID.
        Game.Click(Game.Open(BaseBeforPayActivity.class), R.id.btnCancel);
        JSONObject cancelled = new JSONObject(Game.Message("OnJavaPayResult"));
        assertEquals("Cancelled", cancelled.getString("Status"));
        assertFalse(cancelled.has("OrderID"));

        // a malformed JSON is dropped: no screen, no result
        GSDKJNI.StartPayWithGUI("{\"PropName\":", "");
        // This call's price is not a number and the one above is cut-off JSON; the 300 ms idle
        // gives either a chance to post a result.
        GSDKJNI.StartPayWithGUI("{\"PriceInCurrency\":\"lots\"}", "");
        Game.Idle(300);
        // Auth answers false because Billing is unpaid; once Message removes that reply, an empty
        // queue shows neither bad call sent anything.
        GSDKJNI.StartCheckAuth();
        assertEquals("false", Game.Message("OnJavaAuthResult"));
        assertTrue(com.unity3d.player.UnityPlayer.Messages.isEmpty());

        // with the server's BeforePay on, a minor's payment over the limit fails the real-name check
        Game.server.BeforePay = true;
        GSDKJNI.SetGSDKAppInfoJson("{\"GSDK_ChannelName\":\"dbTV-b\"}");
        Game.Idle(300);
        Game.PhoneAccount("13600000001", "secret1", 15);
        Game.Login("13600000001", "secret1");
        assertEquals("Failed", Pay(PROP).getString("Status"));
        assertEquals("Cancelled", Pay(PROP.replace("\"TotalPay\":600", "\"TotalPay\":100")).getString("Status"));
    }

    @Test
    public void billingAnswersRateNameUserAndPermission() throws Exception {
        Game.Start();
        // This billing's defaults: rate 1, CNY, an empty pay user id, permission not authorized
        // and AuthInt "0".
        assertEquals(1f, GSDKJNI.GetExchangeRate(), 0f);
        assertEquals("CNY", GSDKJNI.GetExchangeName());
        assertEquals("", GSDKJNI.GetPayUseId());
        GSDKJNI.StartAuthPermissionGUI("full_game", "1");
        JSONObject permission = new JSONObject(Game.Message("OnJavaReturnAuthPermission"));
        assertFalse(permission.getBoolean("Authorized"));
        assertEquals("full_game", permission.getString("PropID"));
        GSDKJNI.StartAuthPermissionGUI2();
        assertEquals("0", Game.Message("OnJavaReturnAuthInt"));
    }
}
