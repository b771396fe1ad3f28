package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** One departure of a route: its time ("HH:mm", also as hour and minute), fare and trip code. */
public class DepartureTime implements Serializable {
    private String departureTime;
    private int hour;
    private int minute;
    private Fare fare;
    private String tripCode;

    public String getDepartureTime() {
        return departureTime;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public Fare getFare() {
        return fare;
    }

    public String getTripCode() {
        return tripCode;
    }
}
