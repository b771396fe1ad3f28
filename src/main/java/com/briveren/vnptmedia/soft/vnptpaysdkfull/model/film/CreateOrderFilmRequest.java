/*
 * Attaches a CreateOrderFilmInput to the five shared film fields for create_order; the secureCode
 * passed here can be replaced later through setSecureCode, while the order input stays as
 * constructed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** create_order: the order of the seats chosen, with the customer's contact. */
public class CreateOrderFilmRequest extends FilmRequest {
    private CreateOrderFilmInput createOrderInput;

    public CreateOrderFilmRequest(String action, String version, String partnerId, String serviceCode,
                                  CreateOrderFilmInput createOrderInput, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.createOrderInput = createOrderInput;
    }

    public CreateOrderFilmInput getCreateOrderInput() {
        return createOrderInput;
    }
}
