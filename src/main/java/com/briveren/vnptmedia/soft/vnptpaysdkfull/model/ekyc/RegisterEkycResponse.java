/*
 * Holds the error code and the registration data of an eKYC answer; it has no setters, so only
 * deserialization fills its fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

/** Answer of the eKYC registration (wallet envelope). */
public class RegisterEkycResponse implements Serializable {
    private String errorCode;
    private RegisterEkycResponseData data;

    public String getErrorCode() {
        return errorCode;
    }

    public RegisterEkycResponseData getData() {
        return data;
    }
}
