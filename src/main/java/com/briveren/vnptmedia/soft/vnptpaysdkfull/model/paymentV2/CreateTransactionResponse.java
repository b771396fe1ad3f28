package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Answer of createTransaction: errorCode "00" gives the order (merchantOrderId) and the gateway page
 * to open (urlRedirect).
 */
public class CreateTransactionResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String merchantOrderId;
    private String urlRedirect;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getUrlRedirect() {
        return urlRedirect;
    }
}
