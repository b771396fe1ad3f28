/*
 * Carries the eight string fields of a route search. The Parcel constructor reads them back in the
 * same order that writeToParcel writes them, and Android rebuilds the object from a Parcel through
 * CREATOR.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bus route search: from and to are place names, date the travel day. Passed between screens both
 * as a Parcelable and as a Serializable, so it implements both.
 */
public class CarBookingSearchRouteRequest implements Serializable, Parcelable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;
    private String from;
    private String to;
    private String date;
    private String secureCode;

    public CarBookingSearchRouteRequest(String action, String version, String partnerId, String serviceCode,
                                        String from, String to, String date, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.from = from;
        this.to = to;
        this.date = date;
        this.secureCode = secureCode;
    }

    /**
     * Java evaluates the arguments left to right, so the eight strings are read in parameter
     * order, action first and secureCode last. This must match writeToParcel, or values land in
     * the wrong fields.
     */
    protected CarBookingSearchRouteRequest(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString());
    }

    /**
     * This field order is the Parcel layout. Adding a field means writing it here and reading it
     * in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(version);
        dest.writeString(partnerId);
        dest.writeString(serviceCode);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(date);
        dest.writeString(secureCode);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels the object,
     * so the field must keep that name.
     */
    public static final Creator<CarBookingSearchRouteRequest> CREATOR = new Creator<CarBookingSearchRouteRequest>() {
        @Override
        public CarBookingSearchRouteRequest createFromParcel(Parcel in) {
            return new CarBookingSearchRouteRequest(in);
        }

        @Override
        public CarBookingSearchRouteRequest[] newArray(int size) {
            return new CarBookingSearchRouteRequest[size];
        }
    };
}
