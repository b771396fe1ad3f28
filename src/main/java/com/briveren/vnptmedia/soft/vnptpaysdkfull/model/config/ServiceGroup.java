package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

/** A group of services in the service configuration. */
public class ServiceGroup implements Serializable {
    private List<ServiceConfig> listService;

    public List<ServiceConfig> getListService() {
        return listService;
    }
}
