package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home;

import java.io.Serializable;

/**
 * One service tile of the home grid: its name and icon address.
 */
public class HomeItem implements Serializable {
    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
