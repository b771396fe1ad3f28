package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flight search through the partner gateway. Blocking: run it off the main thread.
 */
public class FlightServiceCommon {

    /**
     * The request goes out with its search input under "data", signed over
     * action|version|partnerId|serviceCode. Raw answer {responseCode ("101" = OK),
     * errorDescFromPartner, data{data:[…]}}; null when the call fails.
     */
    public static String searchFlight(SearchFlyRequest request) {
        try {
            JSONObject body = new JSONObject(new Gson().toJson(request).replace("\"searchFlightInput\"", "\"data\""));
            return Common.post(new Url("flight/searchFlight").getUrl(), body,
                    "action", "version", "partnerId", "serviceCode");
        } catch (JSONException e) {
            return null;
        }
    }
}
