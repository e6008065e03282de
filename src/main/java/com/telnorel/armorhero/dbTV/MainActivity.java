/*
 * Creates the Unity player view, makes it the content view, then creates and initializes
 * PlatformImpl with this activity before handing it to GSDKJNI. It forwards stop and destroy to
 * the platform.
 */
package com.telnorel.armorhero.dbTV;

import android.app.Activity;
import android.os.Bundle;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.platformWrap.PlatformImpl;
import com.unity3d.player.UnityPlayer;

/**
 * 游戏主Activity:显示Unity视图,初始化平台及GSDK
 */
public class MainActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
    private PlatformImpl platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        platform = new PlatformImpl();
        // Initialized before GSDKJNI receives it, so JNI calls see a ready platform.
        platform.Initialize(this, mUnityPlayer);
        GSDKJNI.Initialize(platform);
    }

    @Override
    protected void onStop() {
        super.onStop();
        platform.OnMainActivityStop();
    }

    @Override
    protected void onDestroy() {
        // The platform is told before super.onDestroy, while the activity is still intact.
        platform.OnMainActivityDestroy();
        super.onDestroy();
    }
}
