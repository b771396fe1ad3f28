package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/** The outbound leg of a ticket: its flight segments and the price without fee it was chosen at. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutboundObject implements Serializable {
    private List<SegmentsObject> segments;
    private long priceNotFee;

    public List<SegmentsObject> getSegments() {
        return segments;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }
}
