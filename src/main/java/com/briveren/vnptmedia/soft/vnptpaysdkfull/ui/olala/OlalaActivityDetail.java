/*
 * Fetches one order by bill code in a background task. When the server accepts it, the screen
 * shows the order summary and puts PaymentMethodFragmentSelection in R.id.fragment, passing the
 * amount and the payment identifiers. onCreate reads the bill code and creates the progress dialog
 * before starting GetOrderTask. onPreExecute shows that dialog; onPostExecute hides it, then
 * either calls showOrder or shows an alert with the server's description or a default text. With
 * no BILLCODE extra, no request is made and the screen stays as laid out.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Detail of an Olala order, by its bill code (BILLCODE extra, may be null): the order asked of the
 * server ({errorCode "00", data: OlalaData + description}), then the payment method choice for it
 * (OLALA, service 53).
 */
public class OlalaActivityDetail extends BaseActivity {
    private String mBillCode;
    private AwesomeProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.olala_activity_detail);
        mBillCode = getIntent().getStringExtra("BILLCODE");
        // mDialog is created only on this path, and GetOrderTask uses it, so the task must only
        // start after it.
        if (mBillCode != null) {
            ((TextView) findViewById(R.id.tvContent)).setText("Mã đơn hàng: " + mBillCode);
            mDialog = new AwesomeProgressDialog(this);
            new GetOrderTask().execute();
        }
    }

    private void showOrder(JSONObject data) {
        // OlalaData is read from the same data object that also carries description, which is
        // taken separately from the JSON.
        OlalaData order = new Gson().fromJson(data.toString(), OlalaData.class);
        ((TextView) findViewById(R.id.tvContent)).setText("Mã đơn hàng: " + order.billcode + "\n" + order.orderId + " - "
                + data.optString("description") + "\nSố tiền: " + new DecimalFormat("###,###").format(order.transAmount) + "đ");
        Bundle args = new Bundle();
        args.putString("paymentType", "OLALA");
        args.putString("serviceType", "53");
        // The merchant code fills the provinceId slot and the bill code the customerId slot;
        // because customerId is non-empty, PaymentMethodFragmentSelection sends the bill code as
        // the transaction detail.
        args.putString("provinceId", order.merchantCode);
        args.putString("customerId", order.billcode);
        // sumAmount is an int, so the order amount is narrowed by this cast.
        args.putInt("sumAmount", (int) order.transAmount);
        args.putSerializable("olala", order);
        PaymentMethodFragmentSelection fragment = new PaymentMethodFragmentSelection();
        fragment.setArguments(args);
        // The replacement is not added to the back stack, so Back leaves the activity instead of
        // returning to an empty container.
        mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    @SuppressLint("StaticFieldLeak")
    private class GetOrderTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Any exception, including a failed post, yields null; parsing null in
                // onPostExecute then throws, and the default message is shown.
                return Common.post(new Url("olala/getOrder").getUrl(), new JSONObject().put("billcode", mBillCode), "billcode");
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mDialog.hide();
            String error = "Hệ thống đang bận, vui lòng thử lại.";
            try {
                JSONObject answer = new JSONObject(result);
                // Only errorCode "00" counts as success; if data is missing, getJSONObject throws
                // before error is changed, so the default text is shown.
                if ("00".equals(answer.optString("errorCode"))) {
                    showOrder(answer.getJSONObject("data"));
                    return;
                }
                // An answer that is not a success and has no errorDescription keeps the default
                // text.
                error = answer.optString("errorDescription", error);
            } catch (Exception e) {
                // no answer or not the expected shape: the busy message
            }
            new UIV3AlertDialogOneButton(OlalaActivityDetail.this).setTitle("Thông Báo").setContent(error)
                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }
}
