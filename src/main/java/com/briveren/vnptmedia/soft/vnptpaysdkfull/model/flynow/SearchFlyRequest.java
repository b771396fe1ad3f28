/*
 * Envelope of a flight search, serialized whole by Gson in FlightServiceCommon.searchFlight. That
 * method rewrites the key searchFlightInput to data after Gson runs, so renaming this field breaks
 * the rewrite.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/** search_flights request; the input goes out under the key "data". */
public class SearchFlyRequest implements Serializable {
    /**
     * These four names are also passed as plain strings to Common.post, so their JSON keys must
     * keep these exact names.
     */
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String requestTime;
    private SearchFlightInput searchFlightInput;
    private String secureCode;

    public SearchFlyRequest(String action, String version, String partnerId, String serviceCode, String requestTime,
                            SearchFlightInput searchFlightInput, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.requestTime = requestTime;
        this.searchFlightInput = searchFlightInput;
        this.secureCode = secureCode;
    }

    public SearchFlightInput getSearchFlightInput() {
        return searchFlightInput;
    }
}
