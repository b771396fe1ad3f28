package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the request controllers: sends a signed call off the main thread and reports to the
 * RequestListener on the main thread.
 */
public class BaseController {
    private static int sLastRequestId = 0;

    protected final Context mContext;
    private RequestListener mRequestListener;

    public enum Error {
        /** No answer (no network, timeout). */
        NETWORK_ERROR,
        /** An answer that is not the expected JSON. */
        SERVER_ERROR,
        /** An answer whose errorCode is not "00". */
        REQUEST_FAILED
    }

    /**
     * requestId numbers the calls of the process. onComplete gets the answers with errorCode "00";
     * onError gets the others (with the answer) and the failed calls (response null).
     */
    public interface RequestListener {
        void onComplete(int requestId, Url url, Response response);

        void onError(int requestId, Error error, Response response);
    }

    public BaseController(Context context) {
        mContext = context;
    }

    public void setRequestListener(RequestListener requestListener) {
        mRequestListener = requestListener;
    }

    /** Posts body to url, signed over signedFields (see Common.post). */
    protected void request(final Url url, final JSONObject body, final String... signedFields) {
        final int requestId = ++sLastRequestId;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return Common.post(url.getUrl(), body, signedFields);
            }

            @Override
            protected void onPostExecute(String result) {
                if (mRequestListener == null) {
                    return;
                }
                if (result == null) {
                    mRequestListener.onError(requestId, Error.NETWORK_ERROR, null);
                    return;
                }
                Response response;
                try {
                    response = new Response(result);
                } catch (JSONException e) {
                    mRequestListener.onError(requestId, Error.SERVER_ERROR, null);
                    return;
                }
                if ("00".equals(response.getErrorCode())) {
                    mRequestListener.onComplete(requestId, url, response);
                } else {
                    mRequestListener.onError(requestId, Error.REQUEST_FAILED, response);
                }
            }
        }.execute();
    }
}
