package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

/** A group of services in the service configuration: its title and its services. */
public class ServiceGroup implements Serializable {
    private String groupName;
    private List<ServiceConfig> listService;

    public String getGroupName() {
        return groupName;
    }

    public List<ServiceConfig> getListService() {
        return listService;
    }
}
