/*
 * Read by Jackson 1.x, which skips keys it does not know. Check responseCode first, because
 * promotionCode stays null when the answer omits it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Lucky-draw answer: responseCode "00" with the won promotion code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetPromotionCodeResponse {
    private String responseCode;
    private String promotionCode;

    public String getResponseCode() {
        return responseCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }
}
