package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2;

import java.io.Serializable;

public class CreateTransactionResponse implements Serializable {
    private String merchantOrderId;

    public String getMerchantOrderId() {
        return merchantOrderId;
    }
}
