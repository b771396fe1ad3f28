/*
 * Filled from the check answer. The fields are public, so a mapper can set them directly;
 * feeAmount has no getter and is read as a field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft;

import java.io.Serializable;

/**
 * Recipient and fee returned by the interbank transfer check.
 */
public class CheckActiveFundTransferIbftData implements Serializable {
    public String receiveFullName;
    public String receiveBankCode;
    public String receiveBankName;
    /**
     * Zero when the answer leaves it out, since a primitive long defaults to 0.
     */
    public long feeAmount;

    public String getReceiveFullName() {
        return receiveFullName;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public String getReceiveBankName() {
        return receiveBankName;
    }
}
