package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin;

import android.content.Context;

/**
 * Holds the host application's context for SDK code that has no Context of its own (the service
 * clients). Set once by VnptPaySdkManager.initialize.
 */
public class CustomApplication {
    private static Context instance;

    public static void setInstance(Context context) {
        instance = context.getApplicationContext();
    }

    /**
     * Null until setInstance has run.
     */
    public static Context getApplication() {
        return instance;
    }
}
