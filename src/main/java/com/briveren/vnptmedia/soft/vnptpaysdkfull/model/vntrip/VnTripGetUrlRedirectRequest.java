/*
 * Request body used to fetch the VnTrip redirect address. Four fields are fixed by the
 * constructor, and secureCode is added later through its setter.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip;

import java.io.Serializable;

public class VnTripGetUrlRedirectRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    /**
     * The constructor does not set this, so it stays null until setSecureCode is called.
     */
    private String secureCode;

    /**
     * All four arguments are Strings, so their order is not checked by the compiler.
     */
    public VnTripGetUrlRedirectRequest(String action, String version, String partnerId, String serviceCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
