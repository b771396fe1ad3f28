package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.ListWalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bank accounts linked to a wallet. Blocking: run it off the main thread.
 */
public class WalletBankCustomService {

    /**
     * Linked accounts of the wallet, narrowed by bankId and accountNumber when they are not 0 / "",
     * of the given type. errorCode "00" with listWalletBankAccount; null when the call fails.
     */
    public ListWalletBankCustom getListWalletData(long walletId, long bankId, String accountNumber, int type) {
        try {
            JSONObject body = new JSONObject()
                    .put("walletId", walletId)
                    .put("bankId", bankId)
                    .put("accountNumber", accountNumber)
                    .put("type", type);
            String result = Common.post(new Url("walletBank/getListWalletBankAccount").getUrl(), body, "walletId", "bankId", "accountNumber", "type");
            return Common.fromJson(result, ListWalletBankCustom.class);
        } catch (JSONException e) {
            return null;
        }
    }

    /** Links the account or card number at the bank: raw answer with data = the linked account (masked). */
    public String linkBank(String bankCode, String cardNumber) {
        try {
            JSONObject body = new JSONObject().put("bankCode", bankCode).put("cardNumber", cardNumber);
            return Common.post(new Url("walletBank/linkBank").getUrl(), body, "bankCode", "cardNumber");
        } catch (JSONException e) {
            return null;
        }
    }

    /** Moves amount to the linked account, confirmed by the PIN: data{transactionId, fee, remainBalance}. */
    public String cashOut(String cardNumber, long amount, String pin) {
        try {
            JSONObject body = new JSONObject().put("cardNumber", cardNumber).put("amount", amount).put("pin", pin);
            return Common.post(new Url("walletBank/cashOut").getUrl(), body, "cardNumber", "amount", "pin");
        } catch (JSONException e) {
            return null;
        }
    }
}
