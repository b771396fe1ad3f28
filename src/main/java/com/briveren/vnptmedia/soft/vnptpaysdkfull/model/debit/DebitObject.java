package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit;

import java.io.Serializable;

/** responseData of a paid debit: the wallet transaction and the partner's answer as a JSON string. */
public class DebitObject implements Serializable {
    private String transactionId;
    private String responseData;

    public String getTransactionId() {
        return transactionId;
    }

    public String getResponseData() {
        return responseData;
    }
}
