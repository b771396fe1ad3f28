/*
 * Adds the session id, as a string, to the shared film fields for get_seat_data; the value is
 * stored as given, with no check that it is numeric.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** get_seat_data: the seat map of a session. */
public class GetSeatDataRequest extends FilmRequest {
    private String sessionId;

    public GetSeatDataRequest(String action, String version, String partnerId, String serviceCode,
                              String sessionId, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
