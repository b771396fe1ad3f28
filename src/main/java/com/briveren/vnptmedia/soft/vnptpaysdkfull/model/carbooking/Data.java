package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

/** Seat map of a bus trip: every seat code and the ones already sold. */
public class Data implements Serializable {
    private int totalAvailableSeats;
    private List<String> seats;
    private List<String> takenSeats;

    public int getTotalAvailableSeats() {
        return totalAvailableSeats;
    }

    public List<String> getSeats() {
        return seats;
    }

    public List<String> getTakenSeats() {
        return takenSeats;
    }
}
