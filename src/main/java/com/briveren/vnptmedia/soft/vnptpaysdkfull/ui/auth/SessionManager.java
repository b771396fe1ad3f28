package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session store of the SDK, kept in its own SharedPreferences file. One instance per process,
 * bound to the application context, so any Context may be passed to getInstance.
 */
public class SessionManager {
    private static final String PREF_NAME = "vnptpay_session";
    private static final String KEY_IS_LOGIN = "IS_LOGIN";
    private static final String KEY_TOKEN = "TOKEN_KEY";
    private static final String KEY_BALANCE_NO_PREPAID = "BALANCE_NO_PREPAID";

    private static SessionManager instance;
    private final SharedPreferences pref;

    private SessionManager(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

    /**
     * Only the flag changes; the token and the profile stay stored.
     */
    public void setLogin(boolean isLogin) {
        pref.edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    /**
     * Empty until a login stores a token.
     */
    public String getTokenKey() {
        return pref.getString(KEY_TOKEN, "");
    }

    /**
     * Balance without the prepaid card, as the server sends it (a number in a string).
     */
    public String getBalanceNoPrepaid() {
        return pref.getString(KEY_BALANCE_NO_PREPAID, "0");
    }

    /**
     * Clears the whole session: login flag, token and every stored value.
     */
    public void logout() {
        pref.edit().clear().apply();
    }
}
