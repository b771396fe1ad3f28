package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;

/** A bank account linked to the wallet: the bank's code and the card or account number. */
public class WalletBankCustom implements Serializable {
    private String code;
    private String cardNumber;

    public String getCode() {
        return code;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
