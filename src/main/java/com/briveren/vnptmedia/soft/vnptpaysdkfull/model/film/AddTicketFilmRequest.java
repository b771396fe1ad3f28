/*
 * Extends the common film request with the ticket selection for add_ticket, passing the five
 * shared fields up to FilmRequest and keeping the AddTicketFilmInput it is given.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** add_ticket: the ticket types and counts chosen for a session. */
public class AddTicketFilmRequest extends FilmRequest {
    private AddTicketFilmInput addTicketInput;

    public AddTicketFilmRequest(String action, String version, String partnerId, String serviceCode,
                                AddTicketFilmInput addTicketInput, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.addTicketInput = addTicketInput;
    }

    public AddTicketFilmInput getAddTicketInput() {
        return addTicketInput;
    }
}
