/*
 * Holds only the name; nothing in the class sets it, so it arrives null unless deserialization
 * fills it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** A city or province. */
public class Area implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
