/*
 * Asks the gateway for a redirect URL for a VnTrip service and returns the raw reply body. The
 * request gets a SHA-256 secureCode over action, version, partnerId and serviceCode plus a key
 * from HidingUtil. Jackson then serialises the whole request, and a new client posts it and is
 * shut down afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.vnptpay.utils.HidingUtil;

public class VnTripServices {
    /**
     * Logging tag for this class's PLog calls, using the fully qualified class name.
     */
    private static final String TAG = VnTripServices.class.getName();

    /**
     * Returns an empty string when anything in the exchange throws, and "Did not work!" when the
     * response gives no content stream. The request object keeps the secureCode set here.
     */
    public static String getUrlRedirect(VnTripGetUrlRedirectRequest vnTripGetUrlRedirectRequest) {

        // Four fields and the key, in this order. For example, action A, version 1, partnerId P
        // and serviceCode S give "A|1|P|S|" followed by the key; a null field becomes "null".
        String combineValue = vnTripGetUrlRedirectRequest.getAction()
                + "|" + vnTripGetUrlRedirectRequest.getVersion()
                + "|" + vnTripGetUrlRedirectRequest.getPartnerId()
                + "|" + vnTripGetUrlRedirectRequest.getServiceCode()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        vnTripGetUrlRedirectRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----vnTripGetUrlRedirectRequest: " + Util.sha256(combineValue));

        String result = "";
        InputStream inputStream;
        // Created before the try with no explicit timeout parameters, so the finally block can
        // shut it down without a null check.
        HttpClient httpclient = new DefaultHttpClient();

        try {
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/vntrip/getUrlRedirect"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API---- https://api.paygate.example/rest/appgw/v1.0.0/vntrip/getUrlRedirect");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Jackson serialises the whole request, secureCode included, as pretty-printed
                // JSON, and that text is the body actually sent.
                json = ow.writeValueAsString(vnTripGetUrlRedirectRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX: " + e.getMessage());
            }

            // If serialisation failed above, json is still null and this call throws, which the
            // outer catch turns into an empty-string result.
            json = json.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, "UTF-8");

            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            // Runs on every path and closes the connection this client opened.
            httpclient.getConnectionManager().shutdown();
        }
        return result;
    }
}
