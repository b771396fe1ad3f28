/*
 * Wraps the list of seats ordered, keeping the list it is given; CreateOrderFilmInput nests it as
 * booking_data.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;
import java.util.List;

/** booking_data of an order: the seats taken. */
public class BookingDataInput implements Serializable {
    private List<SeatOrderInput> seats;

    public BookingDataInput(List<SeatOrderInput> seats) {
        this.seats = seats;
    }

    public List<SeatOrderInput> getSeats() {
        return seats;
    }
}
