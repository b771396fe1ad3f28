package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;

/**
 * Started after a sign-up: the new account may reach the notification server a little after the
 * first token update, so the saved Firebase token is sent again for the phone number after a wait.
 */
public class TimerThread extends Thread {
    private static final String TAG = "TimerThread";
    private static final long DELAY = 60 * 1000;
    private final String mMsisdn;

    public TimerThread(String msisdn) {
        mMsisdn = msisdn;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY);
            String token = new SessionManager(CustomApplication.getApplication()).getFireBaseToken();
            if (token != null && !token.equals("")) {
                new NotificationService().updateFireBaseToken(mMsisdn, token);
            }
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
        }
    }
}
