package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr;

import java.io.Serializable;

/**
 * Check of a public-service (HCC) QR code: the amount to pay, as digits.
 */
public class CheckQrCodeHccResponse implements Serializable {
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }
}
