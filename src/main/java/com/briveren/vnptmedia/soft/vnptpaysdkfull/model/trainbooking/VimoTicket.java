package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * A ticket already chosen in the booking; matched to seats by ticket id.
 */
public class VimoTicket implements Serializable {
    private long ticketId;

    public VimoTicket(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getTicketId() {
        return ticketId;
    }
}
