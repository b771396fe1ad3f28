/*
 * Jackson 1.x builds this return leg straight from the search answer. Field visibility ANY lets it
 * fill the private fields without setters, and unknown keys are skipped instead of failing the
 * parse.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/** The return leg of a ticket: its segments, total time ("Xh Ym") and price without fee. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InboundObject implements Serializable {
    private List<SegmentsObject> segments;
    private String totalTime;
    private long priceNotFee;

    public List<SegmentsObject> getSegments() {
        return segments;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public long getPriceNotFee() {
        return priceNotFee;
    }

    /**
     * This is the only mutator, so the price can be replaced after parsing while segments and
     * totalTime stay as read.
     */
    public void setPriceNotFee(long priceNotFee) {
        this.priceNotFee = priceNotFee;
    }
}
