package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.io.Serializable;

/** An airport of a segment, by its city code (e.g. "HAN"). */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AirportObject implements Serializable {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }
}
