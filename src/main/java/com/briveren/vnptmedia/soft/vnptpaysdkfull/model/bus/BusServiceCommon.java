package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bus;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.CarBookingSearchRouteRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking.GetSeatMapRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

/**
 * Coach tickets through the partner gateway. Requests are signed over
 * action|version|partnerId|serviceCode; answers are {responseCode ("101" = OK),
 * errorDescFromPartner, data}, returned raw (null when the call fails). Blocking calls.
 */
public class BusServiceCommon {

    public static String carBooking(CarBookingSearchRouteRequest request) {
        return Common.post(new Url("bus/searchRoute").getUrl(), Common.toJson(request),
                "action", "version", "partnerId", "serviceCode");
    }

    public static String getSeatMap(GetSeatMapRequest request) {
        return Common.post(new Url("bus/getSeatMap").getUrl(), Common.toJson(request),
                "action", "version", "partnerId", "serviceCode");
    }
}
