package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv;

import java.io.Serializable;

/**
 * A TV service to pay again: its icon (drawable id) and name.
 */
public class TvServiceItem implements Serializable {
    private int icon;
    private String name;

    public TvServiceItem(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
