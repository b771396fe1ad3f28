package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import java.io.Serializable;

/** A prepaid card bought: serial, PIN and expiry, as the gateway returns them in responseData. */
public class CardDetail implements Serializable {
    private String serial;
    private String pinCode;
    private String expiredDate;

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }
}
