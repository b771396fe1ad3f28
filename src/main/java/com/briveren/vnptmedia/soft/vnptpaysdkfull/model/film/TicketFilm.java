/*
 * Holds one chosen ticket type and its quantity, with Jackson JsonProperty keys giving the
 * snake_case names written for add_ticket; it has no getters, so Jackson sees only the annotated
 * fields.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;

/** A ticket type chosen and how many of it. */
public class TicketFilm implements Serializable {
    @JsonProperty("area_id")
    private int areaId;
    @JsonProperty("area_name")
    private String areaName;
    @JsonProperty("type_name")
    private String typeName;
    @JsonProperty("type_code")
    private String typeCode;
    @JsonProperty("type_price")
    private int typePrice;
    @JsonProperty("quantity")
    private int quantity;

    /**
     * Quantity is stored as given; nothing rejects zero or negative counts.
     */
    public TicketFilm(int areaId, String areaName, String typeName, String typeCode, int typePrice, int quantity) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.typePrice = typePrice;
        this.quantity = quantity;
    }
}
