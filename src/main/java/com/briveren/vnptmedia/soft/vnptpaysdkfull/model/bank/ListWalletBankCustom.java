package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank;

import java.io.Serializable;
import java.util.List;

/** Answer of getListWalletBankAccount: the bank accounts linked to the wallet. */
public class ListWalletBankCustom implements Serializable {
    private String errorCode;
    private List<WalletBankCustom> listWalletBankAccount;

    public String getErrorCode() {
        return errorCode;
    }

    public List<WalletBankCustom> getListWalletBankAccount() {
        return listWalletBankAccount;
    }
}
