package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer of the wallet gateway: {errorCode ("00" = done), errorDescription, tokenRefresh,
 * data{…}}.
 */
public class Response {
    private final JSONObject mResponse;

    public Response(String body) throws JSONException {
        mResponse = new JSONObject(body);
    }

    /** The whole answer. */
    public JSONObject getResponse() {
        return mResponse;
    }

    public String getErrorCode() {
        return mResponse.optString("errorCode");
    }

    public String getErrorDescription() {
        return mResponse.optString("errorDescription");
    }

    public String getTokenRefresh() {
        return mResponse.optString("tokenRefresh");
    }

    /** null when the answer carries no data object. */
    public JSONObject getData() {
        return mResponse.optJSONObject("data");
    }
}
