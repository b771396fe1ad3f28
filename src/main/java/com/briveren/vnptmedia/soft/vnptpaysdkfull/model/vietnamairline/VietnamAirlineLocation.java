package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline;

import java.io.Serializable;

/**
 * An airport: its code (e.g. "HAN") and name.
 */
public class VietnamAirlineLocation implements Serializable {
    private String code_location;
    private String name_location;

    public String getCode_location() {
        return code_location;
    }

    public String getName_location() {
        return name_location;
    }
}
