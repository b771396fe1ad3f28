package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autopay;

import java.io.Serializable;

/** A service package offered for automatic payment. */
public class ApPackage implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
