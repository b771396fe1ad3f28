package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

/**
 * Seat state from the seat map: 3 free, 2 being booked, 5 held by this user, 1 and 4 taken.
 */
public class SeatStatus implements Serializable {
    public int Status;
}
