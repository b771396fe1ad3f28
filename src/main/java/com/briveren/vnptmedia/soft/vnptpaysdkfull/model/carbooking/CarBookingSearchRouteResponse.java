/*
 * Holds the partner's answer as received, with one Datum per route found. The class has no
 * setters, so a key missing from the answer leaves its field null, and data should be null-checked
 * before use.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

/** Answer of the bus route search (partner envelope; responseCode "101" = success). */
public class CarBookingSearchRouteResponse implements Serializable {
    private String responseCode;
    private String errorDescFromPartner;
    private List<Datum> data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public List<Datum> getData() {
        return data;
    }
}
