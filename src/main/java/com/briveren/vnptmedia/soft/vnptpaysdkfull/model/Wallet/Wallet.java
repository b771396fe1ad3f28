package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/**
 * The wallet of the signed-in user. walletLevel, status and numberTimeLinkbank have no getter:
 * SessionManager.createLoginSession reads them from this object's Gson tree.
 */
public class Wallet implements Serializable {
    private long id;
    private String walletLevel;
    private int status;
    private int numberTimeLinkbank;

    public long getId() {
        return id;
    }
}
