package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

/**
 * Answer to the check of a scanned QR code: errorCode "00" when the system issued it and it is still
 * payable, with the amount to pay as digits; otherwise errorDescription tells why.
 */
public class CheckQrCodeHccResponse implements Serializable {
    private String errorCode;
    private String errorDescription;
    private String totalAmount;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
