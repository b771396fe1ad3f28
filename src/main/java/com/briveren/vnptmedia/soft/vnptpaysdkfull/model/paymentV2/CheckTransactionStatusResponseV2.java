package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

/**
 * Payment status poll: errorCode "00" means answered; status "2" paid, "98" pending, "0"/"1" not
 * yet known, other values failed. responseData is the service's own JSON result.
 */
public class CheckTransactionStatusResponseV2 implements Serializable {
    private String errorCode;
    private String status;
    private String transactionId;
    private String responseData;

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getResponseData() {
        return responseData;
    }
}
