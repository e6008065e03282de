package com.telnorel.armorhero.dbTV;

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

import gameserver.GameServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

/**
 * Plays the player's and the Unity host's part: starts the game server stand-in, launches the app,
 * opens the screens it starts, and waits for the messages the game gets.
 */
public class Game {
    public static GameServer server;
    private static ShadowActivity starts;

    /** Starts the stand-in, agrees on the consent screen and gives back the initialized MainActivity. */
    public static MainActivity Start() throws Exception {
        server = GameServer.Start();
        UnityPlayer.Messages.clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telnorel.armorhero.dbTV");
        StartPrivateActivity consent = Robolectric.buildActivity(StartPrivateActivity.class, launch).setup().get();
        starts = shadowOf(consent);
        consent.findViewById(com.garreren.gsdk.core.R.id.btnContinue).performClick();
        MainActivity main = Open(MainActivity.class);
        Idle(1500);
        return main;
    }

    /** Runs the main looper, letting background requests finish, for about ms milliseconds. */
    public static void Idle(long ms) throws InterruptedException {
        long end = System.nanoTime() + ms * 1000000L;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.nanoTime() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void WaitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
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
        UnityPlayer.Messages.remove(m);
        return m[2];
    }

    private static String[] Find(String method) {
        synchronized (UnityPlayer.Messages) {
            for (String[] m : UnityPlayer.Messages)
                if (m[1].equals(method))
                    return m;
        }
        return null;
    }

    /** Builds the next started activity of type cls, as the system would show it. */
    public static <T extends Activity> T Open(Class<T> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        WaitFor(() -> {
            for (Intent i = starts.getNextStartedActivity(); i != null; i = starts.getNextStartedActivity())
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            return false;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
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
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Idle(50);
    }
}
