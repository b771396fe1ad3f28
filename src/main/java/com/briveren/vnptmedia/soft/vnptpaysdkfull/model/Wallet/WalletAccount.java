package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/** One account of the wallet; accountType 1 is the main (non-prepaid) account. */
public class WalletAccount implements Serializable {
    private int accountType;
    private long availableBalance;

    public int getAccountType() {
        return accountType;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }
}
