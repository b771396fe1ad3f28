/*
 * Wraps the result object of a confirmed order; result stays null if the answer carries no result
 * field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** confirmOrderResponse of a confirmed order. */
public class ConfirmOrderFilmResponse implements Serializable {
    private ConfirmOrderFilmResult result;

    public ConfirmOrderFilmResult getResult() {
        return result;
    }
}
