/*
 * Uses the same envelope as the route search answer, but data holds a single seat map rather than
 * a list. A key missing from the answer leaves its field null.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** Answer of the seat map request (partner envelope; responseCode "101" = success). */
public class GetSeatMapResponse implements Serializable {
    private String responseCode;
    private String errorDescFromPartner;
    private Data data;

    public String getResponseCode() {
        return responseCode;
    }

    public String getErrorDescFromPartner() {
        return errorDescFromPartner;
    }

    public Data getData() {
        return data;
    }
}
