/*
 * Base of the film requests: each subclass calls this constructor with the five shared strings and
 * adds its own fields, and secureCode is the only value settable afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import org.codehaus.jackson.annotate.JsonAutoDetect;

import java.io.Serializable;

/**
 * Fields every film gateway request carries; FilmServiceCommon signs the first four and sets
 * secureCode. Serialized with Jackson 1.x, fields included.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class FilmRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String secureCode;

    public FilmRequest(String action, String version, String partnerId, String serviceCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.secureCode = secureCode;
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

    /**
     * There is no getter for secureCode, so only field access reads it during serialization; set
     * it last, after every other field holds its final value.
     */
    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
