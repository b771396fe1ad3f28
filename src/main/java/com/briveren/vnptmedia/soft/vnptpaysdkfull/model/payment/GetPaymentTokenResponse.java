package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import java.io.Serializable;

/**
 * The saved card token: accountId is the card or account number, paymentMethod the bank code,
 * token the value a payment by this card sends.
 */
public class GetPaymentTokenResponse implements Serializable {
    private String accountId;
    private String paymentMethod;
    private String token;

    public String getAccountId() {
        return accountId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getToken() {
        return token;
    }
}
