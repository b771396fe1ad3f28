package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

/** The OTP the server issued, read from a wallet-user response. */
public class OtpItem implements Serializable {
    private String otpId;

    public String getOtpId() {
        return otpId;
    }
}
