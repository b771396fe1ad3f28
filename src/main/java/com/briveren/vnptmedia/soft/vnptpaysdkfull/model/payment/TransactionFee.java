/*
 * One row of the limit table. Nothing here sets the fields, so they come only from a mapper or
 * deserialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * Daily limits of one wallet level ("1".."5") and account type; for cash in/out also per bank.
 */
public class TransactionFee implements Serializable {
    /**
     * A long, unlike the int limits; it stays 0 when the answer leaves it out.
     */
    private long bankId;
    private int walletAccountType;
    private String walletLevel;
    /**
     * The daily maxima are ints, so each is capped at Integer.MAX_VALUE, 2147483647.
     */
    private int maxPaymentPerDay;
    private int maxTransferPerDay;
    private int maxCashInPerDay;
    private int maxCashOutPerDay;

    public long getBankId() {
        return bankId;
    }

    public int getWalletAccountType() {
        return walletAccountType;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public int getMaxPaymentPerDay() {
        return maxPaymentPerDay;
    }

    public int getMaxTransferPerDay() {
        return maxTransferPerDay;
    }

    public int getMaxCashInPerDay() {
        return maxCashInPerDay;
    }

    public int getMaxCashOutPerDay() {
        return maxCashOutPerDay;
    }
}
