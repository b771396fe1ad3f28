/*
 * Wraps the list of ticket types of a session; result stays null, not empty, if the answer lacks a
 * result array.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.ArrayList;

/** getListTicketTypeResponse: the ticket types of the session. */
public class GetListTicketTypeData implements Serializable {
    private ArrayList<GetListTicketTypeResult> result;

    public ArrayList<GetListTicketTypeResult> getResult() {
        return result;
    }
}
