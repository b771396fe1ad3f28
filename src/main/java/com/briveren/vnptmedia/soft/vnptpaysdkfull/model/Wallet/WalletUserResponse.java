package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/** Answer of getUserInfo: the wallet envelope with the user, wallet and accounts as data. */
public class WalletUserResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String tokenRefresh;
    private WalletInfor data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public WalletInfor getData() {
        return data;
    }
}
