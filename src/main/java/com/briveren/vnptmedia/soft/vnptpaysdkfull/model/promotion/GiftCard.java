package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion;

import java.io.Serializable;

/**
 * A gift card of the wallet: a percent (valuePercent, 0.1 = 10%) or an amount (voucherValue as
 * text, else value), for the services of listServiceId (service codes separated by commas).
 */
public class GiftCard implements Serializable {
    private String name;
    private String title;
    private long value;
    private double valuePercent;
    private String voucherValue;
    private boolean selected;
    private String listServiceId;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public long getValue() {
        return value;
    }

    public double getValuePercent() {
        return valuePercent;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public String getListServiceId() {
        return listServiceId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
