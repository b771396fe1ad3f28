package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;
import java.util.List;

/** The data part of a login or user-info answer: the user, the wallet and its accounts. */
public class WalletInfor implements Serializable {
    private WalletUser walletUser;
    private Wallet wallet;
    private List<WalletAccount> walletAccount;

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public List<WalletAccount> getWalletAccount() {
        return walletAccount;
    }
}
