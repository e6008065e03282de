package com.telnorel.armorhero.dbTV;

import com.garreren.gsdk.GSDKJNI;
import com.garreren.gsdk.core.account.activity.TelnorelLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: does the Unity host's part once. It starts the game server stand-in,
 * launches the app, agrees on the privacy screen, and once MainActivity has initialized the SDK
 * calls GSDKJNI as the game would. Run: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Returns only after consent, MainActivity startup and 1.5 s of idling, so PlatformImpl is
        // already initialized.
        MainActivity main = Game.Start();
        System.out.println("== consent agreed, " + main.getClass().getSimpleName() + " started, SDK initialized:"
                + " AutoLogin=" + GSDKJNI.PlatformImpl.AutoLogin + " SMS=" + GSDKJNI.PlatformImpl.IsALiYunSms
                + " BeforePay=" + GSDKJNI.PlatformImpl.beforepayCheck + " UseAgeCheck=" + GSDKJNI.PlatformImpl.UseAgeCheck);
        System.out.println("== GetGSDKAppInfoJson: " + GSDKJNI.GetGSDKAppInfoJson());
        // The chooser must open in response; Open below fails the test on timeout.
        GSDKJNI.StartTelnorelLoginWithGUI("{\"isPhone\":false}");
        TelnorelLoginActivity chooser = Game.Open(TelnorelLoginActivity.class);
        System.out.println("== StartTelnorelLoginWithGUI opened " + chooser.getClass().getSimpleName());
    }
}
