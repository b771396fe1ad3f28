/*
 * Keeps only the name, which nothing in the class sets, so only deserialization fills it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** A bus company. */
public class Company implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
