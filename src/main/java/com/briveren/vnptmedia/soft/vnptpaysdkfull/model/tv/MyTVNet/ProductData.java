package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * A MyTV Net product of the member: status 1 = in use until expiredate.
 */
public class ProductData implements Serializable {
    private String product_name;
    private String product_mobile_logo;
    private int status;
    private String expiredate;

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_mobile_logo() {
        return product_mobile_logo;
    }

    public int getStatus() {
        return status;
    }

    public String getExpiredate() {
        return expiredate;
    }
}
