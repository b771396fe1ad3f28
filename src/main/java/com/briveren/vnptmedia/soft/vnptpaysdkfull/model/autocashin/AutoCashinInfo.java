package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

/** The auto cash-in registration: the linked bank and its status (1 = registered). */
public class AutoCashinInfo implements Serializable {
    private long bankId;
    private int status;

    public long getBankId() {
        return bankId;
    }

    public int getStatus() {
        return status;
    }
}
