/*
 * Sends one electricity bill inquiry to a fixed inquire endpoint and returns the raw response
 * text. inquireElectric first signs the request: it hashes selected fields together with a key
 * from HidingUtil and stores the hash on the request. It then builds a JSON body by hand from the
 * request's getters, posts it with Apache HttpClient and reads the body back as a string. As a
 * side effect, the request's secure code is overwritten before sending.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;
import org.json.JSONObject;

import vn.vnptpay.utils.HidingUtil;

public class ElectricServiceCommon {
    private static final String TAG = ElectricServiceCommon.class.getName();

    public ElectricServiceCommon() {
    }

    /**
     * Returns the response body for any HTTP status. Returns the text Did not work! when the
     * entity gives no stream, and null when any exception is thrown, so callers must handle all
     * three cases.
     */
    public static String inquireElectric(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
        String transTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp());
        transTime = transTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "").trim();

        HidingUtil hidingUtil = new HidingUtil();
        // Joins action, version, customerId, serviceId and serviceProviderId with pipes and ends
        // with the key from HidingUtil. Changing the order, the separator or any field changes the
        // resulting hash.
        String secureCode = inquirePartnerElectricRequest.getAction() + "|" + inquirePartnerElectricRequest.getVersion()
                + "|" + inquirePartnerElectricRequest.getCustomerId() + "|" + inquirePartnerElectricRequest.getServiceId()
                + "|" + inquirePartnerElectricRequest.getServiceProviderId() + "|"
                + hidingUtil.decryptKey(hidingUtil.getSecretKeyMas());
        // Stored on the request before the JSON is built, because the body reads the secure code
        // back through the request's getter.
        inquirePartnerElectricRequest.setSecureCode(Util.sha256(secureCode));
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(secureCode));
        String url = Url.onServer("https://api.billing-gateway.example/rest/appgw/v1.0.0/bill/inquire");
        InputStream inputStream = null;
        String result = "";
        HttpClient httpClient = null;

        try {
            HttpParams params = new BasicHttpParams();
            // Connect and socket-read timeouts are both 30 seconds. Hitting either one throws, and
            // the outer catch turns that into a null result.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            httpClient = new DefaultHttpClient(params);
            HttpPost httpPost = new HttpPost(url);
            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + url);
            ObjectMapper mapper = new ObjectMapper();

            ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();

            try {
                ow.writeValueAsString(inquirePartnerElectricRequest);
            } catch (IOException ex) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + ex.getMessage());
            }

            // Built key by key, so only these keys are sent, whatever else the request holds.
            // provinceId and billMonth are always sent as empty strings.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", inquirePartnerElectricRequest.getAction());
            jsonObject.put("version", inquirePartnerElectricRequest.getVersion());
            jsonObject.put("provinceId", "");
            jsonObject.put("customerId", inquirePartnerElectricRequest.getCustomerId());
            jsonObject.put("billMonth", "");
            jsonObject.put("channelId", inquirePartnerElectricRequest.getChannelId());
            jsonObject.put("serviceId", inquirePartnerElectricRequest.getServiceId());
            jsonObject.put("serviceProviderId", inquirePartnerElectricRequest.getServiceProviderId());
            jsonObject.put("transRequestId", inquirePartnerElectricRequest.getTransRequestId());
            jsonObject.put("transDateTime", inquirePartnerElectricRequest.getTransDateTime());
            jsonObject.put("phoneNumber", inquirePartnerElectricRequest.getPhoneNumber());
            jsonObject.put("email", inquirePartnerElectricRequest.getEmail());
            jsonObject.put("walletId", inquirePartnerElectricRequest.getWalletId());
            jsonObject.put("secureCode", inquirePartnerElectricRequest.getSecureCode());

            String json = jsonObject.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);
            // Encoded as UTF-8 to match the charset named in the Content-type header.
            StringEntity se = new StringEntity(json, "UTF-8");
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");
            httpPost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            // X-Auth-Token is added only when the session holds a token that is neither null nor
            // empty. Otherwise the request goes out with only the fixed headers.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            HttpResponse httpResponse = httpClient.execute(httpPost);
            inputStream = httpResponse.getEntity().getContent();
            if (inputStream != null) {
                result = Utility.convertInputStreamToString(inputStream);
            } else {
                result = "Did not work!";
            }
        } catch (Exception ex) {
            // Any failure is logged by its message only and reported as null. This includes
            // building the JSON, network errors and timeouts.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + ex.getMessage());
            return null;
        } finally {
            if (httpClient != null) {
                // Runs on both success and failure. Each call creates its own client, so shutting
                // down its connection manager releases only that call's connections.
                httpClient.getConnectionManager().shutdown();
            }
        }

        return result;
    }
}
