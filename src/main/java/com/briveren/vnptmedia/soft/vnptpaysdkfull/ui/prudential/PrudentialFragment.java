/*
 * Looks up the entered contract number and, if an amount is due, lets the user pay it. The
 * continue button checks the input and runs InquireContractTask, which calls
 * FinanceServiceCommon.inquireFinance off the main thread and turns the answer into an
 * InquirePartnerResponse. onPostExecute then shows either an error or the details and the Pay
 * button. mContract and mResponse are shared between the lookup and pay(), which builds the
 * arguments for PaymentMethodFragmentSelection from them.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * First step of the Prudential insurance fee payment, in PrudentialActivity: the contract number is looked up like a
 * loan contract (provider PRUDENTIAL), the holder and the premium due are shown, and Pay hands the premium to
 * PaymentMethodFragmentSelection.
 */
public class PrudentialFragment extends Fragment {
    private static final String SERVICE = "PRUDENTIAL";
    private EditText edtContract;
    private TextView tvContent;
    private View btnPay;
    private AwesomeProgressDialog pDialog;
    private InquirePartnerResponse mResponse;
    /**
     * Set on every continue tap before the request, while mResponse is set only when a lookup
     * succeeds; pay reads both.
     */
    private String mContract;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prudential_fragment, container, false);
        edtContract = view.findViewById(R.id.edtContract);
        tvContent = view.findViewById(R.id.tvContent);
        btnPay = view.findViewById(R.id.btnPay);
        pDialog = new AwesomeProgressDialog(getActivity());
        view.findViewById(R.id.continue_button).setOnClickListener(v -> {
            // The input is trimmed and upper-cased, so " pr123 " becomes "PR123" before it is both
            // checked and sent.
            mContract = edtContract.getText().toString().trim().toUpperCase();
            if (TextUtils.isEmpty(mContract)) {
                showError("Vui lòng nhập số hợp đồng.");
                return;
            }
            // Pay is hidden at each new lookup and shown only after a successful one, so pay never
            // pairs a new contract number with an earlier response.
            btnPay.setVisibility(View.GONE);
            // SERVICE fills several provider fields of the request and the contract number sits
            // among them; the other values are fixed, except two taken from the current time.
            new InquireContractTask(new InquirePartnerFinanceRequest("INQUIRE", "1.0.6", "", SERVICE, SERVICE, mContract,
                    SERVICE, "1", "", "" + System.currentTimeMillis(), "" + System.currentTimeMillis(), "")).execute();
        });
        btnPay.setOnClickListener(v -> pay());
        return view;
    }

    private void pay() {
        Fragment fragment = new PaymentMethodFragmentSelection();
        Bundle bundle = new Bundle();
        // serviceType, paymentType and provinceId all carry PRUDENTIAL; customerId carries the
        // contract, which createTransaction then uses as the detail because it is non-empty.
        bundle.putString("serviceType", SERVICE);
        bundle.putString("paymentType", SERVICE);
        bundle.putString("provinceId", SERVICE);
        bundle.putString("customerId", mContract);
        bundle.putSerializable("inquirePartnerResponse", mResponse);
        // The amount comes from the response's string field, which the lookup already checked
        // parses as a positive number.
        bundle.putInt("sumAmount", Integer.parseInt(mResponse.getBillAmount()));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private void showError(String message) {
        new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setMessage(message)
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                }).show();
    }

    private class InquireContractTask extends AsyncTask<Void, Void, InquirePartnerResponse> {
        private final InquirePartnerFinanceRequest mRequest;

        InquireContractTask(InquirePartnerFinanceRequest request) {
            mRequest = request;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected InquirePartnerResponse doInBackground(Void... params) {
            // The raw answer is turned into the response object here; a null result or a missing
            // responseCode is treated as the busy case in onPostExecute.
            return Common.fromJson(FinanceServiceCommon.inquireFinance(mRequest), InquirePartnerResponse.class);
        }

        @Override
        protected void onPostExecute(InquirePartnerResponse response) {
            pDialog.hide();
            // The fragment may have been detached while the request ran; without an activity the
            // dialogs could not be built, so the result is dropped.
            if (getActivity() == null) return;
            if (response == null || response.getResponseCode() == null) {
                showError("Hệ thống đang bận, vui lòng thử lại.");
            } else if (!"00".equals(response.getResponseCode())) {
                // Known codes map to messages in Constants.ERRORS_COLLECTION; an unknown code
                // falls back to the invalid-contract text.
                String message = Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                showError(message == null ? "Số hợp đồng không hợp lệ. Vui lòng nhập lại" : message);
            } else if (Long.parseLong(response.getBillAmount()) <= 0) {
                showError("Khách hàng hết nợ.");
            } else {
                mResponse = response;
                // options arrives as parts joined by " - ", and each separator becomes a line
                // break. Example: "Holder - Plan" shows on two lines, followed by the amount, such
                // as 2,500,000đ in an English locale.
                tvContent.setText(response.getOptions().replace(" - ", "\n") + "\nSố tiền: "
                        + new DecimalFormat("#,###").format(Long.parseLong(response.getBillAmount())) + "đ");
                btnPay.setVisibility(View.VISIBLE);
            }
        }
    }
}
