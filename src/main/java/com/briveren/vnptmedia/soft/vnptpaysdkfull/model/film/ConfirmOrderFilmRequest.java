/*
 * Adds the invoice number of an order created earlier to the shared film fields for confirm_order;
 * invoiceNo has no getter, so only field-based serialization reads it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

/** confirm_order: confirms the order created under invoiceNo. */
public class ConfirmOrderFilmRequest extends FilmRequest {
    private String invoiceNo;

    public ConfirmOrderFilmRequest(String action, String version, String partnerId, String serviceCode,
                                   String invoiceNo, String secureCode) {
        super(action, version, partnerId, serviceCode, secureCode);
        this.invoiceNo = invoiceNo;
    }
}
