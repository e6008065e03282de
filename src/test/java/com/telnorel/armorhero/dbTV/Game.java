package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.garreren.gsdk.core.account.StartPrivateActivity;
import com.unity3d.player.UnityPlayer;

import com.telnorel.wxsdk.wxlogin.DeviceUuidFactory;

import gameserver.GameServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Plays the player's and the Unity host's part: starts the game server stand-in, launches the app,
 * opens the screens it starts, and waits for the messages the game gets.
 */
public class Game {
    public static GameServer server;
    /**
     * Open reads the intents of the activities the app started from this shadow.
     */
    private static ShadowActivity starts;
    /** The controller of the activity Open built last, to take it through a recreation. */
    public static ActivityController<? extends Activity> opened;

    /** Starts the stand-in, agrees on the consent screen and gives back the initialized MainActivity. */
    public static MainActivity Start() throws Exception {
        return Start(s -> { });
    }

    /** The same, with the stand-in set up by setup before the app starts. */
    public static MainActivity Start(Consumer<GameServer> setup) throws Exception {
        server = GameServer.Start();
        setup.accept(server);
        // The message list is static and would otherwise carry messages from an earlier test.
        UnityPlayer.Messages.clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telnorel.armorhero.dbTV");
        StartPrivateActivity consent = Robolectric.buildActivity(StartPrivateActivity.class, launch).setup().get();
        starts = shadowOf(consent);
        // Pressing continue is what starts MainActivity, which Open then waits for.
        consent.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        MainActivity main = Open(MainActivity.class);
        // Gives the SDK's startup requests time to complete before callers inspect its state.
        Idle(1500);
        return main;
    }

    /** Runs the main looper, letting background requests finish, for about ms milliseconds. */
    public static void Idle(long ms) throws InterruptedException {
        // The loop runs at least once even for ms 0, and each round sleeps 20 ms so background
        // threads can progress.
        long end = System.nanoTime() + ms * 1000000L;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        // Runs callbacks posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void WaitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // 300 rounds of at least 20 ms each give a condition at least 6 s before the assertion
        // fails.
        for (int i = 0; i < 300 && !met; i++) {
            Idle(20);
            met = condition.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    /** Waits for the game's next message to method and gives back its text. */
    public static String Message(String method) throws InterruptedException {
        WaitFor(() -> Find(method) != null);
        String[] m = Find(method);
        // Removes this exact array, so a second call for the same method waits for the next
        // message.
        UnityPlayer.Messages.remove(m);
        return m[2];
    }

    private static String[] Find(String method) {
        // Returns the first matching message in list order.
        synchronized (UnityPlayer.Messages) {
            for (String[] m : UnityPlayer.Messages)
                if (m[1].equals(method))
                    return m;
        }
        return null;
    }

    /** Builds the next started activity of type cls, as the system would show it; it must not start itself again. */
    public static <T extends Activity> T Open(Class<T> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        WaitFor(() -> {
            // Intents for other classes are consumed and dropped while searching.
            for (Intent i = starts.getNextStartedActivity(); i != null; i = starts.getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        // setup runs the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        opened = controller;
        // peek leaves the queue intact; an identical intent here means the activity restarted
        // itself during setup.
        Intent again = starts.peekNextStartedActivity();
        assertFalse(cls.getSimpleName() + " starts itself again", again != null && again.filterEquals(found[0]));
        return controller.get();
    }

    /** A GET or, with a body, a form POST to the stand-in, as a phone or another service would send it. */
    public static String Http(String url, String body) throws IOException {
        // A status of 400 or more makes getInputStream throw an IOException, failing the calling
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            // setDoOutput makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A phone scanning the WeChat QR code of the device's uuid as the WeChat user name. */
    public static void Scan(String name) throws IOException {
        // Uses the current static uuid, so it only works after a DeviceUuidFactory has been
        // created.
        Http("http://wx.login-service.example/wx/scan?uuid=" + DeviceUuidFactory.uuid + "&name=" + name, null);
    }

    /** Real-name verification done from the phone page, for the account uid. */
    public static String Verify(String uid, String idcard, String name) throws IOException {
        // Only the name is URL-encoded; uid and idcard are expected to be plain digits or letters.
        return Http("http://api.sdkhost.example/account/setidcardv2", "logintype=2&uid=" + uid + "&idcard=" + idcard
                + "&idname=" + URLEncoder.encode(name, "UTF-8"));
    }

    /** Registers phone with password through the stand-in and verifies it with an ID of that age. */
    public static String PhoneAccount(String phone, String password, int age) throws Exception {
        Http("http://api.sdkhost.example/account/sendsms?phonenum=" + phone, null);
        String regist = Http("http://api.sdkhost.example/account/regist", "phonenum=" + phone + "&password=" + password
                + "&code=" + server.SmsCode(phone));
        String uid = new org.json.JSONObject(regist).getJSONObject("data").getString("uid");
        // A negative age skips verification and leaves the account unverified.
        if (age >= 0)
            Verify(uid, IdNumber(age), "王五");
        return uid;
    }

    /** Logs phone in through GSDKJNI.StartLoginWithGUI and its screen, and gives back the game's message. */
    public static String Login(String phone, String password) throws Exception {
        LoginScreen(phone, password);
        return Message("OnJavaLoginResult");
    }

    /** Calls GSDKJNI.StartLoginWithGUI and logs phone in on the screen that opens. */
    public static void LoginScreen(String phone, String password) throws Exception {
        com.garreren.gsdk.GSDKJNI.StartLoginWithGUI();
        Activity login = Open(com.telnorel.account.activity.AccountLoginActivity.class);
        Type(login, com.telnorel.account.R.id.etUsername, phone);
        Type(login, com.telnorel.account.R.id.etPassword, password);
        Click(login, com.telnorel.account.R.id.btnLogin);
    }

    /** An 18-character ID number of someone born years ago today, with its check digit. */
    public static String IdNumber(int years) {
        // 6 fixed digits, an 8-digit yyyyMMdd birth date and 3 more digits make 17; the birthday
        // passed a day ago, so the age is exactly years.
        String s = "110101" + LocalDate.now().minusYears(years).minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (s.charAt(i) - '0') * w[i];
        // The weighted sum mod 11 indexes the check character, for example 0 gives '1' and 2 gives
        // 'X'.
        return s + "10X98765432".charAt(sum % 11);
    }

    /** Presses the button of the AlertDialog shown last. */
    public static void Dialog(int which) throws InterruptedException {
        WaitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Reset so the next Dialog call waits for a new dialog instead of pressing this one again.
        ShadowAlertDialog.reset();
        Idle(50);
    }

    public static void Type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void Click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        v.performClick();
        Idle(50);
    }

    public static void Back(Activity a) throws InterruptedException {
        // Calls onKeyDown directly rather than dispatching through the window.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Idle(50);
    }
}
