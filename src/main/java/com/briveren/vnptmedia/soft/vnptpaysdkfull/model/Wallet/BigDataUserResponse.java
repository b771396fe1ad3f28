package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet;

import java.io.Serializable;

/** Answer of checkInfoBigData: the full name known for a phone number, if any. */
public class BigDataUserResponse implements Serializable {
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
