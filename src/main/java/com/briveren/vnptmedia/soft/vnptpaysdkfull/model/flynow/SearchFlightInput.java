/*
 * Built once by the constructor and never changed. Gson turns its fields, named as they stand,
 * into the search JSON, so renaming a field changes the key the server receives.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/**
 * What a flight search asks for: airline (flightCode, "" = all), airports, dates, passengers and
 * whether it is a round trip.
 */
public class SearchFlightInput implements Serializable {
    private String flightCode;
    private String departureCode;
    private String arrivalCode;
    private String departTime;
    private String returnTime;
    /**
     * Passenger counts by age band, written by Gson as JSON numbers; nothing here checks their
     * range.
     */
    private int adult;
    private int children;
    private int infant;
    private boolean roundTrip;

    /**
     * Takes all nine values by position, several of them adjacent Strings. Swapping departureCode
     * and arrivalCode still compiles and searches the reverse route.
     */
    public SearchFlightInput(String flightCode, String departureCode, String arrivalCode, String departTime,
                             String returnTime, int adult, int children, int infant, boolean roundTrip) {
        this.flightCode = flightCode;
        this.departureCode = departureCode;
        this.arrivalCode = arrivalCode;
        this.departTime = departTime;
        this.returnTime = returnTime;
        this.adult = adult;
        this.children = children;
        this.infant = infant;
        this.roundTrip = roundTrip;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getReturnTime() {
        return returnTime;
    }
}
