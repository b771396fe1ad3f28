package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import org.json.JSONObject;

import java.util.function.Consumer;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * A wallet call of the cash-in / cash-out / transfer / bank screens, run off the main thread behind
 * a progress dialog: an answer "00" goes to onDone; a lapsed session ("111", "112", "900") asks for
 * the login again; any other answer shows the server's text (or the wallet's text of its code).
 */
public class UIV3MoneyCall extends AsyncTask<Void, Void, String> {
    /** The blocking call: the raw answer, null when it failed. */
    public interface Call {
        String run();
    }

    private final Activity mActivity;
    private final Call mCall;
    private final Consumer<JSONObject> mOnDone;
    private final AwesomeProgressDialog mDialog;

    private UIV3MoneyCall(Activity activity, Call call, Consumer<JSONObject> onDone) {
        mActivity = activity;
        mCall = call;
        mOnDone = onDone;
        mDialog = new AwesomeProgressDialog(activity);
    }

    public static void run(Activity activity, Call call, Consumer<JSONObject> onDone) {
        new UIV3MoneyCall(activity, call, onDone).execute();
    }

    /** Adds a tappable line of text (a bank, an account, a recent recipient) to parent. */
    public static TextView addRow(ViewGroup parent, String text, View.OnClickListener onClick) {
        TextView row = new TextView(parent.getContext());
        row.setText(text);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(onClick);
        parent.addView(row);
        return row;
    }

    @Override
    protected void onPreExecute() {
        mDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {
        return mCall.run();
    }

    @Override
    protected void onPostExecute(String result) {
        mDialog.hide();
        JSONObject response;
        try {
            response = new JSONObject(result);
        } catch (Exception e) {
            response = new JSONObject();
        }
        String code = response.optString("errorCode");
        if ("00".equals(code)) {
            mOnDone.accept(response);
        } else if ("111".equals(code) || "112".equals(code) || "900".equals(code)) {
            Utility.retryTimeOut(mActivity, code);
        } else {
            String message = response.isNull("errorDescription") ? "" : response.optString("errorDescription");
            if (TextUtils.isEmpty(message)) {
                message = Constants.ERRORS_WALLET.containsKey(code) ? Constants.ERRORS_WALLET.get(code)
                        : "Giao dịch không thành công";
            }
            new AwesomeErrorDialog(mActivity).setButtonText(mActivity.getString(R.string.dialog_ok_button))
                    .setTitle(mActivity.getString(R.string.error_dialog_title))
                    .setMessage(message)
                    .setErrorButtonClick(() -> {
                    }).show();
        }
    }
}
