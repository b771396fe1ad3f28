/*
 * Status poll for one order: the constructor takes the order id, and secureCode is set afterwards,
 * so it must be set before the request is sent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

public class CheckTransactionStatusRequestV2 implements Serializable {
    /**
     * Fixed by the constructor, with no setter.
     */
    private String merchantOrderId;
    private String secureCode;

    public CheckTransactionStatusRequestV2(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
