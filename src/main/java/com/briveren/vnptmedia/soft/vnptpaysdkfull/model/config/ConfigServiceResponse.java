package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config;

import java.io.Serializable;
import java.util.List;

/** The service configuration kept in the session (JSON): the groups of services. */
public class ConfigServiceResponse implements Serializable {
    private List<ServiceGroup> listServiceGroup;

    public List<ServiceGroup> getListServiceGroup() {
        return listServiceGroup;
    }
}
