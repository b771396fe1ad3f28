/*
 * Sends one member lookup to the partner gateway from a background thread, with a progress dialog
 * shown from onPreExecute until a result or a cancel. doInBackground builds the JSON body from the
 * request plus the service id and provider code and posts it through Common.post. onPostExecute
 * parses the raw text and routes it to the listener. A body that cannot be built and an answer
 * that cannot be read both end in the error callback with the busy message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.tv;

import android.app.Activity;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.GetMemberInfoRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a MyTV Net member through the partner gateway off the main thread. The answer
 * {responseCode ("101" = found), errorDescFromPartner, data{memberId}} is reported on the main
 * thread: getMemberInfoComplete(memberId), else getMemberInforOnError(message).
 */
public class MyTVNetGetMemberInfoTask extends AsyncTask<String, String, String> {
    private final String mServiceId;
    private final String mServiceProviderCode;
    private final GetMemberInfoRequest mRequest;
    private final GetMemberInfoListener mListener;
    private final AwesomeProgressDialog mDialog;

    public interface GetMemberInfoListener {
        void getMemberInfoComplete(String memberId);

        void getMemberInforOnError(String error);
    }

    public MyTVNetGetMemberInfoTask(String serviceId, String serviceProviderCode, GetMemberInfoRequest request,
                                    Activity activity, GetMemberInfoListener listener) {
        mServiceId = serviceId;
        mServiceProviderCode = serviceProviderCode;
        mRequest = request;
        mListener = listener;
        // The dialog is always created, so every run shows one; unlike GetUserInfoFinishTask,
        // there is no way to run this task without it.
        mDialog = new AwesomeProgressDialog(activity);
    }

    @Override
    protected void onPreExecute() {
        mDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            JSONObject body = Common.toJson(mRequest)
                    .put("serviceId", mServiceId)
                    .put("serviceProviderCode", mServiceProviderCode);
            // the request's own secure_code is left out: the signature goes in secureCode
            body.remove("secure_code");
            // Url.getUrl applies the citizens.server override, so the host can be redirected while
            // the mytv/getMemberInfo path stays.
            return Common.post(new Url("mytv/getMemberInfo").getUrl(), body,
                    "action", "version", "partner_id", "service_id", "member_key");
        } catch (JSONException e) {
            // This null reaches onPostExecute, which parses it as "{}" and reports the busy
            // message.
            return null;
        }
    }

    @Override
    protected void onCancelled() {
        mDialog.hide();
    }

    @Override
    protected void onPostExecute(String result) {
        mDialog.hide();
        String error = "Hệ thống đang bận, vui lòng thử lại!";
        try {
            // With "{}", optString gives "" for responseCode, so the check fails;
            // errorDescFromPartner is absent too, so the default message is kept.
            JSONObject answer = new JSONObject(result == null ? "{}" : result);
            if ("101".equals(answer.optString("responseCode"))) {
                // If responseCode is "101" but data or memberId is missing, getJSONObject or
                // getString throws, and the catch reports the busy message instead of success.
                mListener.getMemberInfoComplete(answer.getJSONObject("data").getString("memberId"));
                return;
            }
            // The fallback applies only when the key is absent; an errorDescFromPartner that is
            // present but empty is passed on as "".
            error = answer.optString("errorDescFromPartner", error);
        } catch (JSONException e) {
            // no answer or not the expected shape: the busy message
        }
        mListener.getMemberInforOnError(error);
    }
}
