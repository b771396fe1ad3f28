/*
 * Renders the receipt screen after an interbank transfer, working from the serialized check
 * request and response passed in the fragment arguments. onCreateView first composes a "#"-joined
 * recipient entry whose layout depends on the receive type. When saving is on, it hands that entry
 * to InsertSqliteTask, which runs addCustomerService off the main thread under category
 * TRANSFER_IBFT. It then fills the amount, fee, recipient, balance and description views, and its
 * two buttons restart navigation at either the home screen or a fresh transfer screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.CustomerWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.CheckActiveFundTransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ibft.TransferIbftResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WalletTransferIBFTSuccessFragment extends Fragment {

    private DecimalFormat mFormat;
    private String mPhoneNumber = "";
    private int mSumAmount = 0;

    /**
     * Returns -1 without writing when a row with the same category and customer id already exists,
     * otherwise the wrapper's insert result, with an empty string as the fourth field.
     * InsertSqliteTask passes the whole composed "#" string as customerId, so the duplicate lookup
     * is on the full entry rather than the account alone.
     */
    public long addCustomerService(String serviceCategory, String customerId, String serviceCode,
                                   String customerName) {
        CustomerWrapper customerWrapper = new CustomerWrapper(getContext());
        if (customerWrapper.getByServiceCustomerId(serviceCategory, customerId) != null) {
            return -1;
        }
        return customerWrapper.addCustomerService(serviceCategory, customerId, serviceCode, "",
                customerName);
    }

    /**
     * Carries the values for one insert into a background call of addCustomerService; the
     * constructor takes type third, and it is passed on as the service code.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        private final String mService;
        private final String mCustomerid;
        private final String mCustomername;
        private final String mType;

        InsertSqliteTask(String service, String customerid, String type, String customername) {
            this.mService = service;
            this.mCustomerid = customerid;
            this.mCustomername = customername;
            this.mType = type;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Long doInBackground(String... strings) {
            try {
                // Any exception ends as -1, the same value a duplicate gives, and onPostExecute
                // ignores the result, so a failed save leaves the screen unchanged.
                return addCustomerService(mService, mCustomerid, mType, mCustomername);
            } catch (Exception e) {
                return (long) -1;
            }
        }

        @Override
        protected void onPostExecute(Long aLong) {
        }

        @Override
        protected void onCancelled() {
        }
    }

    private CheckActiveFundTransferIbftRequest request;
    private CheckActiveFundTransferIbftResponse response;
    private TransferIbftRequest requestTransfer;
    private TransferIbftResponse responseTransfer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_transfer_ibft_success, container, false);

        // The arguments must hold these objects under exactly these keys; request and response
        // must be present because their fields are read directly below.
        request = (CheckActiveFundTransferIbftRequest) getArguments().getSerializable("request");
        response = (CheckActiveFundTransferIbftResponse) getArguments().getSerializable("response");

        requestTransfer = (TransferIbftRequest) getArguments().getSerializable("requestTransfer");
        responseTransfer = (TransferIbftResponse) getArguments().getSerializable("responseTransfer");

        // Defaults to true when the key is absent, but the AC and CARD branches overwrite it, so
        // the argument only decides for other receive types, whose entry stays an empty string.
        boolean isSaveRecent = getArguments().getBoolean("isSaveRecent", true);

        mFormat = new DecimalFormat("###,###");

        String receiveType = request.getReceiveType();
        String customerId;

        // Recent entry is stored as "#"-separated fields
        StringBuilder recent = new StringBuilder();
        // Account entries have five fields: account, name, bank code, the request's
        // bankCodeRecent, and bank name. A missing value leaves its field empty but keeps its
        // separator so positions hold, e.g. account 123456, name A, no bank code or bank name,
        // bankCodeRecent X gives "123456#A##X#".
        if (receiveType.equalsIgnoreCase("AC")) {
            customerId = request.getReceiveAcc();
            recent.append(customerId);
            recent.append("#");
            if (response.data.getReceiveFullName() != null) {
                recent.append(response.data.getReceiveFullName());
            }
            recent.append("#");
            // The bank code comes from the response first and falls back to the request only when
            // the response has none.
            if (response.data.getReceiveBankCode() != null) {
                customerId = response.data.getReceiveBankCode();
                recent.append(customerId);
            } else if (request.getReceiveBankCode() != null) {
                customerId = request.getReceiveBankCode();
                recent.append(customerId);
            }
            recent.append("#");
            if (request.bankCodeRecent != null) {
                recent.append(request.bankCodeRecent);
            }
            recent.append("#");
            if (response.data.getReceiveBankName() != null) {
                recent.append(response.data.getReceiveBankName());
            }

            // Account transfers are always saved
            isSaveRecent = true;
        } else if (receiveType.equalsIgnoreCase("CARD")) {
            // Card entries have four fields: card number, name, bank code from the response only,
            // and bank name. They are not saved because isSaveRecent is forced false.
            customerId = request.getReceiveAcc();
            recent.append(customerId);
            recent.append("#");
            if (response.data.getReceiveFullName() != null) {
                recent.append(response.data.getReceiveFullName());
            }
            recent.append("#");
            if (response.data.getReceiveBankCode() != null) {
                customerId = response.data.getReceiveBankCode();
                recent.append(customerId);
            }

            recent.append("#");
            if (response.data.getReceiveBankName() != null) {
                recent.append(response.data.getReceiveBankName());
            }

            isSaveRecent = false;
        }

        String recentString = recent.toString();

        if (isSaveRecent) {
            new InsertSqliteTask("TRANSFER_IBFT",
                    recentString, receiveType, "").execute();
        }

        CheckActiveFundTransferIbftData data = response.data;

        // The total shown is transfer amount plus fee, cast to int; for example 500000 plus a 3300
        // fee gives 503300, which "###,###" shows as "503,300đ" under a locale with comma
        // grouping.
        int sum = (int) (request.getTransferAmount() + data.feeAmount);

        TextView amountTextView = view.findViewById(R.id.tvSumAmount);
        amountTextView.setText(String.format("%sđ", mFormat.format(sum)));

        TextView bankNameTextView = view.findViewById(R.id.tvBankName);
        bankNameTextView.setText(data.receiveBankName);

        CustomTextView receiveAccount = view.findViewById(R.id.tvReceiveAccount);
        // Shows only the last four characters of the receiving account, so "0123456789" becomes
        // "****6789"; an empty or null account shows just "****".
        receiveAccount.setText(!TextUtils.isEmpty(request.getReceiveAcc()) ?
                "****" + request.getReceiveAcc().substring(request.getReceiveAcc().length() - 4) :
                "****");

        final CustomTextView amountTransfer = view.findViewById(R.id.amountTransfer);
        amountTransfer.setText(String.format("%sđ", mFormat.format(request.transferAmount)));

        LinearLayout lnName = view.findViewById(R.id.lnName);

        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(data.receiveFullName);

        // The name row is hidden when the name is null, empty or the literal text "null".
        if (data.receiveFullName == null || data.receiveFullName.equals("")
                || data.receiveFullName.equals("null")) {
            lnName.setVisibility(View.GONE);
        } else {
            tvName.setText(data.receiveFullName);
        }

        TextView feeAmount = view.findViewById(R.id.tvFee);
        feeAmount.setText(String.format("%sđ", mFormat.format(data.feeAmount)));
        // A positive fee shows as a formatted amount; zero or a negative fee is replaced by the
        // free-of-charge label in green.
        if (data.feeAmount > 0) {
            feeAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.ibft_text_color));
        } else {
            feeAmount.setText("Miễn phí");
            feeAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        }

        TextView amountAvailableTxt = view.findViewById(R.id.tvAmountAvailable);

        // The session balance is held as text and must parse as a long, otherwise parseLong throws
        // NumberFormatException and the view is not created.
        String balance = SessionManager.getInstance(getContext()).getBalance();
        String amountStr = mFormat.format(Long.parseLong(balance));
        amountAvailableTxt.setText(String.format("%sđ", amountStr));

        final TextView tvDescription = view.findViewById(R.id.tvDescription);
        tvDescription.setText(request.getTransferContent());

        Button btnContinue = view.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK wipes the current task, so Back from home cannot return
                // to this receipt or the transfer steps.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        view.findViewById(R.id.continue_transfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), WalletTransferActivityV2.class);
                // Starts the transfer screen again on a cleared task, with FROM_CONTINUE set to
                // true on the launch intent.
                i.putExtra("FROM_CONTINUE", true);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

        return view;
    }
}
