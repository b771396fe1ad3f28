/*
 * Sends the phone number and device token to notification/updateFireBaseToken, then maps the
 * answer to NotificationResult.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the device's Firebase token for a phone number. Blocking: run it off the main thread.
 */
public class NotificationService {

    /**
     * The body always includes os "ANDROID" in addition to the two arguments.
     */
    public NotificationResult updateFireBaseToken(String msisdn, String appToken) {
        try {
            JSONObject body = new JSONObject()
                    .put("msisdn", msisdn)
                    .put("appToken", appToken)
                    .put("os", "ANDROID");
            // Only msisdn and appToken are passed as the trailing field names; os is in the body
            // but not in that list.
            String result = Common.post(new Url("notification/updateFireBaseToken").getUrl(), body, "msisdn", "appToken");
            return Common.fromJson(result, NotificationResult.class);
        } catch (JSONException e) {
            // Reached when a put fails while the body is being built, so the caller gets null
            // without any request having been sent.
            return null;
        }
    }
}
