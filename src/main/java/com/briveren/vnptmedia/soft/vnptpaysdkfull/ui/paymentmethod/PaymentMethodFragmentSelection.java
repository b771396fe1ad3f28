/*
 * Shows the amount from the arguments and offers three money sources. ATM and VISA each build a
 * CreateTransactionRequest from the arguments and the stored session and post it in
 * CreateTransactionTask. The wallet option hands over to VnptPaySdkManager.openPay with the
 * session's phone number. On a success answer with a redirect URL, the task passes all the
 * original arguments, plus the redirect, the merchant order id and the chosen source, to
 * ActivityWebviewPayment; otherwise it shows an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionServiceV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityWebviewPayment;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Choice of the money source for a payment. The arguments name the service (paymentType,
 * serviceType, provinceId, customerId or receivePhone), the server's inquiry answer
 * (inquirePartnerResponse, and for water inquirePartnerWaterResponse and waterCompany) and the
 * amount (sumAmount). A chosen source creates the transaction, then ActivityWebviewPayment opens
 * its gateway page with these arguments as extras.
 */
public class PaymentMethodFragmentSelection extends Fragment {
    /**
     * These fields are copied from the arguments in onCreateView; without arguments they stay null
     * or 0, and an amount of 0 is then what createTransaction sends.
     */
    private String mServiceType;
    private String mProvinceId;
    private String mCustomerId;
    private String mReceivePhone;
    private int mSumAmount;
    private AwesomeProgressDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_method_fragment_selection, container, false);
        mDialog = new AwesomeProgressDialog(getContext());
        if (getArguments() != null) {
            mServiceType = getArguments().getString("serviceType");
            mProvinceId = getArguments().getString("provinceId");
            mCustomerId = getArguments().getString("customerId");
            mReceivePhone = getArguments().getString("receivePhone");
            mSumAmount = getArguments().getInt("sumAmount");
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số tiền: " + new DecimalFormat("#,###").format(mSumAmount) + "đ");
        }
        view.findViewById(R.id.method_atm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTransaction("ATM");
            }
        });
        view.findViewById(R.id.method_visa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTransaction("VISA");
            }
        });
        // The wallet option creates no transaction here; openPay receives only the phone number
        // and the host activity.
        view.findViewById(R.id.method_wallet).setOnClickListener(v -> VnptPaySdkManager.getInstance().openPay(SessionManager.getInstance(getContext()).getPhoneNumber(), getActivity()));
        return view;
    }

    /**
     * The order names the service by serviceType and provinceId, the bill by the customer code
     * (the phone for services paid by phone number); a guest pays with userId "" (sent as "-1").
     */
    private void createTransaction(String paymentSelected) {
        SessionManager session = SessionManager.getInstance(getContext());
        // customerId is used when present, and receivePhone only when customerId is null or empty.
        // Example: customerId "" with receivePhone set sends the phone number as the detail.
        String detail = TextUtils.isEmpty(mCustomerId) ? mReceivePhone : mCustomerId;
        // Besides the amount and the chosen source, the request carries two fixed values ("1" and
        // "VND"), the service fields, the session's user id, wallet id and token key, and the id
        // from Utility.getUUID.
        CreateTransactionRequest request = new CreateTransactionRequest(mSumAmount, paymentSelected, "1", "VND",
                mServiceType, mProvinceId, detail, session.getWalletUserId(), String.valueOf(session.getWalletId()),
                session.getTokenKey(), Utility.getUUID(getContext()));
        // The dialog is shown before the task starts and hidden first thing in onPostExecute,
        // whatever the outcome.
        mDialog.show();
        new CreateTransactionTask(request, paymentSelected).execute();
    }

    private class CreateTransactionTask extends AsyncTask<Void, Void, CreateTransactionResponse> {
        private final CreateTransactionRequest mRequest;
        private final String mPaymentSelected;

        CreateTransactionTask(CreateTransactionRequest request, String paymentSelected) {
            mRequest = request;
            mPaymentSelected = paymentSelected;
        }

        @Override
        protected CreateTransactionResponse doInBackground(Void... params) {
            // The service call blocks, so it runs on the background thread; a null result is
            // handled as a failure in onPostExecute.
            return TransactionServiceV2.createTransaction(mRequest, false);
        }

        @Override
        protected void onPostExecute(CreateTransactionResponse response) {
            mDialog.hide();
            // Success needs all three: a response, errorCode "00" and a non-empty redirect URL; a
            // "00" answer without a URL still takes the error path.
            if (response == null || !"00".equals(response.getErrorCode()) || TextUtils.isEmpty(response.getUrlRedirect())) {
                // The fixed message is used when there is no response or its description is empty.
                String message = response == null || TextUtils.isEmpty(response.getErrorDescription())
                        ? "Giao dịch không thành công" : response.getErrorDescription();
                new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button))
                        .setTitle(getString(R.string.error_dialog_title))
                        .setMessage(message)
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        }).show();
                return;
            }
            Intent intent = new Intent(getActivity(), ActivityWebviewPayment.class);
            // All arguments are copied as extras first, so the gateway screen also gets the
            // service fields; the extras put afterwards replace any arguments with the same key.
            intent.putExtras(getArguments());
            intent.putExtra("urlRedirect", response.getUrlRedirect());
            intent.putExtra("merchantOrderId", response.getMerchantOrderId());
            intent.putExtra("paymentSelected", mPaymentSelected);
            // The chosen source goes under two keys, paymentSelected and bankCode, with the same
            // value.
            intent.putExtra("bankCode", mPaymentSelected);
            startActivity(intent);
        }
    }
}
