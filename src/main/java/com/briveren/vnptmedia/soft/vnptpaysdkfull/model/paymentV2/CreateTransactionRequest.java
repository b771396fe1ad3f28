/*
 * Order for createTransaction. The constructor fixes the eleven business fields, then
 * setSecureCode and setPaymentAction fill the rest before Gson sends the whole object. Field names
 * are the JSON keys as they stand. The signature has to be computed after every signed field has
 * its final value, including a userId replaced through setUserId.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Order sent whole (Gson) to createTransaction; secureCode signs the other fields but
 * paymentAction.
 */
public class CreateTransactionRequest implements Serializable {
    /**
     * A whole amount as a long; the currency is named separately by currencyCode.
     */
    private long amount;
    private String bankCode;
    private String channelId;
    private String currencyCode;
    private String serviceId;
    private String serviceProviderId;
    private String transactionDetail;
    private String userId;
    private String walletId;
    private String tokenRefresh;
    private String deviceInfo;
    /**
     * Null until setPaymentAction is called; by default Gson leaves null fields out of the JSON,
     * so an unset action sends no key at all.
     */
    private String paymentAction;
    private String secureCode;

    /**
     * Eleven arguments by position, eight of them adjacent Strings; a swap such as serviceId with
     * serviceProviderId still compiles.
     */
    public CreateTransactionRequest(long amount, String bankCode, String channelId, String currencyCode, String serviceId,
                                    String serviceProviderId, String transactionDetail, String userId, String walletId,
                                    String tokenRefresh, String deviceInfo) {
        this.amount = amount;
        this.bankCode = bankCode;
        this.channelId = channelId;
        this.currencyCode = currencyCode;
        this.serviceId = serviceId;
        this.serviceProviderId = serviceProviderId;
        this.transactionDetail = transactionDetail;
        this.userId = userId;
        this.walletId = walletId;
        this.tokenRefresh = tokenRefresh;
        this.deviceInfo = deviceInfo;
    }

    public long getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public String getTransactionDetail() {
        return transactionDetail;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * This is the only setter of a signed field, so call it before computing secureCode, or the
     * signature covers the old user.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getTokenRefresh() {
        return tokenRefresh;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setPaymentAction(String paymentAction) {
        this.paymentAction = paymentAction;
    }

    /**
     * Set this last, once every signed value is final.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
