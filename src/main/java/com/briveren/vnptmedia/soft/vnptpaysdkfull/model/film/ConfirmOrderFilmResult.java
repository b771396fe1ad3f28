package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** The confirmed order: the ticket code to show at the cinema and the payment code. */
public class ConfirmOrderFilmResult implements Serializable {
    private String ticket_code;
    private String payment_code;

    public String getTicket_code() {
        return ticket_code;
    }

    public String getPayment_code() {
        return payment_code;
    }
}
