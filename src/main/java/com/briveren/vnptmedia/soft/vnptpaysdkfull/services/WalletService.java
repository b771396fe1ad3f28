package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.content.Context;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet debits and eKYC registration. Blocking calls: run them off the main thread.
 */
public class WalletService {

    /**
     * Debits the wallet for an order after its OTP. The answer has the shape of a transaction
     * status (errorCode "00" = paid, "98" = pending); null when the call fails.
     */
    public CheckTransactionStatusResponseV2 coreAppDebitDiscountWithOtp(CoreAppDebitRequestWithOtp request) {
        String result = Common.post(new Url("payment/coreAppDebitDiscountWithOtp").getUrl(), Common.toJson(request),
                "otpId", "merchantOrderId", "otp", "tokenRefresh", "deviceInfo");
        return Common.fromJson(result, CheckTransactionStatusResponseV2.class);
    }

    /**
     * Opens an eKYC registration for the logged-in user. Returns the raw answer
     * {errorCode, errorDescription, data{transactionId, vnptItApiAccessKey, vnptItTokenId,
     * vnptItTokenKey}}, or null when the call fails.
     */
    public String registerEkyc() {
        Context context = CustomApplication.getApplication();
        SessionManager sessionManager = SessionManager.getInstance(context);
        try {
            JSONObject body = new JSONObject()
                    .put("walletUserId", sessionManager.getWalletUserId())
                    .put("phoneNumber", sessionManager.getPhoneNumber());
            return Common.post(new Url("ekyc/register").getUrl(), body, "walletUserId", "phoneNumber");
        } catch (JSONException e) {
            return null;
        }
    }
}
