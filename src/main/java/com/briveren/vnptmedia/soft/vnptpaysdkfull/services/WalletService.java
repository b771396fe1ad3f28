package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.content.Context;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wallet debits, transfers and eKYC registration. Blocking calls: run them off the main thread.
 */
public class WalletService {
    private static final String[] IBFT_FIELDS = {"receiveType", "receiveAcc", "receiveBankCode", "transferAmount",
            "transferContent", "pin"};

    /**
     * Moves amount to the wallet of receivePhone, confirmed by the PIN. Raw answer {errorCode,
     * errorDescription, data{transactionId, fee, remainBalance}}; null when the call fails.
     */
    public String transferWallet(String receivePhone, long amount, String content, String pin) {
        try {
            JSONObject body = new JSONObject().put("receivePhone", receivePhone).put("amount", amount)
                    .put("content", content).put("pin", pin);
            return Common.post(new Url("transfer/transferWallet").getUrl(), body, "receivePhone", "amount", "content", "pin");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Checks the account or card of an interbank transfer and the amount: raw answer with
     * data{receiveFullName, receiveBankCode, receiveBankName, feeAmount}; null when the call fails.
     */
    public String checkActiveFundTransferIbft(CheckActiveFundTransferIbftRequest request) {
        return Common.post(new Url("ibft/checkActiveFundTransferIbft").getUrl(), Common.toJson(request),
                java.util.Arrays.copyOf(IBFT_FIELDS, 5));
    }

    /** Makes a checked interbank transfer: raw answer with data{transactionId, fee, remainBalance}. */
    public String transferIbft(TransferIbftRequest request) {
        return Common.post(new Url("ibft/transferIbft").getUrl(), Common.toJson(request), IBFT_FIELDS);
    }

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
