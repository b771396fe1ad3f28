/*
 * Sends signed requests to a film-ticket gateway and returns the raw reply text. Each public
 * request method builds a secure code first: it joins the request's identifying fields with pipes,
 * appends the string that HidingUtil's decryptKey returns, hashes the result, and stores the hash
 * on the request. Only after that does it serialize the request to JSON with Jackson and POST it
 * to the address Url.onServer gives for a fixed endpoint. Every call creates its own HttpClient
 * and shuts it down afterwards, so calls share no connection state; the only shared input is the
 * session token read from SessionManager. The class also holds fixed JSON reply strings shaped
 * like the gateway's replies, and two integer-to-label lookup maps.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.ObjectWriter;

import vn.vnptpay.utils.HidingUtil;

/**
 * All members are static, so the class is used without an instance. Each request method is
 * independent of the others and blocks its caller until the reply arrives or a failure occurs.
 */
public class FilmServiceCommon {
    /**
     * The fully qualified class name serves as the log tag for every PLog call, so all output from
     * these methods can be filtered under one tag.
     */
    private static final String TAG = FilmServiceCommon.class.getName();

    /** Shuts the per-call client down; the stream was closed when its body was read. */
    private static void release(HttpClient httpclient) {
        // The client is null when the DefaultHttpClient constructor was never reached or threw, so
        // this check lets the finally blocks call release unconditionally.
        if (httpclient != null) {
            // Shutting down the connection manager closes every connection this client opened.
            // Because each request method makes a fresh client, no later call depends on this one.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Signs an AddTicketFilmRequest and posts it to the add_ticket endpoint. It returns the reply
     * body as a String, the literal "Did not work!" when the entity yields no stream, or null when
     * anything inside the try throws. The passed request is changed as a side effect, because its
     * secure code is overwritten before it is sent.
     */
    public static String addTicket(AddTicketFilmRequest request) {
        // Only action, version, partner id and service code are hashed, each followed by a pipe,
        // with the key text last. For example, action "A", version "1", partner "P" and service
        // "S" give "A|1|P|S|" followed by the key. A null field becomes the text "null" through
        // string concatenation and is hashed that way rather than failing.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // The digest is computed a second time here only for the log line. It equals the stored
        // secure code because the same content string is hashed.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        // The stream is held in a variable so that it can be null-checked once the response
        // arrives.
        InputStream inputStream = null;
        // Every path below assigns result before the method returns, so this initial empty value
        // is never what comes back.
        String result = "";
        // The endpoint text is passed through Url.onServer, and the returned string is used as-is
        // for the POST target.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/add_ticket");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Declared before the try so that the finally block can see it. It stays null if client
        // setup fails before assignment, and release then skips it.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // 30000 milliseconds is 30 seconds. The same value is used as the connect timeout and
            // the socket read timeout, so a slow server can hold the caller for up to 30 seconds
            // per wait. A timeout throws inside the try and ends as a null result.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // A new client per call means no connections are pooled between calls. This is why
            // release can shut the whole connection manager without affecting anything else.
            httpclient = new DefaultHttpClient(httpParameters);

            // The body and headers are attached to this POST object below; nothing is sent until
            // execute is called.
            HttpPost httpPost = new HttpPost(API);

            // The default pretty printer makes the body indented, multi-line JSON. Whitespace does
            // not affect the secure code, because that was computed from the fields, not from this
            // text.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            // Serialization happens after setSecureCode, so the hash is already part of the JSON
            // body. Moving this above the signing step would send the old secure code.
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Every occurrence of the text searchFlightInput is renamed to data, whether it is a
            // key or inside a value. For example, {"searchFlightInput":{...}} becomes
            // {"data":{...}}. If the text does not occur, the JSON is unchanged, and toString on a
            // String returns the same string.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // The body is encoded as UTF-8, which matches the charset declared in Content-type, so
            // non-ASCII characters in request fields reach the server intact.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            // Asks the server for a JSON reply. The body is still returned as plain text, with no
            // parsing here.
            httpPost.setHeader("Accept", "application/json");
            // Declares the UTF-8 JSON body so the server decodes it with the same charset used to
            // build the entity.
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // This fixed Authorization value is sent on every call, whether or not a session
            // exists.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // The session token is added only when SessionManager returns a non-null, non-empty
            // value; with no session, the request carries only the fixed Authorization header.
            // getTokenKey is called up to three times, each time through the application context
            // obtained from CustomApplication.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // Blocks until the reply arrives or a timeout fires. The HTTP status code is not
            // inspected, so an error reply's body is returned exactly like a success body. On
            // Android, running this on the main thread throws NetworkOnMainThreadException, which
            // the catch below turns into null.
            HttpResponse response = httpclient.execute(httpPost);

            // The body is read from the response entity. Any exception thrown while getting it is
            // handled by the same catch as the request itself.
            inputStream = response.getEntity().getContent();

            // A stream is read fully into a String through Utility; the else branch returns a
            // fixed marker text instead. Callers can therefore see three outcomes: body text, this
            // marker, or null from the catch.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Every Exception in the try ends here, including timeouts, I/O errors, a failed
            // serialization or a failure while reading the body. Only the message is logged, not
            // the stack trace.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // Null is the failure signal. Callers must check for it separately from the "Did not
            // work!" marker, because both mean no usable reply.
            result = null;
        } finally {
            // Runs after both success and failure, so the per-call client never outlives the
            // method even when the request throws.
            release(httpclient);
        }
        return result;

    }

    /**
     * Signs a ConfirmOrderFilmRequest and posts it to the confirm_order endpoint, following the
     * same steps and return contract as addTicket. Unlike the other methods, it also logs the
     * reply text after reading it.
     */
    public static String confirmOrder(ConfirmOrderFilmRequest request) {
        // Four fields plus the key text are joined with pipes. Fields that exist on the request
        // but are not listed here do not affect the hash.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // The logged value is recomputed from content, so it matches what setSecureCode stored.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The confirm_order path differs from the add_ticket path only in its last segment; both
        // go through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/confirm_order");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Kept outside the try so that the finally block can reach it; null means the client was
        // never created.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // The same 30-second value bounds both the connect phase and each socket read.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            // A dedicated client per call, shut down in the finally block below.
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // The pretty-printed output is what gets sent, and also what appears in the JSON log
            // line.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            // Serializes the already-signed request, so the secure code is inside the body.
            try {
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // On failure json stays null, so the following replace call throws and the method
                // returns null through the outer catch.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Renames every searchFlightInput substring to data before sending. A request JSON
            // without that text passes through unchanged.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // UTF-8 encoding of the body matches the Content-type charset set below.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Same fixed Authorization header as the other endpoints.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Adds X-Auth-Token only for a non-null, non-empty session token, so requests made
            // before login go out without it.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // No status check follows, so any reply body is treated as the result.
            HttpResponse response = httpclient.execute(httpPost);

            // A failure obtaining the body from the entity falls to the catch and yields null.
            inputStream = response.getEntity().getContent();

            // Returns the body text, or the "Did not work!" marker when no stream is available.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";
            // The reply is logged in full, including the "Did not work!" marker case, but not on
            // the exception path, because the catch skips this line.
            PLog.e(TAG, PLog.LogCategory.UI, "====RESULT: " + result);
        } catch (Exception e) {
            // The exception message is logged, and the result becomes null on the next line.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            result = null;
        } finally {
            // The client is shut down whether the call succeeded or not.
            release(httpclient);
        }
        return result;

    }

    /**
     * Signs a CreateOrderFilmRequest and posts it to the create_order endpoint. It returns the
     * body text, "Did not work!" when no stream is available, or null on any exception, and it
     * sets the request's secure code in place.
     */
    public static String createOrder(CreateOrderFilmRequest request) {
        // Hashes action, version, partner id and service code, then the key text, each joined by a
        // pipe. For example, "A", "1", "P" and "S" give "A|1|P|S|" followed by the key.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // Recomputes the same digest purely for the log line.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The create_order endpoint, resolved through Url.onServer before use.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/create_order");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Null until the constructor below succeeds; release checks for that.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // 30000 milliseconds, used for both the connection timeout and the socket timeout.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // The writer emits indented JSON; only the layout differs from compact output, not the
            // content.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Must follow setSecureCode, otherwise the body would carry the previous or absent
                // secure code.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // After this log, json is still null and the next statement throws, so the caller
                // receives null.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Any searchFlightInput substring in the serialized request becomes data; other text
            // is left as it is.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // The body is sent as UTF-8 bytes.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Every call sends this same Authorization value.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // The session token header is conditional: it is added only when a non-empty token is
            // present.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // Sends the request and waits for up to the configured timeouts; the status code is
            // ignored.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // Reads the whole reply body into a String, with the marker text as the fallback when
            // no stream is returned.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Any failure in building, sending or reading ends here with a logged message.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // Null tells the caller that the request or the read failed.
            result = null;
        } finally {
            // Releases the per-call client in every case.
            release(httpclient);
        }
        return result;

    }

    /**
     * Fixed JSON text shaped like a confirm_order reply: errorCode, errorDescription and
     * secureCode at the top level, plus a confirmOrderResponse.result object holding invoice_no,
     * ticket_code, payment_code, created_at, confirmed_at and qr_code. It shares its name with the
     * confirmOrder method, which Java allows because fields and methods are looked up separately;
     * a reference without parentheses reaches this string. It is public, static and not final, so
     * any code can reassign it.
     */
    public static String confirmOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"confirmOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"ticket_code\": \"TE853220\",\n" +
            "            \"payment_code\": \"123456789\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"confirmed_at\": \"2018-06-22 14:18:39\",\n" +
            "            \"qr_code\": \"https://s3img.vcdn.vn/123phim/2018/06/20180622141713079281-eb5826.jpg\"\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Fixed JSON text shaped like a create_order reply, with a createOrderResponse.result object
     * holding invoice_no, created_at, expired_at, price_before and price_after. The two prices are
     * equal numbers here, and unlike the other fields they are JSON numbers rather than strings.
     * It shares its name with the createOrder method, and the field is reached without
     * parentheses.
     */
    public static String createOrder = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"createOrderResponse\": {\n" +
            "        \"result\": {\n" +
            "            \"invoice_no\": \"20180622141713079281\",\n" +
            "            \"created_at\": \"2018-06-22 14:17:13\",\n" +
            "            \"expired_at\": \"2018-06-22 14:32:13\",\n" +
            "            \"price_before\": 45000,\n" +
            "            \"price_after\": 45000\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Signs a GetListFilmRequest and posts it to the get_list_film endpoint. It is the only
     * request method here that reads the reply through convertInputStreamToStringNewVersion
     * instead of convertInputStreamToString. Its return contract matches the others: body text,
     * the "Did not work!" marker, or null on any exception.
     */
    public static String getListFilm(GetListFilmRequest request) {
        // The status id is hashed as a fifth field before the key. For example, action "A",
        // version "1", partner "P", service "S" and status 1 give "A|1|P|S|1|" followed by the
        // key. A null status becomes "null" in the hashed text.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + request.getStatusId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // Logs the recomputed digest, which is identical to the stored secure code.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The get_list_film endpoint, passed through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/get_list_film");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Declared before the try for access in the finally block; release ignores null.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Both timeouts are 30 seconds.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // Pretty-printed JSON is both sent and logged.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Serializes the request after the status id and secure code are in place.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // A failure here leaves json null, which makes the next statement throw, so the
                // method returns null.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Renames searchFlightInput to data throughout the JSON text.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // UTF-8 entity, consistent with the declared charset.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Fixed Authorization header, as on the other endpoints.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // X-Auth-Token is sent only when the stored session token is non-null and non-empty.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // The reply is taken without checking its status code.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // This endpoint uses a different Utility reader from the other methods; any exception
            // it throws still ends in the catch below.
            if (inputStream != null)
                result = Utility.convertInputStreamToStringNewVersion(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Logs the failure message before returning null.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            result = null;
        } finally {
            // Always shuts down the client created for this call.
            release(httpclient);
        }
        return result;

    }

    /**
     * Fixed JSON text shaped like a get_list_film reply: a getListFilmResponse.result array of
     * film objects. Each object carries an id, localized names, URLs, an age value, director,
     * country, category, duration in minutes, language, version, description, media id, publish
     * date, rating fields, status_id and a has_session flag. Three films appear, and has_session
     * is false for the last one only.
     */
    public static String getListFilm = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListFilmResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"film_id\": 1631,\n" +
            "                \"film_name\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ - Jurassic World: Fallen Kingdom (C13)\",\n" +
            "                \"film_name_en\": \"Jurassic World: Fallen Kingdom\",\n" +
            "                \"film_name_vn\": \"Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1631-lich-chieu-the-gioi-khung-long-vuong-quoc-sup-do.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15283376537341.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/the-gioi-khung-long-vuong-quoc-sup-do-jurassic-world-fallen-kingdom-c13-15282977525863.jpg\",\n" +
            "                \"film_age\": 13,\n" +
            "                \"film_director\": \"J.A. Bayona\",\n" +
            "                \"film_country\": \"Tây Ban Nha, Mỹ\",\n" +
            "                \"film_category\": \"Hành động,viễn tưởng,phiêu lưu\",\n" +
            "                \"film_duration\": 128,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Tất cả những yếu tố kỳ diệu, phiêu lưu, hồi hộp cùng với một trong những thương hiệu nổi tiếng và thành công nhất lịch sử điện ảnh, sự kiện này là một bước chuyển mình về hình ảnh cho thấy sự trở lại của các nhân vật được yêu thích và các loài khủng long đầy cảm hứng và đáng sợ hơn bao giờ hết. Chào mừng đến với Thế Giới Khủng Long: Vương Quốc Sụp Đổ\",\n" +
            "                \"media_id\": \"whixKrf1M_k\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 8.2,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1761,\n" +
            "                \"film_name\": \"Biệt Đội Cún Cưng - Show Dogs\",\n" +
            "                \"film_name_en\": \"Show Dogs\",\n" +
            "                \"film_name_vn\": \"Biệt đội cún cưng\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1761-biet-doi-cun-cung-showdogs.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/05/biet-doi-cun-cung-show-dogs-15274747310384.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/biet-doi-cun-cung-show-dogs-15280997406493.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Raja Gosnell\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Phiêu lưu,Hài,Gia đình\",\n" +
            "                \"film_duration\": 92,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề Tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Max – một chú chó cảnh sát và cộng sự là con người đang điều tra về một nhóm tội phạm. Chúng lợi dụng 1 chương trình về chó để thực hiện phi vụ phi pháp của minh. Liệu Max và các cộng sự có phá được vụ án khó nhằn này? Liệu chuyện gì sẽ xảy ra?\",\n" +
            "                \"media_id\": \"w5G0caWE7p8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 2.8,\n" +
            "                \"has_session\": true,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            },\n" +
            "            {\n" +
            "                \"film_id\": 1764,\n" +
            "                \"film_name\": \"Ngôi Nhà Quỷ Ám - Wraith\",\n" +
            "                \"film_name_en\": \"Wraith\",\n" +
            "                \"film_name_vn\": \"Ngôi Nhà Quỷ Ám\",\n" +
            "                \"film_url\": \"http://www.123phim.vn/phim/1764-ngoi-nha-quy-am-wraith.html\",\n" +
            "                \"film_poster\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086300513.jpg\",\n" +
            "                \"film_banner\": \"https://s3img.vcdn.vn/123phim/2018/06/ngoi-nha-quy-am-wraith-15281086476518.jpg\",\n" +
            "                \"film_age\": 0,\n" +
            "                \"film_director\": \"Michael O. Sajbel\",\n" +
            "                \"film_country\": \"Mỹ\",\n" +
            "                \"film_category\": \"Kinh dị\",\n" +
            "                \"film_duration\": 99,\n" +
            "                \"film_language\": \"Tiếng Anh phụ đề tiếng Việt\",\n" +
            "                \"film_version\": \"2D/Digital\",\n" +
            "                \"film_description\": \"Sau một loại hiện tượng kỳ lạ xảy ra trong ngôi nhà mình, gia đình Lukens bắt đầu tìm kiếm nguyên nhân bằng cách cố gắng giao tiếp với một linh hồn bên kia thế giới. Nhưng mọi cố gắng của họ đều vô vọng\",\n" +
            "                \"media_id\": \"aDWF3YfmAb8\",\n" +
            "                \"publish_date\": \"2018-06-08\",\n" +
            "                \"pg_rating\": \"G\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"imdb_point\": 3.8,\n" +
            "                \"has_session\": false,\n" +
            "                \"total_rating\": 0,\n" +
            "                \"avg_point\": 0\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n";

    /**
     * Signs a GetListSessionCombineRequest and posts it to the get_list_session endpoint. It
     * returns body text, "Did not work!" or null, and it mutates the request's secure code before
     * sending.
     */
    public static String getListSession(GetListSessionCombineRequest request) {
        // Film id and location id are hashed after service code, in that order, so swapping them
        // changes the digest. For example, with "A", "1", "P", "S", film 1653 and location 1, the
        // hashed text is "A|1|P|S|1653|1|" followed by the key.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + request.getFilmId() + "|"
                + request.getLocationId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // The digest is recomputed for logging only and equals the stored value.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The get_list_session endpoint, resolved through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/get_list_session");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Stays null if setup fails early, which release tolerates.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Connection and read timeouts are both 30 seconds.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // Uses the indented Jackson writer, as in the other request methods.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Runs after signing, so the JSON includes the secure code.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // On serialization failure json is still null, and the next dereference throws
                // into the outer catch.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Rewrites every searchFlightInput substring as data.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // Encodes the body as UTF-8.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Fixed Authorization header value.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Attaches the session token only when one is present and non-empty.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // Executes the POST; non-success status codes are not distinguished from success.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // Reads the full body, or falls back to the marker text when there is no stream.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // All exceptions from the try are logged here.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // The caller receives null on failure.
            result = null;
        } finally {
            // Shuts down this call's client.
            release(httpclient);
        }
        return result;

    }

    /**
     * Fixed JSON text shaped like a get_list_session reply: a getListSessionCombineResponse.result
     * array of session objects. Each session holds session_id, session_time, status_id,
     * version_id, is_dub, film_id, p_cinema_id, cinema_id, room_id, room_name, location_id and a
     * nested cinema_info object whose cinema_id matches the outer one. Only two distinct cinema_id
     * values occur, 169 and 97, and every session has p_cinema_id 16. Unlike the other reply
     * strings, this field's name carries a Str suffix and does not match its method's name.
     */
    public static String getListSessionStr = "{\n" +
            "    \"errorCode\": \"101\",\n" +
            "    \"errorDescription\": \"Giao dịch thành công\",\n" +
            "    \"secureCode\": \"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "    \"getListSessionCombineResponse\": {\n" +
            "        \"result\": [\n" +
            "            {\n" +
            "                \"session_id\": 367693813,\n" +
            "                \"session_time\": \"2018-06-22 14:40:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723126,\n" +
            "                \"session_time\": \"2018-06-22 15:45:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693814,\n" +
            "                \"session_time\": \"2018-06-22 15:50:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693815,\n" +
            "                \"session_time\": \"2018-06-22 17:15:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 326,\n" +
            "                \"room_name\": \"RẠP 3\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723127,\n" +
            "                \"session_time\": \"2018-06-22 18:20:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693816,\n" +
            "                \"session_time\": \"2018-06-22 18:25:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723128,\n" +
            "                \"session_time\": \"2018-06-22 20:55:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693817,\n" +
            "                \"session_time\": \"2018-06-22 21:00:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693823,\n" +
            "                \"session_time\": \"2018-06-22 21:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": false,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 328,\n" +
            "                \"room_name\": \"RẠP 6\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367693818,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 169,\n" +
            "                \"room_id\": 325,\n" +
            "                \"room_name\": \"RẠP 2\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 169,\n" +
            "                    \"cinema_name\": \"CineStar Hai Bà Trưng\",\n" +
            "                    \"cinema_address\": \"135 Hai Bà Trưng, Bến Nghé, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-hai-ba-trung-15060490307276.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.7823621\",\n" +
            "                    \"cinema_longitude\": \"106.6979909\"\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"session_id\": 367723129,\n" +
            "                \"session_time\": \"2018-06-22 23:30:00\",\n" +
            "                \"status_id\": 1,\n" +
            "                \"version_id\": 2,\n" +
            "                \"is_dub\": true,\n" +
            "                \"film_id\": 1653,\n" +
            "                \"p_cinema_id\": 16,\n" +
            "                \"cinema_id\": 97,\n" +
            "                \"room_id\": 225,\n" +
            "                \"room_name\": \"RẠP 1\",\n" +
            "                \"location_id\": 1,\n" +
            "                \"cinema_info\": {\n" +
            "                    \"cinema_id\": 97,\n" +
            "                    \"cinema_name\": \"CineStar Quốc Thanh\",\n" +
            "                    \"cinema_address\": \"271 Nguyễn Trãi, Q.1\",\n" +
            "                    \"p_cinema_id\": 16,\n" +
            "                    \"p_cinema_logo\": \"https://s3img.vcdn.vn/123phim/2016/01/de294d718b765ea2dc6ae079cf9ce2f7.png\",\n" +
            "                    \"pricing\": \"https://s3img.vcdn.vn/123phim/2017/09/cinestar-quoc-thanh-15060489994689.jpg\",\n" +
            "                    \"booking_service\": 4,\n" +
            "                    \"cinema_latitude\": \"10.763719\",\n" +
            "                    \"cinema_longitude\": \"106.687443\"\n" +
            "                }\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}";

    /**
     * Signs a GetListTicketTypeRequest and posts it to the get_list_ticket_type endpoint. It is
     * the only request method here that never adds the X-Auth-Token header, so its request is the
     * same whether or not a session exists. It returns body text, "Did not work!" or null.
     */
    public static String getListTicketType(GetListTicketTypeRequest request) {
        // Session id is the fifth hashed field. For example, "A", "1", "P", "S" and session
        // 367693813 give "A|1|P|S|367693813|" followed by the key.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + request.getSessionId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // Recomputes the digest for the log line.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The get_list_ticket_type endpoint, resolved through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/get_list_ticket_type");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Null until construction succeeds; release handles null.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // 30-second connection and socket timeouts.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // Indented JSON writer, the same as elsewhere.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Serializes after the secure code has been set.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // A failure leaves json null, which makes the next statement throw and the call
                // return null.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Replaces searchFlightInput with data wherever it occurs in the JSON.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // UTF-8 body encoding.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Only this fixed Authorization header is set; no session token check follows here,
            // unlike the other request methods.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");

            // Sends the POST; the status code is not examined.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // Full body text, or the marker string when the entity gives no stream.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Logs any exception raised in the try.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // Null marks a failed call.
            result = null;
        } finally {
            // The per-call client is always shut down.
            release(httpclient);
        }
        return result;

    }

    /**
     * Fixed JSON text shaped like a get_list_ticket_type reply: a getListTicketTypeResponse.result
     * array of ticket types, each with area_id, area names, an empty type_description, type_code,
     * type_price, type_max and type_name. The three entries have area ids 2, 3 and 4, prices
     * 50000, 50000 and 100000, and type_max 10 each.
     */
    public static String getListTicketType = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"errorDescription\":\"Giao dịch thành công\",\n" +
            "   \"secureCode\":\"74fd7246db18a9f8f0ee728be7df12630cd8cdddf843e2707b2747455e5d3be3\",\n" +
            "   \"getListTicketTypeResponse\":{\n" +
            "      \"result\":[\n" +
            "         {\n" +
            "            \"area_id\":2,\n" +
            "            \"area_name\":\"Thường\",\n" +
            "            \"area_name_en\":\"Standard\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0101\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Standard 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":3,\n" +
            "            \"area_name\":\"VIP\",\n" +
            "            \"area_name_en\":\"VIP\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0102\",\n" +
            "            \"type_price\":50000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult VIP 2D\"\n" +
            "         },\n" +
            "         {\n" +
            "            \"area_id\":4,\n" +
            "            \"area_name\":\"Couple\",\n" +
            "            \"area_name_en\":\"Couple\",\n" +
            "            \"type_description\":\"\",\n" +
            "            \"type_code\":\"0104\",\n" +
            "            \"type_price\":100000,\n" +
            "            \"type_max\":10,\n" +
            "            \"type_name\":\"Adult Couple Pack 2D\"\n" +
            "         }\n" +
            "      ]\n" +
            "   }\n" +
            "}";

    /**
     * Signs a GetLocationRequest and posts it to the get_location endpoint. It hashes only the
     * four common fields, and it returns body text, "Did not work!" or null.
     */
    public static String getLocation(GetLocationRequest request) {
        // No request-specific id is hashed here: for example, "A", "1", "P" and "S" give
        // "A|1|P|S|" followed by the key, the same shape as addTicket.
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());

        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // Logs the recomputed digest, which equals the stored secure code.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The get_location endpoint, passed through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/get_location");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Declared outside the try for the finally block; a null value is skipped on release.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // Both timeouts are set to 30 seconds.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // Produces indented JSON for the body and the log.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Signing has already happened, so the body carries the secure code.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // The exception is only logged; json stays null, and the following dereference
                // throws into the outer catch.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Turns each searchFlightInput substring into data.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // Encodes the body as UTF-8.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Fixed Authorization header.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Adds X-Auth-Token only when the session has a non-empty token.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // Executes the request and waits within the configured timeouts.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // Reads the whole reply, or uses the marker text when there is no stream.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Any failure in the try is logged here.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // Returns null to signal failure.
            result = null;
        } finally {
            // Releases the per-call client.
            release(httpclient);
        }
        return result;

    }

    /**
     * Fixed JSON text shaped like a get_location reply, with a different top-level layout from the
     * other reply strings. It has description instead of errorDescription, an extra createDate,
     * and a top-level locations array instead of a nested response object with result. Each entry
     * holds location_id, location_name, city_name and numeric latitude and longitude, and the
     * entries are not ordered by location_id.
     */
    public static String getLocation = "{\n" +
            "   \"errorCode\":\"101\",\n" +
            "   \"description\":\"thành công\",\n" +
            "   \"createDate\":\"20180529110118\",\n" +
            "   \"secureCode\":\"061cba11b98dfcfeb690bbebf0ff55c1efd54e5c213d9156806b21d42b5274f0\",\n" +
            "   \"locations\":[\n" +
            "      {\n" +
            "         \"location_id\":1,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Hồ Chí Minh\",\n" +
            "         \"latitude\":10.779466,\n" +
            "         \"longitude\":106.699922\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":2,\n" +
            "         \"location_name\":\"Bưu Điện Hà Nội\",\n" +
            "         \"city_name\":\"Hà Nội\",\n" +
            "         \"latitude\":21.026896,\n" +
            "         \"longitude\":105.853689\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":3,\n" +
            "         \"location_name\":\"Bưu Điện Đà Nẵng\",\n" +
            "         \"city_name\":\"Đà Nẵng\",\n" +
            "         \"latitude\":16.071424,\n" +
            "         \"longitude\":108.224835\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":18,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bến Tre\",\n" +
            "         \"city_name\":\"Bến Tre\",\n" +
            "         \"latitude\":10.241016,\n" +
            "         \"longitude\":106.376961\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":29,\n" +
            "         \"location_name\":\"Bưu điện Cà Mau\",\n" +
            "         \"city_name\":\"Cà Mau\",\n" +
            "         \"latitude\":9.177273,\n" +
            "         \"longitude\":105.150619\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":17,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bắc Giang\",\n" +
            "         \"city_name\":\"Bắc Giang\",\n" +
            "         \"latitude\":21.274644,\n" +
            "         \"longitude\":106.196305\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":23,\n" +
            "         \"location_name\":\"Bưu điện thành phố Bảo Lộc\",\n" +
            "         \"city_name\":\"Bảo Lộc\",\n" +
            "         \"latitude\":11.538349,\n" +
            "         \"longitude\":107.8178788\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":5,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Đồng Nai\",\n" +
            "         \"city_name\":\"Biên Hoà\",\n" +
            "         \"latitude\":10.955697,\n" +
            "         \"longitude\":106.814206\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":7,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Dương\",\n" +
            "         \"city_name\":\"Bình Dương\",\n" +
            "         \"latitude\":10.981331,\n" +
            "         \"longitude\":106.667294\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":16,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Buôn Ma Thuột\",\n" +
            "         \"city_name\":\"Buôn Ma Thuột\",\n" +
            "         \"latitude\":12.693211,\n" +
            "         \"longitude\":108.053173\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":10,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình Cần Thơ\",\n" +
            "         \"city_name\":\"Cần Thơ\",\n" +
            "         \"latitude\":10.017687,\n" +
            "         \"longitude\":105.76654\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":36,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Gia Lai\",\n" +
            "         \"city_name\":\"Gia Lai\",\n" +
            "         \"latitude\":13.974891,\n" +
            "         \"longitude\":107.993229\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":9,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Quảng Ninh\",\n" +
            "         \"city_name\":\"Hạ Long\",\n" +
            "         \"latitude\":20.952101,\n" +
            "         \"longitude\":107.086089\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":37,\n" +
            "         \"location_name\":\"Bưu điện Tỉnh Hà Tĩnh\",\n" +
            "         \"city_name\":\"Hà Tĩnh\",\n" +
            "         \"latitude\":18.3395857,\n" +
            "         \"longitude\":105.8928137\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":35,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Hải Dương\",\n" +
            "         \"city_name\":\"Hải Dương\",\n" +
            "         \"latitude\":20.3814981,\n" +
            "         \"longitude\":105.854416\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":4,\n" +
            "         \"location_name\":\"Bưu Điện Hải Phòng\",\n" +
            "         \"city_name\":\"Hải Phòng\",\n" +
            "         \"latitude\":20.863935,\n" +
            "         \"longitude\":106.681908\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":30,\n" +
            "         \"location_name\":\"Bưu điện Hậu Giang\",\n" +
            "         \"city_name\":\"Hậu Giang\",\n" +
            "         \"latitude\":9.7858421,\n" +
            "         \"longitude\":105.5765767\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":13,\n" +
            "         \"location_name\":\"Đài Phát thanh Truyền hình Huế\",\n" +
            "         \"city_name\":\"Huế\",\n" +
            "         \"latitude\":16.462962,\n" +
            "         \"longitude\":107.595924\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":27,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Kiên Giang\",\n" +
            "         \"city_name\":\"Kiên Giang\",\n" +
            "         \"latitude\":9.984281,\n" +
            "         \"longitude\":105.102439\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":14,\n" +
            "         \"location_name\":\"Bưu Điện Thành Phố\",\n" +
            "         \"city_name\":\"Long Xuyên\",\n" +
            "         \"latitude\":10.387781,\n" +
            "         \"longitude\":105.432832\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":34,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Nam Định\",\n" +
            "         \"city_name\":\"Nam Định\",\n" +
            "         \"latitude\":20.4246466,\n" +
            "         \"longitude\":106.1739215\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":6,\n" +
            "         \"location_name\":\"Đài phát thanh & truyền hình tỉnh Khánh Hòa\",\n" +
            "         \"city_name\":\"Nha Trang\",\n" +
            "         \"latitude\":12.234318,\n" +
            "         \"longitude\":109.197239\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":20,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình, tp. Ninh Bình, Ninh Bình, Việt Nam\",\n" +
            "         \"city_name\":\"Ninh Bình\",\n" +
            "         \"latitude\":20.26466,\n" +
            "         \"longitude\":105.968465\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":8,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Bình Thuận\",\n" +
            "         \"city_name\":\"Phan Thiết\",\n" +
            "         \"latitude\":10.928069,\n" +
            "         \"longitude\":108.110052\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":12,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Bình Định\",\n" +
            "         \"city_name\":\"Quy Nhơn\",\n" +
            "         \"latitude\":13.776357,\n" +
            "         \"longitude\":109.22737\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":31,\n" +
            "         \"location_name\":\"Bưu điện Tây Ninh\",\n" +
            "         \"city_name\":\"Tây Ninh\",\n" +
            "         \"latitude\":11.313842,\n" +
            "         \"longitude\":106.097304\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":21,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình\",\n" +
            "         \"city_name\":\"Thái Bình\",\n" +
            "         \"latitude\":20.459591,\n" +
            "         \"longitude\":106.353836\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":15,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thái Nguyên\",\n" +
            "         \"city_name\":\"Thái Nguyên\",\n" +
            "         \"latitude\":21.600567,\n" +
            "         \"longitude\":105.844798\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":33,\n" +
            "         \"location_name\":\"Bưu Điện Thanh Hóa\",\n" +
            "         \"city_name\":\"Thanh Hóa\",\n" +
            "         \"latitude\":19.8082585,\n" +
            "         \"longitude\":105.7749456\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":25,\n" +
            "         \"location_name\":\"Đài phát thanh truyền hình Trà Vinh\",\n" +
            "         \"city_name\":\"Trà Vinh\",\n" +
            "         \"latitude\":9.951042,\n" +
            "         \"longitude\":106.342537\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":32,\n" +
            "         \"location_name\":\"Bưu điện Tuyên Quang\",\n" +
            "         \"city_name\":\"Tuyên Quang\",\n" +
            "         \"latitude\":21.81744,\n" +
            "         \"longitude\":105.2049493\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":19,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Phú Thọ\",\n" +
            "         \"city_name\":\"Việt Trì\",\n" +
            "         \"latitude\":21.320496,\n" +
            "         \"longitude\":105.410258\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":22,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Thành Phố Vinh\",\n" +
            "         \"city_name\":\"Vinh\",\n" +
            "         \"latitude\":18.67003,\n" +
            "         \"longitude\":105.682982\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":28,\n" +
            "         \"location_name\":\"Bưu điện tỉnh Vĩnh Long\",\n" +
            "         \"city_name\":\"Vĩnh Long\",\n" +
            "         \"latitude\":10.2550873,\n" +
            "         \"longitude\":105.9708758\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":11,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Tỉnh Bà Rịa Vũng Tàu\",\n" +
            "         \"city_name\":\"Vũng Tàu\",\n" +
            "         \"latitude\":10.491727,\n" +
            "         \"longitude\":107.184629\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":26,\n" +
            "         \"location_name\":\"Bưu Điện Tỉnh Yên Bái\",\n" +
            "         \"city_name\":\"Yên Bái\",\n" +
            "         \"latitude\":21.707794,\n" +
            "         \"longitude\":104.884159\n" +
            "      },\n" +
            "      {\n" +
            "         \"location_id\":24,\n" +
            "         \"location_name\":\"Đài Phát Thanh Truyền Hình Lâm Đồng\",\n" +
            "         \"city_name\":\"Đà Lạt\",\n" +
            "         \"latitude\":11.934993,\n" +
            "         \"longitude\":108.445811\n" +
            "      }\n" +
            "   ]\n" +
            "}";

    /**
     * Signs a GetSeatDataRequest and posts it to the get_seat_data endpoint. It hashes the same
     * fields as getListTicketType but, unlike it, adds the session token header when one exists.
     * It returns body text, "Did not work!" or null.
     */
    public static String getSeatData(GetSeatDataRequest request) {
        // Session id follows the service code in the hashed text. For example, "A", "1", "P", "S"
        // and session 225 give "A|1|P|S|225|" followed by the key; a null session id is hashed as
        // "null".
        String content = request.getAction() + "|"
                + request.getVersion() + "|"
                + request.getPartnerId() + "|"
                + request.getServiceCode() + "|"
                + request.getSessionId() + "|"
                + new HidingUtil().decryptKey(new HidingUtil().getSecretKeyCollection());
        // secure code is the SHA-256 of the pipe-joined fields followed by the secret key
        request.setSecureCode(Util.sha256(content));
        // The digest is recomputed only to be logged.
        PLog.e(TAG, PLog.LogCategory.UI, "----inquireRequest: " + Util.sha256(content));
        InputStream inputStream = null;
        String result = "";
        // The get_seat_data endpoint, resolved through Url.onServer.
        String API = Url.onServer("https://gateway.example/rest/film_ticket_service/v1.0.6/get_seat_data");
        PLog.e(TAG, PLog.LogCategory.UI, "------API = " + API);
        // Null until created, and release skips null.
        HttpClient httpclient = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            // The same 30-second limit applies to connecting and to reading.
            int timeoutSocket = 30000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutSocket);
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
            httpclient = new DefaultHttpClient(httpParameters);

            HttpPost httpPost = new HttpPost(API);

            // Indented JSON output, sent as the body.
            ObjectWriter ow = new ObjectMapper().writer().withDefaultPrettyPrinter();
            String json = null;
            try {
                // Serializes the signed request.
                json = ow.writeValueAsString(request);
            } catch (IOException e) {
                // After this log, json is null and the next statement throws, so the method
                // returns null.
                PLog.e(TAG, PLog.LogCategory.UI, "------EX = " + e.getMessage());
            }
            // Replaces every searchFlightInput substring with data.
            json = json.toString().replace("searchFlightInput", "data");

            PLog.e(TAG, PLog.LogCategory.UI, "====JSON: " + json);

            StringEntity se = null;

            // UTF-8 encoded body.
            se = new StringEntity(json, HTTP.UTF_8);

            httpPost.setEntity(se);

            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json; charset=utf-8");

            // Fixed Authorization header.
            httpPost.setHeader("Authorization", "Bearer YOUR_ACCESS_TOKEN");
            // Adds X-Auth-Token only for a non-null, non-empty session token.
            if (SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey() != null && !SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey().equalsIgnoreCase("")) {
                httpPost.setHeader("X-Auth-Token", SessionManager.getInstance(CustomApplication.getApplication().getApplicationContext()).getTokenKey());
            }

            // Sends the request; the reply status is not checked.
            HttpResponse response = httpclient.execute(httpPost);

            inputStream = response.getEntity().getContent();

            // Reads the reply fully, or returns the marker text when there is no stream.
            if (inputStream != null)
                result = Utility.convertInputStreamToString(inputStream);
            else
                result = "Did not work!";

        } catch (Exception e) {
            // Logs the message of any exception from the try.
            PLog.e(TAG, PLog.LogCategory.UI, "InputStream = " + e.getMessage());
            // Null is returned on failure.
            result = null;
        } finally {
            // Shuts down this call's client in all cases.
            release(httpclient);
        }
        return result;

    }

    /**
     * Builds a new map on every call, so a caller that changes the returned map does not affect
     * later calls. The five keys are not contiguous: 1, 2, 3, 4 and 41. For example, get(41)
     * returns its label while get(5) returns null, because HashMap yields null for absent keys.
     * Iteration order follows HashMap hashing, not the order of the put calls.
     */
    public static HashMap<Integer, String> getFilmFormat() {
        // A fresh, unshared map is created here on every call.
        HashMap<Integer, String> hashMap = new HashMap<>();
        hashMap.put(1, "IMAX");
        hashMap.put(2, "2D");
        hashMap.put(4, "4D");
        // Key 41 stands apart from the small keys 1 to 4, so callers cannot treat the keys as a
        // dense range.
        hashMap.put(41, "4DX");
        hashMap.put(3, "3D");
        return hashMap;
    }

    /**
     * Returns a new map of seven keys, 1, 2, 4, 6, 16, 17 and 19, each mapped to a display label.
     * Any other id, such as 3, gives null from get. Key 16 equals the p_cinema_id carried by every
     * session in getListSessionStr.
     */
    public static HashMap<Integer, String> getCinemaName() {
        // A separate map instance is created on each call, so callers may modify it freely.
        HashMap<Integer, String> hashMap = new HashMap<>();
        hashMap.put(1, "Lotte Cinema");
        hashMap.put(2, "Galaxy");
        hashMap.put(4, "BHD Star Cineplex");
        hashMap.put(6, "DDC Cinema");
        // Key 16 is the value found in the sample session reply's p_cinema_id and
        // cinema_info.p_cinema_id fields.
        hashMap.put(16, "Cinestar Cinema");
        hashMap.put(17, "MegaGS Cinema");
        hashMap.put(19, "Beta");
        return hashMap;
    }
}
