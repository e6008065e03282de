package com.telnorel.armorhero.dbTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garreren.gsdk.GSDKJNI;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void consentOpensMainActivityThatInitializesTheSdk() throws Exception {
        MainActivity main = Game.Start();
        assertEquals(main, GSDKJNI.Activity);
        JSONObject info = new JSONObject(GSDKJNI.GetGSDKAppInfoJson());
        assertEquals("1001", info.getString("GSDK_GameID"));
        assertEquals("dbTV", info.getString("GSDK_ChannelName"));
        assertTrue(GSDKJNI.PlatformImpl.IsALiYunSms);
    }
}
