/*
 * Adds a film id and a location id, both strings, to the shared film fields; the constructor takes
 * filmId before locationId, and swapping them still compiles.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** get_list_session: the sessions of a film at a location. */
public class GetListSessionCombineRequest extends FilmRequest {
    private String filmId;
    private String locationId;

    public GetListSessionCombineRequest(String action, String version, String partnerId, String serviceCode,
                                        String filmId, String locationId, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.filmId = filmId;
        this.locationId = locationId;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getLocationId() {
        return locationId;
    }
}
