package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;

/** One configured service: its code, its name, its icon and its own settings as a JSON string. */
public class ServiceConfig implements Serializable {
    private String serviceCode;
    private String serviceName;
    private String imgUrl;
    private String config;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getConfig() {
        return config;
    }
}
