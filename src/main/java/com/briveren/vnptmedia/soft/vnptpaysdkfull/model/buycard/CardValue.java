package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;

/** A face value offered for a card or top-up: the amount, its label and, for data packs, the pack value. */
public class CardValue implements Serializable {
    private int value;
    private String name;
    private int myData;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMyData() {
        return myData;
    }
}
