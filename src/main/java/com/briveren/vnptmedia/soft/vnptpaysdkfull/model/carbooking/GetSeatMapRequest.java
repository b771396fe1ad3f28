/*
 * Carries the nine values of a seat map request, fixed by the constructor with no getter or
 * setter. BusServiceCommon.getSeatMap turns the object into JSON and signs the request over
 * action, version, partnerId and serviceCode.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** Seat map request for one bus trip (tripCode of a departure time). */
public class GetSeatMapRequest implements Serializable {
    private String action;
    private String version;
    private String partnerId;
    private String companyId;
    private String routeId;
    private String serviceCode;
    private String departureDate;
    /**
     * Chooses the departure whose seats are requested.
     */
    private String tripCode;
    private String secureCode;

    public GetSeatMapRequest(String action, String version, String partnerId, String companyId, String routeId,
                             String serviceCode, String departureDate, String tripCode, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.companyId = companyId;
        this.routeId = routeId;
        this.serviceCode = serviceCode;
        this.departureDate = departureDate;
        this.tripCode = tripCode;
        this.secureCode = secureCode;
    }
}
