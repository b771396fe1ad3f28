/*
 * First step of a card payment to a local bank. Only secureCode has a setter, so the other fields
 * come in only through deserialization or reflection. The OTP step, InitLocalWithOtpRequestV2,
 * carries the same order id and card fields again.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Local-bank payment with a card, first step (the bank then sends an OTP).
 */
public class InitLocalWithCardRequestV2 implements Serializable {
    private String firstTime;
    private String merchantOrderId;
    private String paymentType;
    private String cardName;
    private String cardNumber;
    private String accountNumber;
    private String identifier;
    private String expireDate;
    private String createDate;
    /**
     * Null until setSecureCode is called; it is the only field that can change after the object is
     * built.
     */
    private String secureCode;

    public String getFirstTime() {
        return firstTime;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getPaymentType() {
        return paymentType;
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

    public String getIdentifier() {
        return identifier;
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

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
