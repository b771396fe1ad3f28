/*
 * One flight of a leg as Jackson 1.x reads it from the search answer, with private fields filled
 * directly and extra keys ignored; InboundObject and OutboundObject hold lists of these.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;

/** One flight of a leg; times are "yyyy-MM-ddTHH:mm:ss". */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SegmentsObject implements Serializable {
    private String airline;
    private String flightNo;
    private String ticketClass;
    /**
     * Times stay strings. A date format that parses them must quote the T as a literal separator.
     */
    private String departureTime;
    private String arriveTime;
    /**
     * AirportObject must be Serializable too, or serializing a segment with airports set fails.
     */
    private AirportObject departure;
    private AirportObject arrive;

    public String getAirline() {
        return airline;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getTicketClass() {
        return ticketClass;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public AirportObject getDeparture() {
        return departure;
    }

    public AirportObject getArrive() {
        return arrive;
    }
}
