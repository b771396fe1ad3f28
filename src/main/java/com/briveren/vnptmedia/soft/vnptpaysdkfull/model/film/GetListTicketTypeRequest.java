/*
 * Adds the session id, as a string, to the shared film fields; a session id taken from
 * SessionResult is a long and must be converted first, e.g. with String.valueOf.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** get_list_ticket_type: the ticket types of a session. */
public class GetListTicketTypeRequest extends FilmRequest {
    private String sessionId;

    public GetListTicketTypeRequest(String action, String version, String partnerId, String serviceCode,
                                    String sessionId, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
