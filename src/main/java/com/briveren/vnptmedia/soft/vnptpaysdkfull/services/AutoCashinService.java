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
}
