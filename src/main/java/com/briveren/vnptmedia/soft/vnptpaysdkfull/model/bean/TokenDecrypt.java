package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean;

/**
 * Claims read from the body of the login token (a JWT), filled by Gson: exp is the expiry and iat
 * the issue time, both in seconds since the epoch.
 */
public class TokenDecrypt {
    private long exp;
    private long iat;

    public long getExp() {
        return exp;
    }

    public long getIat() {
        return iat;
    }
}
