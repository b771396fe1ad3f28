package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.autocashin;

import java.io.Serializable;

/** Data of an auto cash-in answer, passed on to the auto cash-in screen as extra "data". */
public class AutoCashinInfoData implements Serializable {
    private AutoCashinInfo info;

    public AutoCashinInfo getInfo() {
        return info;
    }
}
