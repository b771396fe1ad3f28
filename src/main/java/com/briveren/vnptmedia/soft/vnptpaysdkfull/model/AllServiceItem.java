/*
 * Pairs a group title with its list of HomeItem tiles. The constructor stores the given list
 * itself rather than a copy, and the getter hands back that same list, so a change made through
 * either reference shows in the other.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;

import java.io.Serializable;
import java.util.ArrayList;

/** One group of the all-services grid: its title and its service tiles. */
public class AllServiceItem implements Serializable {
    private String serviceName;
    private ArrayList<HomeItem> serviceItemArrayList;

    public AllServiceItem(String serviceName, ArrayList<HomeItem> serviceItemArrayList) {
        this.serviceName = serviceName;
        this.serviceItemArrayList = serviceItemArrayList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ArrayList<HomeItem> getServiceItemArrayList() {
        return serviceItemArrayList;
    }
}
