package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** One bus route found: the operating company and the route. */
public class Datum implements Serializable {
    private Company company;
    private Route route;

    public Company getCompany() {
        return company;
    }

    public Route getRoute() {
        return route;
    }
}
