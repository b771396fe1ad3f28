package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** Seat map of a bus trip. */
public class Data implements Serializable {
    private int totalAvailableSeats;

    public int getTotalAvailableSeats() {
        return totalAvailableSeats;
    }
}
