package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;
import java.util.List;

/**
 * A MyTV Net product of the member: status 1 = in use until expiredate; its packages (durations
 * and prices) to buy.
 */
public class ProductData implements Serializable {
    private String product_id;
    private String product_type;
    private String product_name;
    private String product_mobile_logo;
    private int status;
    private String expiredate;
    private List<ProductPackage> packages;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_type() {
        return product_type;
    }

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

    public List<ProductPackage> getPackages() {
        return packages;
    }
}
