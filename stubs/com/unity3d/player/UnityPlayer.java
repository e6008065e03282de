package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity engine's player (the host program, not rebuilt here): a plain view where
 * the game would draw, and UnitySendMessage, which logs each message the SDK sends to the game and
 * keeps it so that the example and the tests can read what the game was told.
 */
public class UnityPlayer extends FrameLayout {
    /** Each message as {gameObject, method, message}, in the order sent. */
    public static final List<String[]> Messages = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Only logged and kept; Unity calls the named object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
        System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
        Messages.add(new String[]{gameObject, method, message});
    }
}
