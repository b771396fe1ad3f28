package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

/**
 * The auto cash-in registration: the linked bank (id, code, masked number), the balance under which
 * it cashes in (minWallet), the amount and its status (1 = registered).
 */
public class AutoCashinInfo implements Serializable {
    private long bankId;
    private int status;
    private String bankCode;
    private String cardNumber;
    private long minWallet;
    private long amount;

    public String getBankCode() {
        return bankCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public long getMinWallet() {
        return minWallet;
    }

    public long getAmount() {
        return amount;
    }

    public long getBankId() {
        return bankId;
    }

    public int getStatus() {
        return status;
    }
}
