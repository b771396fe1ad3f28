package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Remembers which host screen opened the SDK (set by each VnptPaySdkManager entry point) and
 * returns to it when an SDK flow ends.
 */
public class ManagerClassUtil {
    private static Class<?> currentClass;
    private static Class<?> mainClass;

    public static void setCurrentClass(Class<?> aClass) {
        currentClass = aClass;
    }

    public static void setMainClass(Class<?> aClass) {
        mainClass = aClass;
    }

    /**
     * Brings back the screen recorded by setCurrentClass, or the main class when none was
     * recorded. CLEAR_TOP closes the SDK screens above a running instance, and SINGLE_TOP reuses
     * that instance instead of creating a new one. With neither class set, only the calling
     * activity is closed.
     */
    public static void goToCurrentActivity(Activity activity) {
        Class<?> target = currentClass != null ? currentClass : mainClass;
        if (target == null) {
            activity.finish();
            return;
        }
        Intent intent = new Intent(activity, target);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
