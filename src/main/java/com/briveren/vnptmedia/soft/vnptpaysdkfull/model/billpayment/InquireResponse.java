package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment;

import java.io.Serializable;

/** Answer of a VNPT bill inquiry: the customer found for the code entered. */
public class InquireResponse implements Serializable {
    private String customerId;
    private String customerName;
    private String description;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }
}
