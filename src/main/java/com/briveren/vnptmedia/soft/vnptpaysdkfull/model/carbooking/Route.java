/*
 * Holds one route's details as received. Each DepartureTime carries its own fare and tripCode
 * besides this route-level fare, and duration counts minutes, for example 330 for a trip of 5 h 30
 * min.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;
import java.util.List;

/** A bus route: its stops, fare, vehicle, trip length in minutes and departures. */
public class Route implements Serializable {
    private Place from;
    private Place to;
    private Fare fare;
    private String vehicleType;
    private int duration;
    private List<DepartureTime> departureTimes;

    public Place getFrom() {
        return from;
    }

    public Place getTo() {
        return to;
    }

    public Fare getFare() {
        return fare;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getDuration() {
        return duration;
    }

    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }
}
