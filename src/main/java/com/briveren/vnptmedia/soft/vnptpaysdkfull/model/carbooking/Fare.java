package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

/** A ticket price in đồng. */
public class Fare implements Serializable {
    private Long original;

    public Long getOriginal() {
        return original;
    }
}
