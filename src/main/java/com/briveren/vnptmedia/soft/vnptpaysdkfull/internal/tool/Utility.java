package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Static helpers of the SDK. The device id is kept in its own SharedPreferences file, apart from
 * the session, so a logout does not change it.
 */
public class Utility {
    private static final String PREF_DEVICE = "vnptpay_device";
    private static final String KEY_UUID = "UUID";

    private static SharedPreferences devicePref(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_DEVICE, Context.MODE_PRIVATE);
    }

    /**
     * Stores the given id (the device serial) as the device id, replacing any earlier one.
     */
    public static void saveUUID(Context context, String uuid) {
        devicePref(context).edit().putString(KEY_UUID, uuid).apply();
    }

    /**
     * Keeps the stored id; only when none is stored yet, a random UUID is generated and stored.
     */
    public static void saveUUID(Context context) {
        if (getUUID(context).isEmpty()) {
            saveUUID(context, UUID.randomUUID().toString());
        }
    }

    /**
     * Empty until one of the saveUUID forms has run.
     */
    public static String getUUID(Context context) {
        return devicePref(context).getString(KEY_UUID, "");
    }
}
