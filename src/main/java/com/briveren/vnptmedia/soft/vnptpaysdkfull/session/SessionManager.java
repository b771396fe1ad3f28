package com.briveren.vnptmedia.soft.vnptpaysdkfull.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Second session store of the SDK: the service configuration (JSON of ConfigServiceResponse) and
 * the Firebase token last registered for a phone number.
 */
public class SessionManager {
    private static final String PREF_NAME = "vnptpay_config";
    private static final String KEY_CONFIG_SERVICE = "CONFIG_SERVICE";
    private static final String KEY_FIREBASE_MSISDN = "FIREBASE_MSISDN";
    private static final String KEY_FIREBASE_TOKEN = "FIREBASE_TOKEN";
    private static final String KEY_CHANGE_FIREBASE = "CHANGE_FIREBASE_NOTIFI";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty until a configuration is stored.
     */
    public String getConfigService() {
        return pref.getString(KEY_CONFIG_SERVICE, "");
    }

    public void setConfigService(String configService) {
        pref.edit().putString(KEY_CONFIG_SERVICE, configService).apply();
    }

    /**
     * Null until a token was registered for a phone number.
     */
    public String getFireBaseMsisdn() {
        return pref.getString(KEY_FIREBASE_MSISDN, null);
    }

    public String getFireBaseToken() {
        return pref.getString(KEY_FIREBASE_TOKEN, "");
    }

    /**
     * True once the server accepted the token of the stored phone number.
     */
    public boolean isChangeFirebaseNotifi() {
        return pref.getBoolean(KEY_CHANGE_FIREBASE, false);
    }

    /**
     * Records the phone number the token was sent for; the token is then not yet confirmed.
     */
    public void createFireBaseTokenSession(String msisdn, String token) {
        pref.edit().putString(KEY_FIREBASE_MSISDN, msisdn).putString(KEY_FIREBASE_TOKEN, token)
                .putBoolean(KEY_CHANGE_FIREBASE, false).apply();
    }

    public void setChangeSuccess() {
        pref.edit().putBoolean(KEY_CHANGE_FIREBASE, true).apply();
    }
}
