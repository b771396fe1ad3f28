/*
 * Maps one film entry through Gson SerializedName keys; the two ratings differ in type (imdbPoint
 * is a double, avgPoint a float), and both read as 0 when the answer omits them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A film on show. */
public class Film implements Serializable {
    @SerializedName("film_id")
    private long filmId;
    @SerializedName("film_name")
    private String filmName;
    @SerializedName("film_banner")
    private String filmBanner;
    @SerializedName("imdb_point")
    private double imdbPoint;
    @SerializedName("avg_point")
    private float avgPoint;

    public long getFilmId() {
        return filmId;
    }

    public String getFilmName() {
        return filmName;
    }

    public String getFilmBanner() {
        return filmBanner;
    }

    public double getImdbPoint() {
        return imdbPoint;
    }

    public float getAvgPoint() {
        return avgPoint;
    }
}
