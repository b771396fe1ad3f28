package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * A service that takes part in a promotion.
 */
public class PromotionService implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
