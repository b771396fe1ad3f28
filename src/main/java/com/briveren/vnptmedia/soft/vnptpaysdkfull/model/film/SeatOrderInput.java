package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** A seat of an order, by its code (e.g. "A1"). */
public class SeatOrderInput implements Serializable {
    private String code;

    public SeatOrderInput(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
