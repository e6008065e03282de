/*
 * Robolectric tests of app start. The launcher intent opens the consent screen, and consent leads
 * to MainActivity. The SDK's app info and switches come from the manifest and the server.
 * Game.Start takes a lambda that receives the server, so a test can change its switches, or stop
 * it, before the SDK reads them.
 */
package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.R;
import com.garreren.gsdk.core.account.StartPrivateActivity;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Resolves the package's launcher intent and builds the consent screen with it, as a fresh
     * launch would.
     */
    private static StartPrivateActivity Launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telnorel.armorhero.dbTV");
        return Robolectric.buildActivity(StartPrivateActivity.class, launch).setup().get();
    }

    @Test
    public void consentOpensMainActivityThatInitializesTheSdkFromManifestAndServer() throws Exception {
        MainActivity main = Game.Start(s -> s.BeforePay = true);
        // The started MainActivity becomes GSDKJNI.Activity.
        assertEquals(main, GSDKJNI.Activity);
        JSONObject info = new JSONObject(GSDKJNI.GetGSDKAppInfoJson());
        // The game ID and channel come out as 1001 and dbTV, and the pay callback URL on the SDK
        // host contains the game ID.
        assertEquals("1001", info.getString("GSDK_GameID"));
        assertEquals("dbTV", info.getString("GSDK_ChannelName"));
        assertEquals("http://api.sdkhost.example/pay/callback/1001/11", info.getString("GSDK_PayCallbackURL"));
        assertTrue(GSDKJNI.PlatformImpl.UseAgeCheck);
        assertTrue(GSDKJNI.PlatformImpl.IsALiYunSms);
        assertTrue(GSDKJNI.PlatformImpl.AutoLogin);
        // beforepayCheck is on only because the lambda set BeforePay; the switches test leaves it
        // unset and sees false.
        assertTrue(GSDKJNI.PlatformImpl.beforepayCheck);

        // the second start skips the consent
        StartPrivateActivity again = Launch();
        // The consent screen finishes itself, and its next started activity is MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitOnTheConsentLeaves() {
        StartPrivateActivity consent = Launch();
        // Exit finishes the screen, kills the process and starts no other activity.
        consent.findViewById(R.id.btnExit).performClick();
        assertTrue(consent.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(shadowOf(consent).getNextStartedActivity() == null);
    }

    @Test
    public void serverDownTurnsTheSwitchesOff() throws Exception {
        // Stopping the server inside the lambda makes the switch fetch fail. That leaves these
        // switches false and makes the cancellation flow report 3, as it does with its switch off.
        Game.Start(s -> GameServer.Stop());
        assertFalse(GSDKJNI.PlatformImpl.AutoLogin);
        assertFalse(GSDKJNI.PlatformImpl.IsALiYunSms);
        assertFalse(GSDKJNI.PlatformImpl.beforepayCheck);
        GSDKJNI.StartAccountlawWithGUI();
        assertEquals("3", Game.Message("OnJavaAccountlawResult"));
    }

    @Test
    public void switchesOffAtTheServer() throws Exception {
        Game.Start(s -> {
            s.AutoLogin = false;
            s.SmsOpen = false;
        });
        assertFalse(GSDKJNI.PlatformImpl.AutoLogin);
        assertFalse(GSDKJNI.PlatformImpl.IsALiYunSms);
        // BeforePay is not set here, so beforepayCheck is false along with the two switches turned
        // off.
        assertFalse(GSDKJNI.PlatformImpl.beforepayCheck);
    }
}
