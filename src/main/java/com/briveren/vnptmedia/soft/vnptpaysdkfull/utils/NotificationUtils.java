package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Count of the notifications received and not yet seen, shown as the launcher icon's badge.
 */
public class NotificationUtils {
    private static NotificationUtils instance;
    private final AtomicInteger recentCount = new AtomicInteger(0);

    public static synchronized NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils();
        }
        return instance;
    }

    public AtomicInteger getRecentCount() {
        return recentCount;
    }

    /**
     * Sends the count to the launcher through the badge broadcast that launchers listen to.
     */
    public void setLauncherBadge(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", recentCount.get());
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component != null ? component.getClassName() : "");
        context.sendBroadcast(intent);
    }
}
