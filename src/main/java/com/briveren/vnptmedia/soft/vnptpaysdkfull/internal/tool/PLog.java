package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.util.Log;

/**
 * Logger of the SDK: android.util.Log with the category put in front of the message, e.g.
 * "[UI] - serialNumber = ...". A null message is logged as "null".
 */
public class PLog {

    public enum LogCategory {
        UI, COMMON, SNS_AUTH
    }

    public static void d(String tag, LogCategory category, String msg) {
        Log.d(tag, "[" + category + "] " + msg);
    }

    public static void e(String tag, LogCategory category, String msg) {
        Log.e(tag, "[" + category + "] " + msg);
    }
}
