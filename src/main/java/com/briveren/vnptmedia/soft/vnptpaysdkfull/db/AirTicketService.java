package com.briveren.vnptmedia.soft.vnptpaysdkfull.db;

import java.io.Serializable;

/**
 * A booked flight ticket: its booking code, departure time and outbound flight (JSON of
 * OutboundObject).
 */
public class AirTicketService implements Serializable {
    private String bookingcode;
    private String departTime;
    private String outBound;

    public String getBookingcode() {
        return bookingcode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getOutBound() {
        return outBound;
    }
}
