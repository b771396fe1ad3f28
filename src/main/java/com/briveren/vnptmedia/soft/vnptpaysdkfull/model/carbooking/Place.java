package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** A stop of a bus route with its address, city and province. */
public class Place implements Serializable {
    private String name;
    private String address;
    private Area city;
    private Area state;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Area getCity() {
        return city;
    }

    public Area getState() {
        return state;
    }
}
