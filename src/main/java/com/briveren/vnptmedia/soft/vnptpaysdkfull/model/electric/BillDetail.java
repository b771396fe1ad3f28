package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import java.io.Serializable;
import java.util.List;

/**
 * One period of a bill: the month ("Others" for service fees), its amount as digits and the
 * lines that detail it.
 */
public class BillDetail implements Serializable {
    private String periodMonth;
    private String periodAmount;
    private List<String> moreDetail;

    public String getPeriodMonth() {
        return periodMonth;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public List<String> getMoreDetail() {
        return moreDetail;
    }
}
