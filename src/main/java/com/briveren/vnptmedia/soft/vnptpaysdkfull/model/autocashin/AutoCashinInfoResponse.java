package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

/** Answer of getAutoCashInInfo: the wallet envelope with the registration as data.info. */
public class AutoCashinInfoResponse implements Serializable {
    private String errorCode;
    private AutoCashinInfoData data;

    public String getErrorCode() {
        return errorCode;
    }

    public AutoCashinInfoData getData() {
        return data;
    }
}
