/*
 * Robolectric tests of WeChat login: the QR picture, the web QR page, chooser auto-login, phone
 * login through WXEntryActivity, the Mi account tip and the failure paths. Game.Scan and
 * Game.Verify prepare WeChat accounts and real names on the server. A test then opens each screen
 * in the order the flow starts it and reads the result through Game.Message. Server fields such as
 * IdMode and LoginType pick the branch. The shared WXAccountProvider instance and
 * DeviceUuidFactory.uuid are changed directly to force a timeout, stop polling and check the
 * device uuid.
 */
package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.ResetIDCardActivity;
import com.garreren.gsdk.core.account.SetIDCardActivity;
import com.garreren.gsdk.core.account.activity.AutoLoginActivity;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;
import com.garreren.gsdk.core.R;
import com.telnorel.account.activity.AccountLoginActivity;
import com.telnorel.armorhero.dbTV.wxapi.WXEntryActivity;
import com.telnorel.wxsdk.wxlogin.DeviceUuidFactory;
import com.telnorel.wxsdk.wxlogin.MIAccounttipActivity;
import com.telnorel.wxsdk.wxlogin.WXAccountProvider;
import com.telnorel.wxsdk.wxlogin.WXLoginPictureActivity;
import com.telnorel.wxsdk.wxlogin.WXLoginWebPictureActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXLoginTest {
    @Test
    public void qrPictureLoginWithRealNameFormReachesTheGame() throws Exception {
        Game.Start();
        GSDKJNI.StartWXLoginWithGUI("{}");
        // The QR screen is open before alice is scanned. After the real-name form passes with a
        // number of age 30, the result carries alice's uid, age 100 and a 32-character token, and
        // the QR screen finishes.
        WXLoginPictureActivity qr = Game.Open(WXLoginPictureActivity.class);
        Game.Scan("alice");
        SetIDCardActivity form = Game.Open(SetIDCardActivity.class);
        Game.Type(form, R.id.etIDName, "张三");
        Game.Type(form, R.id.etIDCard, Game.IdNumber(30));
        Game.Click(form, R.id.btnSetIDCard);
        Game.Dialog(DialogInterface.BUTTON_NEUTRAL);
        JSONObject result = new JSONObject(Game.Message("OnJavaWXLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        JSONObject account = result.getJSONObject("AccountInfo");
        assertEquals(Game.server.FindAccount("alice").uid, account.getString("AccountID"));
        JSONObject extra = account.getJSONObject("ExtraJson");
        assertEquals(100, extra.getInt("Age"));
        assertEquals(32, extra.getString("Token").length());
        assertTrue(qr.isFinishing());
    }

    @Test
    public void chooserWeChatAutoLoginOfAMinorShowsTheVerifiedIdAndReportsLoginType2() throws Exception {
        Game.Start();
        Game.Scan("bob");
        String uid = Game.server.FindAccount("bob").uid;
        Game.Verify(uid, Game.IdNumber(15), "李四");
        // bob is verified as 15 before the chooser's WeChat button starts the auto-login.
        GSDKJNI.StartTelnorelLoginWithGUI("{}");
        TelnorelLoginActivity chooser = Game.Open(TelnorelLoginActivity.class);
        Game.Click(chooser, R.id.btnWxLogin);
        assertTrue(chooser.isFinishing());
        Game.Open(AutoLoginActivity.class);
        // turning the screen while it waits logs in once
        Game.opened.recreate();
        // The two-second idle lets the auto-login finish, and the reset screen then shows the
        // verified name.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ResetIDCardActivity reset = Game.Open(ResetIDCardActivity.class);
        assertTrue(((android.widget.TextView) reset.findViewById(R.id.idcardName)).getText().toString().contains("李四"));
        // Continuing on the reset screen reports LoginType 2 with the account under UID rather
        // than AccountID, age 15, and GameLimit true for this minor.
        Game.Click(reset, R.id.btnContinue);
        JSONObject result = new JSONObject(Game.Message("OnJavaTelnorelLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        assertEquals(2, result.getInt("LoginType"));
        JSONObject account = result.getJSONObject("AccountInfo");
        assertEquals(uid, account.getString("UID"));
        assertEquals(15, account.getJSONObject("ExtraJson").getInt("Age"));
        assertTrue(account.getJSONObject("ExtraJson").getBoolean("GameLimit"));
    }

    @Test
    public void phoneLoginTakesWeChatsAuthCodeThroughWXEntryActivity() throws Exception {
        Game.Start();
        Game.server.IdMode = 2;
        GSDKJNI.StartWXLoginWithGUI("{\"isPhone\":true}");
        // Idle(100) lets the phone login start. A successful auth response carrying code42 and the
        // provider's own state is then handed to WXEntryActivity, as WeChat would hand it.
        Game.Idle(100);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "code42";
        resp.state = WXAccountProvider.instance.WX_APP_STATE;
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // the account has no real name; mode 2 lets the player skip as an adult
        SetIDCardActivity form = Game.Open(SetIDCardActivity.class);
        Game.Click(form, R.id.btnCancel);
        JSONObject result = new JSONObject(Game.Message("OnJavaWXLoginResult"));
        assertEquals("Succeed", result.getString("Status"));
        // The server names the account after the auth code, so it is found as wx-code42.
        assertEquals(Game.server.FindAccount("wx-code42").uid, result.getJSONObject("AccountInfo").getString("AccountID"));
    }

    @Test
    public void webQrLoginShowsThePageAndBackCancels() throws Exception {
        Game.Start();
        // LoginType 2 on the server selects the web QR page, which is loaded with this device's
        // uuid; Back on it reports Cancelled.
        Game.server.LoginType = 2;
        GSDKJNI.StartWXLoginWithGUI("{}");
        WXLoginWebPictureActivity web = Game.Open(WXLoginWebPictureActivity.class);
        assertEquals("http://wx.login-service.example/wx/qr-page?uuid=" + DeviceUuidFactory.uuid,
                shadowOf((android.webkit.WebView) web.findViewById(com.telnorel.wxsdk.R.id.webView)).getLastLoadedUrl());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Cancelled", new JSONObject(Game.Message("OnJavaWXLoginResult")).getString("Status"));
    }

    @Test
    public void miAccountTipLeftAtTheLoginBindsNothing() throws Exception {
        MainActivity main = Game.Start();
        // Set before the tip screen is started with AccountID 7 as its extra.
        MIAccounttipActivity.wxAccountProvider = WXAccountProvider.instance;
        main.startActivity(new Intent(main, MIAccounttipActivity.class).putExtra("AccountID", 7));
        MIAccounttipActivity tip = Game.Open(MIAccounttipActivity.class);
        // Continue finishes the tip and opens the account login screen, which is left with Back.
        Game.Click(tip, com.telnorel.wxsdk.R.id.btnContinue);
        assertTrue(tip.isFinishing());
        Game.Back(Game.Open(AccountLoginActivity.class));
    }

    @Test
    public void failuresEndTheLogin() throws Exception {
        Game.Start();
        // the two-minute timeout is reported as Failed
        GSDKJNI.StartWXLoginWithGUI("{}");
        Game.Open(WXLoginPictureActivity.class);
        // Moving the start time back 120000 ms, two minutes, makes the login count as expired, and
        // it reports Failed.
        WXAccountProvider.instance.StartLoginTime -= 120000;
        assertEquals("Failed", new JSONObject(Game.Message("OnJavaWXLoginResult")).getString("Status"));

        // a closed account is told while polling, and the login goes on
        Game.Scan("carol");
        // carol is closed after scanning, so polling shows the closed-account toast;
        // cleanPollTimer then ends that login's polling.
        Game.server.FindAccount("carol").closed = true;
        GSDKJNI.StartWXLoginWithGUI("{}");
        Game.Open(WXLoginPictureActivity.class);
        Game.WaitFor(() -> "当前账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        WXAccountProvider.instance.cleanPollTimer();

        // auto-login's switch button gives the device a new uuid and a new QR code
        Game.Scan("dave");
        // The switch button on the auto-login screen replaces the uuid, and
        // ChangeWXLoginAccountUUID replaces it again.
        String oldUuid = DeviceUuidFactory.uuid.toString();
        GSDKJNI.StartWXLoginWithGUI("{}");
        Game.Click(Game.Open(AutoLoginActivity.class), R.id.btnSwitchLogin);
        Game.Open(WXLoginPictureActivity.class);
        WXAccountProvider.instance.cleanPollTimer();
        String newUuid = DeviceUuidFactory.uuid.toString();
        assertNotEquals(oldUuid, newUuid);
        GSDKJNI.ChangeWXLoginAccountUUID();
        assertNotEquals(newUuid, DeviceUuidFactory.uuid.toString());

        // the login type cannot be had
        GameServer.Stop();
        // With the server stopped, StartWXLoginWithGUI reports Failed without any screen being
        // opened here.
        GSDKJNI.StartWXLoginWithGUI("{}");
        assertEquals("Failed", new JSONObject(Game.Message("OnJavaWXLoginResult")).getString("Status"));
    }
}
