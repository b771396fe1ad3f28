package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Automatic cash-in registration of a wallet. Blocking: run it off the main thread.
 */
public class AutoCashinService {

    /** Raw answer {errorCode, errorDescription, data{info{bankId, status, …}}}; null when the call fails. */
    public String getAutoCashInInfo(long walletId, String walletUserId, String phoneNumber) {
        try {
            JSONObject body = new JSONObject()
                    .put("walletId", walletId)
                    .put("walletUserId", walletUserId)
                    .put("phoneNumber", phoneNumber);
            return Common.post(new Url("autoCashin/getAutoCashInInfo").getUrl(), body, "walletId", "walletUserId", "phoneNumber");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Status 1: cash in amount from the linked account whenever the balance falls under minWallet;
     * status 0: stop. Raw answer with data{info}; null when the call fails.
     */
    public String registerAutoCashIn(String cardNumber, long minWallet, long amount, int status) {
        try {
            JSONObject body = new JSONObject().put("cardNumber", cardNumber).put("minWallet", minWallet)
                    .put("amount", amount).put("status", status);
            return Common.post(new Url("autoCashin/registerAutoCashIn").getUrl(), body, "cardNumber", "minWallet", "amount", "status");
        } catch (JSONException e) {
            return null;
        }
    }
}
