/*
 * Maps the cinema_info object of a session onto fields through Gson SerializedName keys, so
 * renaming a Java field is harmless, while changing a key string breaks parsing of that value.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The cinema of a session (cinema_info); latitude and longitude come as strings. */
public class CinemaInfo implements Serializable {
    @SerializedName("cinema_name")
    private String cinemaName;
    @SerializedName("cinema_address")
    private String cinemaAddress;
    @SerializedName("p_cinema_id")
    private int pCinemaId;
    @SerializedName("p_cinema_logo")
    private String pCinemaLogo;
    /**
     * Kept as strings; converting with Double.parseDouble throws NumberFormatException on empty
     * text and NullPointerException on null.
     */
    @SerializedName("cinema_latitude")
    private String cinemaLatitude;
    @SerializedName("cinema_longitude")
    private String cinemaLongitude;

    public String getCinemaName() {
        return cinemaName;
    }

    public String getCinemaAddress() {
        return cinemaAddress;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public String getPCinemaLogo() {
        return pCinemaLogo;
    }

    public String getCinemaLatitude() {
        return cinemaLatitude;
    }

    public String getCinemaLongitude() {
        return cinemaLongitude;
    }
}
