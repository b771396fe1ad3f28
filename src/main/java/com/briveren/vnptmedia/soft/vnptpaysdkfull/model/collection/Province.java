package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection;

import java.io.Serializable;

/** A province: its code (e.g. "HNI") and its name. */
public class Province implements Serializable {
    private String provinceId;
    private String provinceName;

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
