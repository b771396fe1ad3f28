/*
 * Holds one package's duration and price, both as Strings filled from JSON, along with a
 * comparator that sorts packages by price.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import java.io.Serializable;
import java.util.Comparator;

/**
 * One duration/price of a MyTV Net product (packagePrice as digits).
 */
public class ProductPackage implements Serializable {
    private String packageDays;
    private String packagePrice;

    /** Cheapest first. */
    public static final Comparator<ProductPackage> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<ProductPackage>() {
        @Override
        public int compare(ProductPackage a, ProductPackage b) {
            // Compares prices as numbers, so "5000" sorts before "12000", whereas a string
            // comparison would put "12000" first. Long.compare cannot overflow the way subtracting
            // the two values could. Every price must be a non-null digit string, or parseLong
            // throws NumberFormatException.
            return Long.compare(Long.parseLong(a.packagePrice), Long.parseLong(b.packagePrice));
        }
    };

    public String getPackageDays() {
        return packageDays;
    }

    public String getPackagePrice() {
        return packagePrice;
    }
}
