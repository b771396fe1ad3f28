package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home;

import java.io.Serializable;

/**
 * One service tile of the home grid: its service code, name and icon address.
 */
public class HomeItem implements Serializable {
    private String serviceCode;
    private String name;
    private String imgUrl;

    public HomeItem(String serviceCode, String name, String imgUrl) {
        this.serviceCode = serviceCode;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
