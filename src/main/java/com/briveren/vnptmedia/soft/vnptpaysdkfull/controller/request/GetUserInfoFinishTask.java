package com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request;

import android.app.Activity;
import android.os.AsyncTask;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;

/**
 * Reloads the wallet user of a phone number off the main thread and reports on the main thread:
 * onSuccess for errorCode "00", onExpire (with the server's message) for a lapsed session
 * ("111", "112", "900"), onFail otherwise.
 */
public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {
    private final String mPhoneNumber;
    private final GetUserInfoListener mListener;
    private final AwesomeProgressDialog mDialog;

    public interface GetUserInfoListener {
        void onSuccess(WalletUserResponse walletUserResponse);

        void onFail();

        void onExpire(String errorMessage);
    }

    /**
     * @param showDialog shows a progress dialog over the activity while the request runs
     */
    public GetUserInfoFinishTask(String phoneNumber, boolean showDialog, Activity activity, GetUserInfoListener listener) {
        mPhoneNumber = phoneNumber;
        mListener = listener;
        mDialog = showDialog ? new AwesomeProgressDialog(activity) : null;
    }

    @Override
    protected void onPreExecute() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    protected WalletUserResponse doInBackground(String... params) {
        return new WalletUserService().getUserInfo(mPhoneNumber);
    }

    @Override
    protected void onCancelled() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    protected void onPostExecute(WalletUserResponse response) {
        if (mDialog != null) {
            mDialog.hide();
        }
        String code = response == null ? null : response.getErrorCode();
        if ("00".equals(code)) {
            mListener.onSuccess(response);
        } else if ("111".equals(code) || "112".equals(code) || "900".equals(code)) {
            mListener.onExpire(response.getErrorDescription());
        } else {
            mListener.onFail();
        }
    }
}
