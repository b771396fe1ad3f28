package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** Answer of confirm_order, as carried in a debit's responseData. */
public class ConfirmOrderFilmInputResponse implements Serializable {
    private ConfirmOrderFilmResponse confirmOrderResponse;

    public ConfirmOrderFilmResponse getConfirmOrderResponse() {
        return confirmOrderResponse;
    }
}
