/*
 * Maps one ticket type of a session through Gson SerializedName keys; its area id, area name, type
 * code, type name and price match the fields a TicketFilm is built from once a quantity is chosen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A ticket type of a session: seat area, type and unit price. */
public class GetListTicketTypeResult implements Serializable {
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("area_name")
    private String areaName;
    @SerializedName("type_code")
    private String typeCode;
    @SerializedName("type_name")
    private String typeName;
    /**
     * Unit price as an int; it reads as 0 when the key is missing.
     */
    @SerializedName("type_price")
    private int typePrice;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getTypePrice() {
        return typePrice;
    }
}
