/*
 * Second step, after the bank's OTP: it carries the same order id and card fields as
 * InitLocalWithCardRequestV2 plus the OTP, without firstTime, paymentType or identifier.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Local-bank payment, OTP step.
 */
public class InitLocalWithOtpRequestV2 implements Serializable {
    private String merchantOrderId;
    private String cardName;
    private String cardNumber;
    private String accountNumber;
    /**
     * Kept as text, so leading zeros of the code survive.
     */
    private String otp;
    private String expireDate;
    private String createDate;
    private String secureCode;

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOtp() {
        return otp;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getSecureCode() {
        return secureCode;
    }

    /**
     * The only mutator; set the signature once the other fields are final.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
