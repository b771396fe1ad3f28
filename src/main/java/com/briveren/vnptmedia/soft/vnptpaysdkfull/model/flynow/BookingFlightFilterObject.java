package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/** A choice of the flight filter screen; value is the airline code or ticket class it stands for. */
public class BookingFlightFilterObject implements Serializable {
    private String value;

    public BookingFlightFilterObject(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
