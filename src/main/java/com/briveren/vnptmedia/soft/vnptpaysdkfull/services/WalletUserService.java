package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet user lookups by phone number. Blocking calls: run them off the main thread.
 */
public class WalletUserService {

    /** The user, wallet and wallet accounts of a phone number; null when the call fails. */
    public WalletUserResponse getUserInfo(String phoneNumber) {
        return Common.fromJson(byPhone("walletUser/getUserInfo", phoneNumber), WalletUserResponse.class);
    }

    /** The name known for a phone number outside the wallet; null when the call fails. */
    public BigDataUserResponse checkInfoBigData(String phoneNumber) {
        return Common.fromJson(byPhone("walletUser/checkInfoBigData", phoneNumber), BigDataUserResponse.class);
    }

    private String byPhone(String path, String phoneNumber) {
        try {
            return Common.post(new Url(path).getUrl(), new JSONObject().put("phoneNumber", phoneNumber), "phoneNumber");
        } catch (JSONException e) {
            return null;
        }
    }
}
