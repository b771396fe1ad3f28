package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water;

import java.io.Serializable;

/**
 * A water supplier: code, name, sample-bill image (companyBill), the label of the customer code it
 * asks for (companySearchQuery) and its type ("2" has its own bill layout).
 */
public class WaterCompany implements Serializable {
    private String companyCode;
    private String companyName;
    private String companyBill;
    private String companySearchQuery;
    private String companyType;

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyBill() {
        return companyBill;
    }

    public String getCompanySearchQuery() {
        return companySearchQuery;
    }

    public String getCompanyType() {
        return companyType;
    }
}
