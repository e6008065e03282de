/*
 * Keeps one random device id per install in a private preferences file. The constructor loads the
 * stored id into the static uuid, or makes and stores a new one through ChangeUUID when none is
 * stored. GetUUID reads that static field, so a factory must be constructed first, and all
 * instances share the last value.
 */
package com.telnorel.wxsdk.wxlogin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备id,保存在SharedPreferences中,ChangeUUID时更换
 */
public class DeviceUuidFactory {
    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";
    public static UUID uuid;
    private final SharedPreferences prefs;

    public DeviceUuidFactory(Context context) {
        prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(PREFS_DEVICE_ID, null);
        if (id != null)
            uuid = UUID.fromString(id);
        else
            ChangeUUID();
    }

    public String GetUUID() {
        return uuid.toString();
    }

    public void ChangeUUID() {
        uuid = UUID.randomUUID();
        // commit writes synchronously, so the new id is on disk when ChangeUUID returns.
        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
    }
}
