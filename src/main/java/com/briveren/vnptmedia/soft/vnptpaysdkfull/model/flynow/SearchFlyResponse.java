/*
 * Top of the search answer as Jackson 1.x reads it, with private fields filled directly and extra
 * keys dropped; tickets are reached through getData().getData().
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;

/** Answer of search_flights (partner envelope; responseCode "101" = success). Read with Jackson 1.x. */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchFlyResponse implements Serializable {
    private String responseCode;
    /**
     * Null when the answer carries no data object, so check it before walking down to the tickets.
     */
    private SearchFlyData data;

    public String getResponseCode() {
        return responseCode;
    }

    public SearchFlyData getData() {
        return data;
    }
}
