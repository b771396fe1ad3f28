package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.google.gson.Gson;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

import vn.vnptpay.utils.HidingUtil;

/**
 * Server calls shared by the service clients: the signed JSON POST, the bill inquiry to the core
 * app and the promotion code.
 */
public class Common {
    private static final String TAG = Common.class.getName();

    /**
     * Signs the body and posts it. secureCode = sha256 of the values of signedFields, in that
     * order, and the MAS key, joined with "|" (a missing field signs as ""). Returns the answer's
     * body, or null when the call fails (connect/read timeout 30 s).
     */
    public static String post(String url, JSONObject body, String... signedFields) {
        StringBuilder content = new StringBuilder();
        for (String field : signedFields) {
            content.append(body.optString(field)).append("|");
        }
        HidingUtil hidingUtil = new HidingUtil();
        content.append(hidingUtil.decryptKey(hidingUtil.getSecretKeyMas()));
        HttpClient httpclient = null;
        try {
            body.put("secureCode", Util.sha256(content.toString()));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = " + url);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
            HttpConnectionParams.setSoTimeout(httpParameters, 30000);
            httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new StringEntity(body.toString(), "UTF-8"));
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");
            Context context = CustomApplication.getApplication();
            String token = context == null ? null : SessionManager.getInstance(context).getTokenKey();
            if (token != null && !token.isEmpty()) {
                httppost.setHeader("X-Auth-Token", token);
            }
            HttpResponse httpResponse = httpclient.execute(httppost);
            String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            PLog.e(TAG, PLog.LogCategory.UI, "====RESULT: " + result);
            return result;
        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            return null;
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }

    /** Posts body to url (signed over signed) off the main thread; onAnswer gets the answer, null without one. */
    public static void post(Url url, JSONObject body, Consumer<JSONObject> onAnswer, String... signed) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return post(url.getUrl(), body, signed);
            }

            @Override
            protected void onPostExecute(String result) {
                JSONObject answer = null;
                try {
                    answer = new JSONObject(result);
                } catch (Exception e) {
                    // no answer
                }
                onAnswer.accept(answer);
            }
        }.execute();
    }

    /** A request model as a JSON body (Gson, field names as in the class). */
    public static JSONObject toJson(Object request) {
        try {
            return new JSONObject(new Gson().toJson(request));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Parses an answer with Gson; null when there is none or it does not parse. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bill inquiry through the core app (billing gateway), signed like the electric inquiry.
     * Answer {responseCode ("00" = found), description, …} as InquirePartnerElectricResponse;
     * null on failure.
     */
    public static String inquireToCoreAppWithMNP(String customerId, String serviceProviderId, String serviceId, String billMonth) {
        try {
            String transTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("[- :]", "");
            JSONObject body = new JSONObject()
                    .put("action", "INQUIRE")
                    .put("version", "1.0.6")
                    .put("customerId", customerId)
                    .put("billMonth", billMonth)
                    .put("serviceId", serviceId)
                    .put("serviceProviderId", serviceProviderId)
                    .put("channelId", "1")
                    .put("transRequestId", "" + System.currentTimeMillis())
                    .put("transDateTime", transTime);
            return post(Url.onServer("https://api.billing-gateway.example/rest/appgw/v1.0.0/bill/inquireToCoreApp"), body,
                    "action", "version", "customerId", "serviceId", "serviceProviderId");
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Asks a promotion code for a paid order. Answer {responseCode ("00" = given), description,
     * promotionCode}; "" on failure.
     */
    public static String getPromotionCode(String merchantOrderId, String customerName, String customerAddress,
                                          String phoneNumber, String customerId, String idIssueDate,
                                          String description, String ipAddress, String action) {
        try {
            JSONObject body = new JSONObject()
                    .put("action", action)
                    .put("merchantOrderId", merchantOrderId)
                    .put("customerName", customerName)
                    .put("customerAddress", customerAddress)
                    .put("phoneNumber", phoneNumber)
                    .put("customerId", customerId)
                    .put("idIssueDate", idIssueDate)
                    .put("description", description)
                    .put("ipAddress", ipAddress);
            String result = post(new Url("promotion/getPromotionCode").getUrl(), body,
                    "action", "merchantOrderId", "phoneNumber", "customerId");
            return result == null ? "" : result;
        } catch (JSONException e) {
            return "";
        }
    }
}
