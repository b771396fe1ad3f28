/*
 * Collects an electricity customer code and sends a bill inquiry for service "21" with provider
 * "EVN". On a bill with a non-zero amount it replaces R.id.fragment with UIV3EVNFragmentStepTwo on
 * the back stack. Every other answer becomes a one-button alert. The view is built once and cached
 * in a field, so its listeners, the typed code and the progress dialog survive a return from step
 * two. InquireEVN reads both pDialog and the request built at the click.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ElectricServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Electricity payment, step one: takes the customer code, inquires the bill (service 21, provider
 * EVN) and opens the bill step or shows an alert.
 */
public class UIV3EVNFragmentStepOne extends Fragment {
    /**
     * The cached view is returned as is on later onCreateView calls; all setup happens only on the
     * first build.
     */
    private View view;
    private UIV3EditTextBoxV2 edtId;
    private UIV3Button mContinue;
    private AwesomeProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused when the fragment returns from the back stack, keeping the code typed.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bill_order_uiv3, container, false);
            UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
            uiV3NavigationBar.setTittle("Thanh Toán Tiền Điện");
            uiV3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes through the activity, which pops the back stack before leaving.
                    getActivity().onBackPressed();
                }
            });
            pDialog = new AwesomeProgressDialog(getContext());
            view.findViewById(R.id.tvIDError).setVisibility(View.GONE);
            ((UIV3TextView) view.findViewById(R.id.tvProvinceName)).setText("EVN");
            edtId = view.findViewById(R.id.edtId);
            edtId.setTextTittle("Mã khách hàng");
            edtId.setHint("Mã khách hàng");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            // The visible-password variation keeps the keyboard from offering suggestions for the
            // code, and the caps flag asks for capital letters.
            edtId.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // AllCaps uppercases pasted text as well as typed text, so the code is always sent in
            // capitals.
            edtId.setFilter(new InputFilter[]{new InputFilter.AllCaps()});
            mContinue = view.findViewById(R.id.btnNext);
            // The button starts disabled and only turns on once the field has text.
            mContinue.setButtonState(false, false);
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The untrimmed text is tested here, so spaces enable the button; the click
                    // handler catches that case.
                    mContinue.setButtonState(!TextUtils.isEmpty(edtId.getText()), !TextUtils.isEmpty(edtId.getText()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A code of only spaces is rejected here because the trimmed text is empty.
                    if (TextUtils.isEmpty(edtId.getText().trim())) {
                        showAlert("Vui lòng điền mã khách hàng.");
                        return;
                    }
                    SessionManager sessionManager = SessionManager.getInstance(getContext());
                    // Guards against a null session manager. When logged out, phone, email and
                    // wallet id are sent as empty strings.
                    boolean logged = sessionManager != null && sessionManager.isLoggedIn();
                    // The formatted time has its dashes, spaces and colons removed. For example, a
                    // value shaped yyyy-MM-dd HH:mm:ss becomes yyyyMMddHHmmss.
                    String transTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("[- :]", "");
                    // The trimmed code goes in the customer id slot, next to service "21" and
                    // provider "EVN". The current millisecond time serves as a string id for the
                    // request.
                    new InquireEVN(new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", edtId.getText().trim(), "", "1",
                            "21", "EVN", System.currentTimeMillis() + "", transTime,
                            logged ? sessionManager.getPhoneNumber() : "", logged ? sessionManager.getEmail() : "",
                            logged ? sessionManager.getWalletId() + "" : "", "")).execute();
                }
            });
        }
        return view;
    }

    /**
     * Every alert has the same title and an OK button whose handler is empty.
     */
    private void showAlert(String content) {
        new UIV3AlertDialogOneButton(getContext())
                .setTitle("Thông Báo")
                .setContent(content)
                .setButtonTitle("Đồng Ý")
                .setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
    }

    /**
     * InquireEVN is an inner class, so it holds the fragment while it runs; the lint warning about
     * that is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class InquireEVN extends AsyncTask<String, String, String> {
        private InquirePartnerElectricRequest mRequest;

        public InquireEVN(InquirePartnerElectricRequest request) {
            mRequest = request;
        }

        @Override
        protected void onPreExecute() {
            // pDialog was created during the first view build, so it exists whenever the button
            // can start this task.
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The inquiry runs off the main thread and returns the raw answer text.
            return ElectricServiceCommon.inquireElectric(mRequest);
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is hidden before the detach check, so it never stays on screen.
            pDialog.hide();
            // If the fragment was detached during the call, nothing is shown and no step is
            // opened, because the activity is needed for both.
            if (getActivity() == null) return;
            InquirePartnerElectricResponse response = null;
            try {
                // A parse failure is swallowed, leaving response null, which is reported as the
                // system being busy.
                response = new Gson().fromJson(result, InquirePartnerElectricResponse.class);
            } catch (Exception e) {
            }
            if (response == null || response.getResponseCode() == null) {
                showAlert("Hệ thống đang bận, vui lòng thử lại.");
            } else if (!response.getResponseCode().equalsIgnoreCase("00")) {
                // The server description first, then the known text for the code.
                String des = response.getDescription();
                if (TextUtils.isEmpty(des)) {
                    des = Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                }
                // If neither the server nor the collection map has a text for the code, a generic
                // message is shown.
                showAlert(TextUtils.isEmpty(des) ? "Có lỗi xảy ra, vui lòng thử lại." : des);
            } else if ("0".equals(response.getBillAmount())) {
                // Code "00" with amount "0" means the customer owes nothing, so step two is not
                // opened.
                showAlert("Khách hàng hết nợ.");
            } else {
                // When the answer has no payment code, the code the user typed is used so that
                // step two always has one.
                if (TextUtils.isEmpty(response.getPaymentCode())) {
                    response.setPaymentCode(mRequest.getCustomerId());
                }
                Bundle args = new Bundle();
                args.putSerializable("response", response);
                args.putString("customerId", mRequest.getCustomerId());
                Fragment fragment = new UIV3EVNFragmentStepTwo();
                fragment.setArguments(args);
                // The replace goes on the back stack, so back returns to this step and its cached
                // view still holds the code.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        }
    }
}
