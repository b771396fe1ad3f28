package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Insurance fees. Blocking: run it off the main thread.
 */
public class PVIService {

    /**
     * Fee of an insurance of the given sum for total persons and fee type. Raw answer
     * {errorCode, errorDescription, feeValue}; null when the call fails.
     */
    public static String getFeePVI(String money, int total, int feeType) {
        try {
            JSONObject body = new JSONObject()
                    .put("money", money)
                    .put("total", total)
                    .put("feeType", feeType);
            return Common.post(new Url("pvi/getFee").getUrl(), body, "money", "total", "feeType");
        } catch (JSONException e) {
            return null;
        }
    }
}
