/*
 * Sends only the five shared film fields for get_location and adds no fields of its own.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** get_location: the places where tickets are sold. */
public class GetLocationRequest extends FilmRequest {
    public GetLocationRequest(String action, String version, String partnerId, String serviceCode,
                              String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
    }
}
