/*
 * Sends signed JSON POST requests to the payment gateway. They check a transaction's status,
 * create a transaction (plain or merchant, with or without a token choice) and start a local card
 * payment with card details or an OTP. Each static method follows the same path: it joins chosen
 * request fields with "|" plus a key from HidingUtil and stores the SHA-256 of that string as the
 * request's secureCode. It then builds a JSON body, posts it with a new client using 30-second
 * timeouts, reads the reply and shuts the client down. Every method writes secureCode into the
 * request object it is given. The only shared state read is Constants.PAYMENT_TOKEN and
 * Constants.SAVE_PAYMENT_TOKEN. Errors inside the HTTP exchange are logged and not rethrown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithCardRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.InitLocalWithOtpRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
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

public class TransactionServiceV2 {
    /**
     * Logging tag for every PLog call in this class; it is the fully qualified class name, not the
     * simple name.
     */
    private static final String TAG = TransactionServiceV2.class.getName();

    /**
     * Asks the gateway for the status of the order named by merchantOrderId and returns the raw
     * reply body as a string, leaving JSON parsing to the caller. Returns an empty string when
     * anything in the exchange throws, and the literal "Did not work!" when the response entity
     * gives no content stream.
     */
    public static String checkTransactionStatus(CheckTransactionStatusRequestV2 request) {

        // The signed string for a status check is just the order id and the key. For example,
        // merchantOrderId "ORD1" gives "ORD1|" followed by the key, and a null id becomes the text
        // "null" through string concatenation.
        String combineValue = request.getMerchantOrderId()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // secureCode has to be stored before the body is built, because the body reads it back
        // through getSecureCode.
        request.setSecureCode(Util.sha256(combineValue));

        // The hash is computed a second time only for this log line; it is the same value stored
        // on the request.
        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        // Stays empty when an exception is caught, and that empty string is what the caller then
        // receives.
        String result = "";
        InputStream inputStream;

        // Declared outside the try so the finally block can reach it; it stays null if anything
        // before the client is built throws, hence the null check there.
        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            // 30000 ms gives the connection 30 seconds to be established.
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            // 30000 ms lets the client wait up to 30 seconds for data from the server before the
            // read fails.
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // A new client is built on every call, so no connection is reused between requests,
            // and each one is released in the finally block.
            httpclient = new DefaultHttpClient(httpParameters);
            // The endpoint string goes through Url.onServer before the POST is built, so the
            // address actually called is whatever that method returns.
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/payment/checkTransactionStatus"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/checkTransactionStatus");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Only merchantOrderId and secureCode are sent, built by hand with org.json, so any
            // other fields on the request object never reach the server; put can throw
            // JSONException, which the outer catch handles.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("merchantOrderId", request.getMerchantOrderId());
            jsonParams.put("secureCode", request.getSecureCode());

            json = jsonParams.toString();
            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, "UTF-8");

            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            // Every method in this class sends the same fixed Authorization header.
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Network, timeout, encoding and JSON errors all end here with only the message
            // logged, so the caller cannot tell a failure from an empty reply body.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                // Shutting down the connection manager closes the connection this client opened;
                // it runs on success and on failure alike.
                httpclient.getConnectionManager().shutdown();
            }
        }

        return result;
    }

    /**
     * Creates a transaction from the request exactly as given and returns the gateway's reply
     * parsed into CreateTransactionResponse. Returns null when the exchange throws or the reply
     * cannot be parsed. Unlike the two-argument overload, it does not touch userId or
     * paymentAction, so the caller must set them.
     */
    public static CreateTransactionResponse createTransaction(CreateTransactionRequest createTransactionRequest) {

        // Eleven request fields are joined in this fixed order with the key last, so reordering
        // them changes the secureCode for the same data. A null field becomes the text "null"; for
        // example, amount 10000 with a null bankCode begins "10000|null|".
        String combineValue = createTransactionRequest.getAmount()
                + "|" + createTransactionRequest.getBankCode()
                + "|" + createTransactionRequest.getChannelId()
                + "|" + createTransactionRequest.getCurrencyCode()
                + "|" + createTransactionRequest.getServiceId()
                + "|" + createTransactionRequest.getServiceProviderId()
                + "|" + createTransactionRequest.getTransactionDetail()
                + "|" + createTransactionRequest.getUserId()
                + "|" + createTransactionRequest.getWalletId()
                + "|" + createTransactionRequest.getTokenRefresh()
                + "|" + createTransactionRequest.getDeviceInfo()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // Stored on the request before Gson serialises it below, which is how secureCode reaches
        // the body.
        createTransactionRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        InputStream inputStream;
        // Stays null on any failure, so callers must null-check the returned value.
        CreateTransactionResponse createTransactionResponse = null;

        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            // Connection and read timeouts are both 30 seconds, the same as the other calls in
            // this class.
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");

            // Gson writes the request object itself, so secureCode and every other populated field
            // go into the body. Gson leaves out null fields by default, so a null field is missing
            // from the body while it still appears as "null" in the hashed string.
            Gson gson = new Gson();
            String json = gson.toJson(createTransactionRequest);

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
            String result;
            // A missing content stream yields the non-empty text "Did not work!", which is still
            // handed to Gson. That text is not a JSON object, so parsing throws into the catch and
            // the method returns null.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

            // An empty body skips parsing and leaves the response null.
            if (!TextUtils.isEmpty(result))
                createTransactionResponse = gson.fromJson(result, CreateTransactionResponse.class);

        } catch (Exception e) {
            // Parse errors land here as well, so a malformed reply and a network error both end as
            // a null return.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return createTransactionResponse;
    }

    /**
     * Same exchange and endpoint as createTransaction(request), but it first sets a default userId
     * and sets paymentAction from the global token state. Both values are in place before the hash
     * and the Gson body are built.
     */
    public static CreateTransactionResponse createTransaction(CreateTransactionRequest createTransactionRequest, boolean createToken) {
        // An empty userId is replaced with "-1" before hashing, so the signed string carries "-1"
        // in the userId slot. getUserId must not be null, since equalsIgnoreCase is called on it
        // outside the try.
        if (createTransactionRequest.getUserId().equalsIgnoreCase("")) {
            createTransactionRequest.setUserId("-1");
        }
        // When createToken is true and Constants.PAYMENT_TOKEN exists, the action is
        // "PAYMENT_TOKEN," followed by its token, so token abc gives "PAYMENT_TOKEN,abc". With no
        // stored token, the action is blank.
        if (createToken == true){
            if (Constants.PAYMENT_TOKEN == null) {
                createTransactionRequest.setPaymentAction("");
            } else {
                createTransactionRequest.setPaymentAction("PAYMENT_TOKEN," + Constants.PAYMENT_TOKEN.getToken());
            }
        }else {
            // When createToken is false, the action is "TOKEN" only if
            // Constants.SAVE_PAYMENT_TOKEN is set, and blank otherwise. Every branch writes
            // paymentAction, so any earlier value on the request is replaced.
            if(Constants.SAVE_PAYMENT_TOKEN == false){
                createTransactionRequest.setPaymentAction("");
            }else {
                createTransactionRequest.setPaymentAction("TOKEN");
            }
        }

        // paymentAction is not in this list, so it travels in the body without being covered by
        // secureCode. userId is in the list, so the "-1" substitution above must stay ahead of
        // this line.
        String combineValue = createTransactionRequest.getAmount()
                + "|" + createTransactionRequest.getBankCode()
                + "|" + createTransactionRequest.getChannelId()
                + "|" + createTransactionRequest.getCurrencyCode()
                + "|" + createTransactionRequest.getServiceId()
                + "|" + createTransactionRequest.getServiceProviderId()
                + "|" + createTransactionRequest.getTransactionDetail()
                + "|" + createTransactionRequest.getUserId()
                + "|" + createTransactionRequest.getWalletId()
                + "|" + createTransactionRequest.getTokenRefresh()
                + "|" + createTransactionRequest.getDeviceInfo()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        createTransactionRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        InputStream inputStream;
        CreateTransactionResponse createTransactionResponse = null;

        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransaction");

            Gson gson = new Gson();
            // The body includes the paymentAction and possibly rewritten userId set at the top of
            // this method.
            String json = gson.toJson(createTransactionRequest);

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = new StringEntity(json, "UTF-8");

            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            // The body is read only through this stream; the parse below depends on the whole
            // reply being turned into one string.
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            String result;
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

            // An empty body leaves the null return; any other text, including "Did not work!", is
            // parsed.
            if (!TextUtils.isEmpty(result))
                createTransactionResponse = gson.fromJson(result, CreateTransactionResponse.class);

        } catch (Exception e) {
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                // Runs even when parsing failed, so the connection never outlives the call.
                httpclient.getConnectionManager().shutdown();
            }
        }

        return createTransactionResponse;
    }

    /**
     * Posts to the merchant variant of the create endpoint. Hashing, body, parsing and the
     * null-on-failure outcome match createTransaction(request); only the address differs.
     */
    public static CreateTransactionResponse createTransactionMerchant(CreateTransactionRequest createTransactionRequest) {

        // Same eleven fields in the same order as the non-merchant call, so both endpoints receive
        // a secureCode computed the same way.
        String combineValue = createTransactionRequest.getAmount()
                + "|" + createTransactionRequest.getBankCode()
                + "|" + createTransactionRequest.getChannelId()
                + "|" + createTransactionRequest.getCurrencyCode()
                + "|" + createTransactionRequest.getServiceId()
                + "|" + createTransactionRequest.getServiceProviderId()
                + "|" + createTransactionRequest.getTransactionDetail()
                + "|" + createTransactionRequest.getUserId()
                + "|" + createTransactionRequest.getWalletId()
                + "|" + createTransactionRequest.getTokenRefresh()
                + "|" + createTransactionRequest.getDeviceInfo()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        createTransactionRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        InputStream inputStream;
        CreateTransactionResponse createTransactionResponse = null;

        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            // This address is the only difference from createTransaction(request).
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");

            Gson gson = new Gson();
            // Fields the caller left null are omitted from the body by Gson but still hashed as
            // "null" above.
            String json = gson.toJson(createTransactionRequest);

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
            String result;
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

            // A non-empty reply that is not a JSON object throws inside fromJson, so the method
            // returns null.
            if (!TextUtils.isEmpty(result))
                createTransactionResponse = gson.fromJson(result, CreateTransactionResponse.class);

        } catch (Exception e) {
            // Any failure from building the request through parsing the reply ends here, and null
            // is returned.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return createTransactionResponse;
    }

    /**
     * Merchant counterpart of the two-argument createTransaction. It sets paymentAction the same
     * way but leaves an empty userId as it is, so the hash and the body carry the empty string
     * rather than "-1".
     */
    public static CreateTransactionResponse createTransactionMerchant(CreateTransactionRequest createTransactionRequest, boolean createToken) {

        // Same token rules as the non-merchant overload: a stored token gives
        // "PAYMENT_TOKEN,<token>", no token gives blank, and when createToken is false
        // SAVE_PAYMENT_TOKEN chooses between "TOKEN" and blank.
        if (createToken == true){
            if (Constants.PAYMENT_TOKEN == null) {
                createTransactionRequest.setPaymentAction("");
            } else {
                createTransactionRequest.setPaymentAction("PAYMENT_TOKEN," + Constants.PAYMENT_TOKEN.getToken());
            }
        }else {
            if(Constants.SAVE_PAYMENT_TOKEN == false){
                createTransactionRequest.setPaymentAction("");
            }else {
                createTransactionRequest.setPaymentAction("TOKEN");
            }
        }

        // With an empty userId the slot stays empty, so the string runs "...|detail||wallet|..."
        // with two pipes side by side between transactionDetail and walletId.
        String combineValue = createTransactionRequest.getAmount()
                + "|" + createTransactionRequest.getBankCode()
                + "|" + createTransactionRequest.getChannelId()
                + "|" + createTransactionRequest.getCurrencyCode()
                + "|" + createTransactionRequest.getServiceId()
                + "|" + createTransactionRequest.getServiceProviderId()
                + "|" + createTransactionRequest.getTransactionDetail()
                + "|" + createTransactionRequest.getUserId()
                + "|" + createTransactionRequest.getWalletId()
                + "|" + createTransactionRequest.getTokenRefresh()
                + "|" + createTransactionRequest.getDeviceInfo()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        createTransactionRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        InputStream inputStream;
        CreateTransactionResponse createTransactionResponse = null;

        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            // Same merchant endpoint as the one-argument merchant call.
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/service/createTransactionMerchant");

            Gson gson = new Gson();
            String json = gson.toJson(createTransactionRequest);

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
            String result;
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

            // Only a non-empty reply is parsed; the result stays null otherwise.
            if (!TextUtils.isEmpty(result))
                createTransactionResponse = gson.fromJson(result, CreateTransactionResponse.class);

        } catch (Exception e) {
            // Network and parse failures both end here, and the method then returns null.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return createTransactionResponse;
    }

    /**
     * Starts a local card payment from card details and returns the raw reply body. Like
     * checkTransactionStatus, it returns an empty string when the exchange throws and "Did not
     * work!" when there is no content stream.
     */
    public static String initLocalWithCardV2(InitLocalWithCardRequestV2 initLocalWithCardRequest) {

        // Nine request fields in this fixed order, then the key, form the signed string. Each of
        // them is also sent in the body below, so the server receives every value that went into
        // the hash.
        String combineValue = initLocalWithCardRequest.getFirstTime()
                + "|" + initLocalWithCardRequest.getMerchantOrderId()
                + "|" + initLocalWithCardRequest.getPaymentType()
                + "|" + initLocalWithCardRequest.getCardName()
                + "|" + initLocalWithCardRequest.getCardNumber()
                + "|" + initLocalWithCardRequest.getAccountNumber()
                + "|" + initLocalWithCardRequest.getIdentifier()
                + "|" + initLocalWithCardRequest.getExpireDate()
                + "|" + initLocalWithCardRequest.getCreateDate()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // Must be stored here, because the hand-built body reads secureCode back from the request.
        initLocalWithCardRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        String result = "";
        InputStream inputStream;

        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            // The endpoint goes through Url.onServer like the other calls; the reply is returned
            // unparsed.
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithCard"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithCard");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(initLocalWithCardRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // The body is built key by key with org.json rather than by serialising the request.
            // JSONObject.put drops a key whose value is null, so a null field is absent from the
            // body while it appears as "null" in the hashed string.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("firstTime", initLocalWithCardRequest.getFirstTime());
            jsonParams.put("merchantOrderId", initLocalWithCardRequest.getMerchantOrderId());
            jsonParams.put("paymentType", initLocalWithCardRequest.getPaymentType());
            jsonParams.put("cardName", initLocalWithCardRequest.getCardName());
            jsonParams.put("cardNumber", initLocalWithCardRequest.getCardNumber());
            jsonParams.put("accountNumber", initLocalWithCardRequest.getAccountNumber());
            jsonParams.put("identifier", initLocalWithCardRequest.getIdentifier());
            jsonParams.put("expireDate", initLocalWithCardRequest.getExpireDate());
            jsonParams.put("createDate", initLocalWithCardRequest.getCreateDate());
            // secureCode is read back from the request, so it reflects the hash computed at the
            // top of this method.
            jsonParams.put("secureCode", initLocalWithCardRequest.getSecureCode());

            json = jsonParams.toString();

            StringEntity se = new StringEntity(json, "UTF-8");

            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            // The reply is passed back as text; the caller decides what the gateway's JSON means.
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // A failure leaves result as the empty string set at the start, which is what the
            // caller receives.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return result;
    }

    /**
     * Submits the OTP for a local card payment and returns the raw reply. It has the same
     * empty-string and "Did not work!" outcomes as initLocalWithCardV2.
     */
    public static String initLocalWithOtpV2(InitLocalWithOtpRequestV2 initLocalWithOtpRequest) {

        // Six fields plus the key are hashed here: order id, card name, card number, account
        // number, OTP and createDate. firstTime, paymentType, identifier and expireDate are not
        // among them.
        String combineValue = initLocalWithOtpRequest.getMerchantOrderId()
                + "|" + initLocalWithOtpRequest.getCardName()
                + "|" + initLocalWithOtpRequest.getCardNumber()
                + "|" + initLocalWithOtpRequest.getAccountNumber()
                + "|" + initLocalWithOtpRequest.getOtp()
                + "|" + initLocalWithOtpRequest.getCreateDate()
                + "|" + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyMas());
        // Stored before the body is assembled, because the body reads it back through
        // getSecureCode.
        initLocalWithOtpRequest.setSecureCode(Util.sha256(combineValue));

        PLog.e(TAG, PLog.LogCategory.UI, "----secureCode: " + Util.sha256(combineValue));

        String result = "";
        InputStream inputStream;

        HttpClient httpclient = null;
        try {

            HttpParams httpParameters = new BasicHttpParams();

            // Set the timeout in milliseconds until a connection is established.
            // The default value is zero, that means the timeout is not used.
            int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);
            HttpPost httppost = new HttpPost(Url.onServer("https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithOTP"));
            PLog.e(TAG, PLog.LogCategory.UI, "------API = https://api.paygate.example/rest/appgw/v1.0.0/payment/initLocalWithOTP");

            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                json = ow.writeValueAsString(initLocalWithOtpRequest);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Hand-built body; null values are dropped by put, and any JSONException goes to the
            // outer catch.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("merchantOrderId", initLocalWithOtpRequest.getMerchantOrderId());
            jsonParams.put("cardName", initLocalWithOtpRequest.getCardName());
            jsonParams.put("cardNumber", initLocalWithOtpRequest.getCardNumber());
            jsonParams.put("accountNumber", initLocalWithOtpRequest.getAccountNumber());
            jsonParams.put("otp", initLocalWithOtpRequest.getOtp());
            // expireDate is sent in the body but is not part of the hashed string, so changing it
            // does not change secureCode.
            jsonParams.put("expireDate", initLocalWithOtpRequest.getExpireDate());
            jsonParams.put("createDate", initLocalWithOtpRequest.getCreateDate());
            jsonParams.put("secureCode", initLocalWithOtpRequest.getSecureCode());

            json = jsonParams.toString();

            StringEntity se = new StringEntity(json, "UTF-8");

            httppost.setEntity(se);
            httppost.setHeader("Accept", "application/json");
            httppost.setHeader("Content-type", "application/json; charset=utf-8");
            httppost.setHeader("Authorization", "Bearer YOUR_API_TOKEN");

            // Execute HTTP Post Request
            HttpResponse httpResponse = httpclient.execute(httppost);
            // A response without a content stream gives "Did not work!" rather than an empty
            // string.
            inputStream = httpResponse.getEntity().getContent();

            // convert inputstream to string
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Any failure returns the empty string; only the exception message is logged.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
        } finally {
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return result;
    }
}
