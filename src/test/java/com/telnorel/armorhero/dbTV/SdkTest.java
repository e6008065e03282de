/*
 * Robolectric tests call GSDKJNI entry points after Game.Start and check the answers, either
 * returned directly or read through Game.Message. Server state is changed through Game.server
 * between calls. The tests cover the main-version upgrade check, merging of app info, save/load
 * and role reports, platform flags, relaunch and restart, WeChat sharing, and QR image output.
 * Several tests stop GameServer last to cover the failure when the server cannot be reached.
 */
package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    @Test
    public void mainVersionUpgradeCheck() throws Exception {
        Game.Start();
        // With no main version listed on the server, the check reports NoUpgrade.
        GSDKJNI.StartMainVerUpgrade("{}");
        assertEquals("NoUpgrade", new JSONObject(Game.Message("OnJavaMainUpgradeResult")).getString("Status"));
        // Lists version code 2 under game ID 1001, the ID StartTest reads from the app info. The
        // next check then reports NeedUpgrade with code 2 and the third element as DownloadUrl.
        Game.server.MainVersions.put("1001", new String[]{"2", "1.1", "http://api.sdkhost.example/dbtv-1.1.apk"});
        // A non-JSON argument does not stop the check.
        GSDKJNI.StartMainVerUpgrade("not json");
        JSONObject upgrade = new JSONObject(Game.Message("OnJavaMainUpgradeResult"));
        assertEquals("NeedUpgrade", upgrade.getString("Status"));
        assertEquals(2, upgrade.getInt("NewVersionCode"));
        assertEquals("http://api.sdkhost.example/dbtv-1.1.apk", upgrade.getString("DownloadUrl"));
        // With the server stopped, the check reports Failed.
        GameServer.Stop();
        GSDKJNI.StartMainVerUpgrade("{}");
        assertEquals("Failed", new JSONObject(Game.Message("OnJavaMainUpgradeResult")).getString("Status"));
    }

    @Test
    public void appInfoIsOverwrittenOnlyByNonEmptyFields() throws Exception {
        Game.Start();
        // Fields are merged one by one: the non-empty game name replaces the old one, while the
        // empty pay key leaves armorhero-pay in place.
        GSDKJNI.SetGSDKAppInfoJson("{\"GSDK_GameName\":\"Armor\",\"GSDK_PayKey\":\"\"}");
        JSONObject info = new JSONObject(GSDKJNI.GetGSDKAppInfoJson());
        assertEquals("Armor", info.getString("GSDK_GameName"));
        assertEquals("armorhero-pay", info.getString("GSDK_PayKey"));
        // Unparseable JSON leaves the stored info exactly as it was.
        GSDKJNI.SetGSDKAppInfoJson("{bad");
        assertEquals(info.toString(), GSDKJNI.GetGSDKAppInfoJson());
        // a new channel fetches the switches again
        assertTrue(GSDKJNI.PlatformImpl.IsALiYunSms);
        Game.server.SmsOpen = false;
        // Changing the channel name makes the SDK fetch its switches again. The SMS flag, turned
        // off on the server, therefore flips to false, and WaitFor is needed because the fetch is
        // asynchronous.
        GSDKJNI.SetGSDKAppInfoJson("{\"GSDK_ChannelName\":\"other\"}");
        Game.WaitFor(() -> !GSDKJNI.PlatformImpl.IsALiYunSms);
    }

    @Test
    public void saveLoadAndRoleDataGoToTheServer() throws Exception {
        Game.Start();
        String uid = Game.PhoneAccount("13500000001", "secret1", 30);
        Game.Login("13500000001", "secret1");
        // Data saved in slot 1 loads back unchanged, while slot 2, never saved, loads with Status
        // false.
        GSDKJNI.StartSaveData(1, "{\"level\":3}");
        assertEquals("true", Game.Message("OnJavaSaveDataResult"));
        GSDKJNI.StartLoadData(1);
        JSONObject loaded = new JSONObject(Game.Message("OnJavaLoadDataResult"));
        assertTrue(loaded.getBoolean("Status"));
        assertEquals("{\"level\":3}", loaded.getString("data"));
        GSDKJNI.StartLoadData(2);
        assertFalse(new JSONObject(Game.Message("OnJavaLoadDataResult")).getBoolean("Status"));
        GSDKJNI.SetServerID(7);
        GSDKJNI.SetCharacterID("hero9");
        // The server stores the role report as uid/serverID/characterID, a colon, then the JSON,
        // so server 7 and character hero9 give uid + "/7/hero9: {…}".
        GSDKJNI.ReportRoleInfo("{\"name\":\"Hero\"}");
        assertEquals("true", Game.Message("OnJavaReportRoleInfoResult"));
        assertEquals(uid + "/7/hero9: {\"name\":\"Hero\"}", Game.server.Roles.get(0));
        // With the server stopped, a save reports "false".
        GameServer.Stop();
        GSDKJNI.StartSaveData(1, "{}");
        assertEquals("false", Game.Message("OnJavaSaveDataResult"));
    }

    @Test
    public void platformFlagsDeviceInfoAndExit() throws Exception {
        Game.Start();
        assertFalse(GSDKJNI.hasPlatformExitGame());
        assertFalse(GSDKJNI.IsInternalNetworkPlatform());
        assertTrue(GSDKJNI.SupportPlatformAccount());
        assertEquals("TelnorelAccountProvider", GSDKJNI.GetAccountProviderName());
        assertTrue(GSDKJNI.GetIsPayTwoConfirmation());
        assertTrue(GSDKJNI.GetIsOpenCheckOrder());
        assertEquals("", GSDKJNI.GetYiJieUseId());
        assertTrue(GSDKJNI.GuiAvailableLogin() && GSDKJNI.GuiAvailableRestorePass());
        // Device info is reported unavailable, and GetDeivceInfo answers with Status
        // ProviderNotAvailable.
        assertFalse(GSDKJNI.APIAvailableGetDeviceInfo());
        assertEquals("ProviderNotAvailable", new JSONObject(GSDKJNI.GetDeivceInfo()).getString("Status"));
        // The platform exit request answers "false", and OnAppExiting kills the app's own process.
        GSDKJNI.platformExitGame();
        assertEquals("false", Game.Message("OnJavaReturnPlatformExitGame"));
        GSDKJNI.OnAppExiting();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void restartAndRelaunchUseTheLauncher() throws Exception {
        MainActivity main = Game.Start();
        // Relaunching starts the consent screen, StartPrivateActivity.
        GSDKJNI.RelaunchGame();
        assertEquals(StartPrivateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Restarting schedules an alarm whose PendingIntent holds an intent for
        // StartPrivateActivity, and finishes the main activity.
        GSDKJNI.StartRestartApp();
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartPrivateActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void weChatShareNeedsAnInvitationCode() throws Exception {
        Game.Start();
        // A share with an invitation code is logged under WXShare with the code in its text. One
        // without a code adds no log entry, so the count stays 1.
        GSDKJNI.StartWXShareWithGUI("{\"Invitation_code\":\"AB12\"}");
        assertTrue(ShadowLog.getLogsForTag("WXShare").get(0).msg.contains("我的邀请码: AB12 sent:false"));
        GSDKJNI.StartWXShareWithGUI("{}");
        assertEquals(1, ShadowLog.getLogsForTag("WXShare").size());
    }

    @Test
    public void createQrPngWritesADecodableCode() throws Exception {
        MainActivity main = Game.Start();
        // Writes a 240 by 240 PNG to upd/invite.png under the app's files directory and returns
        // true.
        assertTrue(GSDKJNI.PlatformImpl.CreateQrPng("http://api.sdkhost.example/invite?code=AB12", 240, 240, "", "invite"));
        BufferedImage image = ImageIO.read(new File(main.getFilesDir(), "upd/invite.png"));
        assertNotNull(image);
        // Reads the pixels as row-major ARGB ints with the scan width equal to the image width,
        // the layout RGBLuminanceSource takes. It then decodes them with ZXing and expects the
        // original URL.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("http://api.sdkhost.example/invite?code=AB12", text);
    }
}
