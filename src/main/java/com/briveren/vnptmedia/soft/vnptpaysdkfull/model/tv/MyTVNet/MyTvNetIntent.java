/*
 * Carries the chosen MyTV Net package to checkout. All fields are set once in the constructor and
 * only read afterwards, and it is Serializable so it can travel as an Intent extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;

/**
 * The MyTV Net package being bought, carried to checkout (price and dayOfUse as digits).
 */
public class MyTvNetIntent implements Serializable {
    private String memberId;
    private String memberKey;
    private String productId;
    private String productName;
    private String productType;
    private String dayOfUse;
    /**
     * The price is a digit string; parse it, for example with Long.parseLong, before comparing or
     * adding amounts.
     */
    private String price;

    /**
     * Takes seven String arguments, in the order memberId, memberKey, productId, productName,
     * productType, dayOfUse, price; a swap such as dayOfUse with price still compiles and goes
     * unnoticed.
     */
    public MyTvNetIntent(String memberId, String memberKey, String productId, String productName, String productType,
                         String dayOfUse, String price) {
        this.memberId = memberId;
        this.memberKey = memberKey;
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.dayOfUse = dayOfUse;
        this.price = price;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberKey() {
        return memberKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getDayOfUse() {
        return dayOfUse;
    }

    public String getPrice() {
        return price;
    }
}
