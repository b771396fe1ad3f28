package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

/** A baggage option; code is the weight shown, or "Không, cảm ơn" for none. */
public class BaggageObject implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
