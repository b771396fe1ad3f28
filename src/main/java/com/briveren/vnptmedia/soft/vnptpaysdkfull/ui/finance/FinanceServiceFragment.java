/*
 * Lets the user type a contract code, checks it as it is typed, sends an inquiry on a background
 * task and acts on the reply. onCreateView wires the views, reads the optional "serviceItem"
 * argument and installs the input filters and listeners. The continue button checks the network
 * and then calls inquireCustomer, which starts InquirePartnerFinance. Its onPostExecute parses the
 * JSON reply into an InquirePartnerResponse and either shows a message in the shared error dialog
 * or opens ReliefDebtFinanceDetailFragment. pDialog is shown before the background work and hidden
 * after it, and mInquirePartnerFinance holds the running task until it finishes.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.FinanceServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.finance.InquirePartnerFinanceRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.io.IOException;

import org.codehaus.jackson.map.ObjectMapper;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FinanceServiceFragment extends Fragment {
    private static final String TAG = FinanceServiceFragment.class.getCanonicalName();
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private Button mContinue;
    private CustomTextView invalidSerialNumber;
    private EditText tvSerialCardNumber;
    private ImageView tvServiceImage;
    private HomeItem mItem;
    private CustomTextView tvServiceName, titleService;
    private LinearLayout guide;
    /**
     * Set when an inquiry starts and set back to null in onPostExecute; the shown code only
     * assigns it.
     */
    private InquirePartnerFinance mInquirePartnerFinance;

    /**
     * Created once per view in onCreateView, shown in onPreExecute and hidden in onPostExecute.
     */
    private AwesomeProgressDialog pDialog;

    // Drops every character that is not a letter or a digit.
    private final InputFilter mCustomerCode = new InputFilter() {
        // Returning null tells the EditText to accept the source unchanged; any other return value
        // replaces the inserted text. For example, pasting "AB-12" yields "AB12".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder(end - start);
            boolean mAllowed = true;
            for (int i = start; i < end; i++) {
                char mChar = source.charAt(i);
                if (isAllowed(mChar)) {
                    builder.append(mChar);
                } else {
                    mAllowed = false;
                }
            }
            // When every character passed, null keeps the original input and its spans as they
            // are.
            if (mAllowed) {
                return null;
            } else {
                // Spanned input, such as IME composing text, gets its spans copied onto the
                // filtered text so styling is not lost.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(builder);
                    TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);
                    return sp;
                } else {
                    return builder;
                }

            }
        }
    };

    /**
     * Checks for empty input here as well, so the call is covered even when it is reached without
     * the length rule from setButtonContinue.
     */
    private void inquireCustomer() {
        if (!TextUtils.isEmpty(tvSerialCardNumber.getText().toString())) {

            // Apart from the typed code, every field is a fixed literal; the current time in
            // milliseconds is converted to a string and passed twice.
            InquirePartnerFinanceRequest mInquirePartnerFinanceRequest = new InquirePartnerFinanceRequest(
                    "INQUIRE", "1.0.6", "2380", "32",
                    "FEC", tvSerialCardNumber.getText().toString(), "FEC", "1", "", ""+System.currentTimeMillis(), ""+System.currentTimeMillis(), "");
            mInquirePartnerFinance = new InquirePartnerFinance(mInquirePartnerFinanceRequest);
            // execute runs onPreExecute on the UI thread and then doInBackground on a worker
            // thread; no params are passed because the request goes in through the constructor.
            mInquirePartnerFinance.execute();
        } else {
            // Reuses the single error dialog built in onCreateView and only swaps its message.
            mAwesomeErrorDialog.setMessage("Vui lòng điền thông tin.").show();
        }
    }

    /**
     * Character.isLetter accepts letters of any script, accented ones included; the AllCaps filter
     * upper-cases them afterwards.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isDigit(c);
    }

    /**
     * Only the length decides the button state. Since LengthFilter caps input at 22, the button is
     * enabled for 10 to 22 characters; 9 characters disable it and 10 enable it.
     */
    private void setButtonContinue() {
        if (!TextUtils.isEmpty(tvSerialCardNumber.getText().toString()) && tvSerialCardNumber.getText().length() >= 10) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            mContinue.setClickable(true);
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinue.setClickable(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.finance_service_fragment, container, false);
        titleService = view.findViewById(R.id.titleService);
        tvServiceImage = view.findViewById(R.id.tvServiceImage);
        tvServiceName = view.findViewById(R.id.tvServiceName);
        invalidSerialNumber = view.findViewById(R.id.invalidSerialNumber);
        guide = view.findViewById(R.id.guide);
        tvSerialCardNumber = view.findViewById(R.id.tvSerialCardNumber);
        mContinue = view.findViewById(R.id.continue_button);

        // A single progress dialog serves every inquiry made while this view exists.
        pDialog = new AwesomeProgressDialog(getActivity());

        // The argument is optional; without it the service image and name keep their layout
        // defaults.
        if (getArguments() != null) {
            mItem = (HomeItem) getArguments().getSerializable("serviceItem");
        }

        // Built once and shared by inquireCustomer and onPostExecute, which set a new message
        // before each show. The button closure does nothing more.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setButtonText(getString(R.string.dialog_ok_button))
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        if (mItem != null) {
            String url = mItem.getImgUrl();
            // The placeholder shows while the image loads or if no image is available.
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.vnptpay_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(tvServiceImage);
            tvServiceName.setText(mItem.getName());
        }
        // Filters run in array order, and each one receives the previous one's output. For
        // example, "ab-123" becomes "ab123", then "AB123", and then the length cap of 22 applies.
        tvSerialCardNumber.setFilters(new InputFilter[]{mCustomerCode, new InputFilter.AllCaps(), new InputFilter.LengthFilter(22)});

        // Only afterTextChanged does any work. It updates the button after every edit, including
        // edits the filters have reduced.
        tvSerialCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonContinue();
            }
        });

        // The focus listener swaps this container's background to show whether the field has
        // focus.
        final LinearLayout customerInputLayout = view.findViewById(R.id.customerInputLayout);
        tvSerialCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                } else {

                    // Losing focus with an empty field shows the validation message under the
                    // input.
                    customerInputLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                    if(tvSerialCardNumber != null) {
                        if(tvSerialCardNumber.getText().toString().equals("")) {
                            invalidSerialNumber.setText("Vui lòng nhập số hợp đồng.");
                            invalidSerialNumber.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Back is passed to the activity, which pops the back stack if there is one.
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline use gets a new dialog with its own title and text, so the shared error
                // dialog is left untouched.
                if (NetworkUtil.isAvailable(getActivity())) {
                    inquireCustomer();
                } else {
                    new AwesomeErrorDialog(getActivity())
                            .setTitle(getString(R.string.phone_ban_dialog_title))
                            .setMessage(getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            })
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .show();
                }
            }
        });


        // This must come after setOnClickListener, which makes the view clickable; without it the
        // button would start out active before any text is entered.
        mContinue.setClickable(false);



        return view;
    }

    /**
     * An inner, non-static class, so it reads the fragment's pDialog, mItem, tvSerialCardNumber
     * and mAwesomeErrorDialog directly.
     */
    public class InquirePartnerFinance extends AsyncTask<String, String, String> {
        private InquirePartnerFinanceRequest mInquirePartnerFinanceRequest;

        public InquirePartnerFinance(InquirePartnerFinanceRequest mInquirePartnerFinanceRequest) {
            this.mInquirePartnerFinanceRequest = mInquirePartnerFinanceRequest;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the worker thread and returns the raw response text, which may be null or
            // empty.
            String out = FinanceServiceCommon.inquireFinance(mInquirePartnerFinanceRequest);
            PLog.e(TAG, PLog.LogCategory.UI, "------OUT = " + out);
            return out;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog.show();
        }

        @Override
        protected void onPostExecute(String out) {
            // Hides the progress dialog and clears the task reference before handling the result,
            // so every exit path below has already done both.
            pDialog.hide();
            mInquirePartnerFinance = null;

            // A null or empty reply closes the progress dialog and shows nothing else.
            if (out != null && !"".equalsIgnoreCase(out)) {
                try {
                    ObjectMapper objectMapper = new ObjectMapper();
                    InquirePartnerResponse mInquirePartnerResponse = null;

                    try {
                        // A parse failure is only logged, which leaves the response null and leads
                        // to the busy message below.
                        mInquirePartnerResponse = objectMapper.readValue(out, InquirePartnerResponse.class);
                    } catch (IOException e) {
                        Log.e("-----LOI: ", e.getMessage());
                    }

                    if (mInquirePartnerResponse == null) {
                        mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
                    } else if (mInquirePartnerResponse.getResponseCode() == null) {
                        return;
                    } else if (mInquirePartnerResponse.getResponseCode().equalsIgnoreCase("00")) {
                        if (mInquirePartnerResponse.getBillAmount() != null && mInquirePartnerResponse.getBillAmount().equals("0")) {
                            mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.").show();
                        } else {
                        // These bundle keys must match the ones ReliefDebtFinanceDetailFragment
                        // reads: "inquirePartnerResponse", "serviceItem" and "customerId".
                        Fragment fragment = new ReliefDebtFinanceDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
                        bundle.putSerializable("serviceItem", mItem);
                            if(tvSerialCardNumber != null) {
                                if(!TextUtils.isEmpty(tvSerialCardNumber.getText().toString())) {
                                    bundle.putString("customerId", tvSerialCardNumber.getText().toString());
                                }
                            }
                        fragment.setArguments(bundle);
                        // Adding to the back stack lets Back return to this input screen, and
                        // commitAllowingStateLoss lets the commit go through even if the activity
                        // has already saved its state.
                        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();

                        }

                    } else {
                        String mess = "";
                        // For "-99" the server's own description is shown. Any other code is
                        // looked up in ERRORS_COLLECTION, and unknown codes fall back to the
                        // invalid-contract message.
                        if (mInquirePartnerResponse.getResponseCode().equals("-99")) {
                            mess = mInquirePartnerResponse.getDescription();
                        } else {
                            mess = Constants.ERRORS_COLLECTION.get(mInquirePartnerResponse.getResponseCode()) == null
                                    ? "Số hợp đồng không hợp lệ. Vui lòng nhập lại"
                                    : Constants.ERRORS_COLLECTION.get(mInquirePartnerResponse.getResponseCode());
                        }

                        mAwesomeErrorDialog.setMessage(mess).show();
                    }
                } catch (Exception ex) {
                    // Exceptions from response handling are only logged, so the user sees no
                    // message.
                    PLog.e(TAG, PLog.LogCategory.UI, " exception = " + ex.getMessage());
                }
            }
        }
    }
}
