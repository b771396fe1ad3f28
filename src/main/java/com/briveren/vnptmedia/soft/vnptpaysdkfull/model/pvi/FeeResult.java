package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi;

/**
 * Insurance fee quote: errorCode "00" with the fee.
 */
public class FeeResult {
    private String errorCode;
    private int feeValue;

    public String getErrorCode() {
        return errorCode;
    }

    public int getFeeValue() {
        return feeValue;
    }
}
