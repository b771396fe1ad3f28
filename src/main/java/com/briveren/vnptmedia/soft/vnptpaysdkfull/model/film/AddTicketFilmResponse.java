/*
 * Holds only the film gateway's error code and its description; it has no field for anything else
 * in the add_ticket answer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** Answer of add_ticket (film envelope; errorCode "101" = success). */
public class AddTicketFilmResponse implements Serializable {
    private String errorCode;
    private String errorDescription;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
