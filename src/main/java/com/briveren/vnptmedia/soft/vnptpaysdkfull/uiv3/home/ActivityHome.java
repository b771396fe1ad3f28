package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home;

import android.content.Intent;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.MainActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;

/**
 * SDK home: the home screen of ui.main under the name the other screens return to, with the
 * sign-out its profile tab asks of it.
 */
public class ActivityHome extends MainActivity {

    /**
     * Clears the whole session and opens the login screen in place of home.
     */
    public void signOut() {
        if (VnptPaySdkManager.getInstance() != null) {
            VnptPaySdkManager.getInstance().quit();
        } else {
            SessionManager.getInstance(this).logout();
        }
        Intent intent = new Intent(this, LoginInputPhoneWithFragment.class);
        intent.putExtra("action", "LOGIN_V3");
        startActivity(intent);
        finish();
    }
}
