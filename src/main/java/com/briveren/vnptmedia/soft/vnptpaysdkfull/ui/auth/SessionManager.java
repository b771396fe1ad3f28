package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;

/**
 * Session store of the SDK, kept in its own SharedPreferences file. One instance per process,
 * bound to the application context, so any Context may be passed to getInstance.
 */
public class SessionManager {
    private static final String PREF_NAME = "vnptpay_session";
    private static final String KEY_IS_LOGIN = "IS_LOGIN";
    private static final String KEY_TOKEN = "TOKEN_KEY";
    private static final String KEY_BALANCE = "BALANCE";
    private static final String KEY_BALANCE_NO_PREPAID = "BALANCE_NO_PREPAID";
    private static final String KEY_PASSWORD = "PASSWORD";
    private static final String KEY_WALLET_USER_ID = "WALLET_USER_ID";
    private static final String KEY_WALLET_ID = "WALLET_ID";
    private static final String KEY_USERNAME = "USERNAME";
    private static final String KEY_PHONE = "PHONE_NUMBER";
    private static final String KEY_EMAIL = "EMAIL";
    private static final String KEY_ID_NUMBER = "ID_NUMBER";
    private static final String KEY_ADDRESS = "ADDRESS";
    private static final String KEY_SEX = "SEX";
    private static final String KEY_DOB = "DOB";
    private static final String KEY_AVATAR_URL = "AVATAR_URL";
    private static final String KEY_VERIFY_ID_NUMBER = "VERIFY_ID_NUMBER";
    private static final String KEY_VERIFY_EMAIL_STATUS = "VERIFY_EMAIL_STATUS";
    private static final String KEY_WALLET_LEVEL = "WALLET_LEVEL";
    private static final String KEY_STATUS = "STATUS";
    private static final String KEY_KYC_STATUS = "KYC_STATUS";
    private static final String KEY_EKYC_SUCCESS = "EKYC_SUCCESS";
    private static final String KEY_CUSTOMER_INFO_ID = "CUSTOMER_INFO_ID";
    private static final String KEY_NUMBER_TIME_LINKBANK = "NUMBER_TIME_LINKBANK";
    private static final String KEY_PREPAID_CARD_NUMBER = "PREPAID_CARD_NUMBER";
    private static final String KEY_IS_PIN = "IS_PIN";
    private static final String KEY_IS_FINGER = "IS_FINGER";
    private static final String KEY_AVATAR_PATH = "AVATAR_PATH_";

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

    /**
     * Stores a login answer: the token, the password typed (or reused), the user's profile, the
     * wallet and the balances of its accounts (the balance is their sum; account type 1 is the
     * balance without the prepaid card). The fields that no screen reads from the models (date of
     * birth, avatar, wallet level and states) are taken by name from the same objects.
     */
    public void createLoginSession(WalletUser walletUser, WalletInfor walletInfor, String tokenRefresh, String password) {
        Gson gson = new Gson();
        JsonObject user = gson.toJsonTree(walletUser).getAsJsonObject();
        JsonObject wallet = walletInfor.getWallet() == null ? new JsonObject()
                : gson.toJsonTree(walletInfor.getWallet()).getAsJsonObject();
        SharedPreferences.Editor editor = pref.edit()
                .putBoolean(KEY_IS_LOGIN, true)
                .putString(KEY_TOKEN, tokenRefresh)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_WALLET_USER_ID, String.valueOf(walletUser.getId()))
                .putString(KEY_USERNAME, walletUser.getName())
                .putString(KEY_PHONE, walletUser.getPhoneNumber())
                .putString(KEY_EMAIL, walletUser.getEmail())
                .putString(KEY_ID_NUMBER, walletUser.getIdNumber())
                .putString(KEY_ADDRESS, walletUser.getAddress())
                .putString(KEY_SEX, walletUser.getSex() == 0 ? "Nữ" : "Nam")
                .putString(KEY_DOB, text(user, "dob"))
                .putString(KEY_AVATAR_URL, text(user, "avatarUrl"))
                .putInt(KEY_VERIFY_EMAIL_STATUS, number(user, "verifyEmailStatus"))
                .putInt(KEY_KYC_STATUS, number(user, "kycStatus"))
                .putBoolean(KEY_EKYC_SUCCESS, number(user, "kycStatus") == 1)
                .putInt(KEY_CUSTOMER_INFO_ID, number(user, "customerInfoId"))
                .putString(KEY_WALLET_LEVEL, text(wallet, "walletLevel"))
                .putInt(KEY_STATUS, number(wallet, "status"))
                .putInt(KEY_NUMBER_TIME_LINKBANK, number(wallet, "numberTimeLinkbank"));
        if (walletUser.getVerifyIdNumber() != null) {
            editor.putInt(KEY_VERIFY_ID_NUMBER, walletUser.getVerifyIdNumber());
        }
        if (walletInfor.getWallet() != null) {
            editor.putLong(KEY_WALLET_ID, walletInfor.getWallet().getId());
        }
        if (walletInfor.getWalletAccount() != null) {
            long balance = 0;
            for (WalletAccount account : walletInfor.getWalletAccount()) {
                balance += account.getAvailableBalance();
                if (account.getAccountType() == 1) {
                    editor.putString(KEY_BALANCE_NO_PREPAID, "" + account.getAvailableBalance());
                }
            }
            editor.putString(KEY_BALANCE, "" + balance);
        }
        editor.apply();
    }

    private static String text(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject object, String name) {
        JsonElement e = object.get(name);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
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

    public void setToken(String token) {
        pref.edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * Total balance of the wallet's accounts, as a number in a string ("0" before any login).
     */
    public String getBalance() {
        return pref.getString(KEY_BALANCE, "0");
    }

    public void setBalance(String balance) {
        pref.edit().putString(KEY_BALANCE, balance).apply();
    }

    /**
     * Balance without the prepaid card, as the server sends it (a number in a string).
     */
    public String getBalanceNoPrepaid() {
        return pref.getString(KEY_BALANCE_NO_PREPAID, "0");
    }

    public void setBalanceNoPrepaid(String balance) {
        pref.edit().putString(KEY_BALANCE_NO_PREPAID, balance).apply();
    }

    public String getPassword() {
        return pref.getString(KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        pref.edit().putString(KEY_PASSWORD, password).apply();
    }

    public String getWalletUserId() {
        return pref.getString(KEY_WALLET_USER_ID, "");
    }

    public long getWalletId() {
        return pref.getLong(KEY_WALLET_ID, 0);
    }

    public String getUsername() {
        return pref.getString(KEY_USERNAME, "");
    }

    public void setUserName(String name) {
        pref.edit().putString(KEY_USERNAME, name).apply();
    }

    /**
     * Empty when no user has logged in on this device.
     */
    public String getPhoneNumber() {
        return pref.getString(KEY_PHONE, "");
    }

    public String getEmail() {
        return pref.getString(KEY_EMAIL, "");
    }

    public String getIdNumber() {
        return pref.getString(KEY_ID_NUMBER, "");
    }

    public void setIdNumber(String idNumber) {
        pref.edit().putString(KEY_ID_NUMBER, idNumber).apply();
    }

    public String getAddress() {
        return pref.getString(KEY_ADDRESS, "");
    }

    /**
     * "Nam" or "Nữ".
     */
    public String getSex() {
        return pref.getString(KEY_SEX, "");
    }

    public void setSex(String sex) {
        pref.edit().putString(KEY_SEX, sex).apply();
    }

    public String getDob() {
        return pref.getString(KEY_DOB, "");
    }

    public String getAvatarUrl() {
        return pref.getString(KEY_AVATAR_URL, "");
    }

    /**
     * 1 when the id number is verified, 0 otherwise.
     */
    public Integer getVerifyIdNumber() {
        return pref.getInt(KEY_VERIFY_ID_NUMBER, 0);
    }

    public void setVerifyIdNumber(Integer verifyIdNumber) {
        pref.edit().putInt(KEY_VERIFY_ID_NUMBER, verifyIdNumber == null ? 0 : verifyIdNumber).apply();
    }

    /**
     * 0 while the email is not activated.
     */
    public int getVerifyEmailStatus() {
        return pref.getInt(KEY_VERIFY_EMAIL_STATUS, 0);
    }

    /**
     * Level of the wallet ("1" to "5"), empty before any login.
     */
    public String getWalletLevel() {
        return pref.getString(KEY_WALLET_LEVEL, "");
    }

    /**
     * 1 when the wallet is active.
     */
    public int getStatus() {
        return pref.getInt(KEY_STATUS, 0);
    }

    public int getKycStatus() {
        return pref.getInt(KEY_KYC_STATUS, 0);
    }

    public boolean isEkycSuccess() {
        return pref.getBoolean(KEY_EKYC_SUCCESS, false);
    }

    public int getCustomerInfoId() {
        return pref.getInt(KEY_CUSTOMER_INFO_ID, 0);
    }

    public int getNumberTimeLinkbank() {
        return pref.getInt(KEY_NUMBER_TIME_LINKBANK, 0);
    }

    public String getPrepaidCardNumber() {
        return pref.getString(KEY_PREPAID_CARD_NUMBER, "");
    }

    public void setPrepaidCardNumber(String cardNumber) {
        pref.edit().putString(KEY_PREPAID_CARD_NUMBER, cardNumber).apply();
    }

    public boolean isPin() {
        return pref.getBoolean(KEY_IS_PIN, false);
    }

    public void setPin(boolean isPin) {
        pref.edit().putBoolean(KEY_IS_PIN, isPin).apply();
    }

    public boolean isFingerSet() {
        return pref.getBoolean(KEY_IS_FINGER, false);
    }

    /**
     * True once the user has an avatar picture of his own, stored under VNPTPAY/Avatar/userId.
     */
    public boolean isFirstTimeChangeAvatar(String userId) {
        return !getAvatarExternalPath(userId).isEmpty();
    }

    /**
     * File name of that picture, empty when there is none.
     */
    public String getAvatarExternalPath(String userId) {
        return pref.getString(KEY_AVATAR_PATH + userId, "");
    }

    /**
     * Clears the whole session: login flag, token and every stored value.
     */
    public void logout() {
        pref.edit().clear().apply();
    }
}
