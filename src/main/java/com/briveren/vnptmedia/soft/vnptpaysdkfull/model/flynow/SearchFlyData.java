/*
 * Middle layer of the answer: Jackson fills data from the inner array, so the tickets sit at
 * data.data. Private fields are read directly and unknown keys are ignored.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/** data of a flight search answer: the tickets found. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchFlyData implements Serializable {
    private List<AirTicketInfo> data;

    /**
     * Null if the answer had no inner data key.
     */
    public List<AirTicketInfo> getData() {
        return data;
    }
}
