package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The prepaid card tied to a wallet. Blocking: run it off the main thread.
 */
public class PrepaidService {

    /** errorCode "00" with data{cardToken, …}; null when the call fails. */
    public PrePaidCardInfoResult getPrepaidCardInfo(long walletId, long walletUserId, String phoneNumber) {
        try {
            JSONObject body = new JSONObject()
                    .put("walletId", walletId)
                    .put("walletUserId", walletUserId)
                    .put("phoneNumber", phoneNumber);
            String result = Common.post(new Url("prepaid/getPrepaidCardInfo").getUrl(), body, "walletId", "walletUserId", "phoneNumber");
            return Common.fromJson(result, PrePaidCardInfoResult.class);
        } catch (JSONException e) {
            return null;
        }
    }
}
