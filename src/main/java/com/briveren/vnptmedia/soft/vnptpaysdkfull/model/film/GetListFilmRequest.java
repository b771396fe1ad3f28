/*
 * Adds the film status to filter on to the shared film fields; statusId is a string, so pass "1"
 * rather than the number.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** get_list_film: the films of a status (statusId 1 = now showing). */
public class GetListFilmRequest extends FilmRequest {
    private String statusId;

    public GetListFilmRequest(String action, String version, String partnerId, String serviceCode,
                              String statusId, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.statusId = statusId;
    }

    public String getStatusId() {
        return statusId;
    }
}
