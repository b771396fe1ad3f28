/*
 * Holds one flight offer read with Jackson, which fills the fields directly and skips unknown
 * keys. It also offers ready-made comparators for sorting a result list by airline, departure
 * time, arrival time or total amount, each ascending and descending. Every descending comparator
 * is built by reverse from its ascending partner, so changing an ascending order changes both.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One ticket found: airline, departure and arrival times ("HH:mm"), prices and the legs
 * (outboundObject, and inboundObject for a return).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AirTicketInfo implements Serializable {
    private String airCode;
    private String fromTime;
    private String toTime;
    private long priceNotFee;
    private long sumAmount;
    private OutboundObject outboundObject;
    private InboundObject inboundObject;

    public static final Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo a, AirTicketInfo b) {
            // Natural String order, case-sensitive; a null airCode in either ticket throws
            // NullPointerException during sorting.
            return a.airCode.compareTo(b.airCode);
        }
    };
    public static final Comparator<AirTicketInfo> COMPARE_BY_AIRCODE_DESC = reverse(COMPARE_BY_AIRCODE_ASC);
    public static final Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo a, AirTicketInfo b) {
            // Text comparison gives time order only because times are zero-padded "HH:mm": "09:05"
            // sorts before "10:30", while "9:05" would sort after it.
            return a.fromTime.compareTo(b.fromTime);
        }
    };
    public static final Comparator<AirTicketInfo> COMPARE_BY_FROMTIME_DESC = reverse(COMPARE_BY_FROMTIME_ASC);
    public static final Comparator<AirTicketInfo> COMPARE_BY_TOTIME_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo a, AirTicketInfo b) {
            return a.toTime.compareTo(b.toTime);
        }
    };
    public static final Comparator<AirTicketInfo> COMPARE_BY_TOTIME_DESC = reverse(COMPARE_BY_TOTIME_ASC);
    public static final Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<AirTicketInfo>() {
        @Override
        public int compare(AirTicketInfo a, AirTicketInfo b) {
            // Long.compare avoids the overflow that subtracting two amounts and casting to int
            // could cause.
            return Long.compare(a.sumAmount, b.sumAmount);
        }
    };
    public static final Comparator<AirTicketInfo> COMPARE_BY_SUMAMOUNT_DESC = reverse(COMPARE_BY_SUMAMOUNT_ASC);

    /**
     * Swaps the arguments instead of negating the result, which stays correct even when the
     * wrapped comparator returns Integer.MIN_VALUE.
     */
    private static Comparator<AirTicketInfo> reverse(final Comparator<AirTicketInfo> comparator) {
        return new Comparator<AirTicketInfo>() {
            @Override
            public int compare(AirTicketInfo a, AirTicketInfo b) {
                return comparator.compare(b, a);
            }
        };
    }

    public String getAirCode() {
        return airCode;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public OutboundObject getOutboundObject() {
        return outboundObject;
    }

    public InboundObject getInboundObject() {
        return inboundObject;
    }
}
