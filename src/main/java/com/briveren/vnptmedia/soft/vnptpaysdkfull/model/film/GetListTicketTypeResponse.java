/*
 * Holds the error code and the ticket type data of the answer; check errorCode before reading the
 * data, since nothing here guards against a missing payload.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** Answer of get_list_ticket_type (film envelope; errorCode "101" = success). */
public class GetListTicketTypeResponse implements Serializable {
    private String errorCode;
    private GetListTicketTypeData getListTicketTypeResponse;

    public String getErrorCode() {
        return errorCode;
    }

    public GetListTicketTypeData getGetListTicketTypeResponse() {
        return getListTicketTypeResponse;
    }
}
