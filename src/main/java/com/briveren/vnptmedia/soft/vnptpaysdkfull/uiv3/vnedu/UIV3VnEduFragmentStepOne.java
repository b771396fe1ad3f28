/*
 * The view is built once: the student code field turns the continue button on or off, and continue
 * runs InquireVnEdu. The task shows a progress dialog, calls Common.inquireToCoreAppWithMNP off
 * the main thread, then parses the raw answer twice, with Jackson into InquirePartnerResponse and
 * with Gson for its "student" object. From the response code and bill amount it either shows an
 * alert or pushes UIV3VnEduFragmentStepTwo onto the back stack with both objects, the raw answer
 * and the code.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import org.codehaus.jackson.map.ObjectMapper;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * School fee payment, step one, hosted by UIV3VnEduActivity: takes the student code, inquires the
 * fee owed (provider VNEDU) and opens step two with the student, or shows an alert.
 */
public class UIV3VnEduFragmentStepOne extends Fragment {
    /**
     * The root view is kept for the fragment's life; edtId, mContinue and pDialog are set only
     * when it is first built and belong to it.
     */
    private View view;
    private UIV3EditTextBoxV2 edtId;
    private UIV3Button mContinue;
    /**
     * Progress dialog of the inquiry, shown in onPreExecute and hidden in onPostExecute; it is
     * built with the context of the first onCreateView.
     */
    private AwesomeProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and reused when the fragment returns from the back stack, keeping the code typed.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_bill_order_uiv3, container, false);
            UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
            uiV3NavigationBar.setTittle("Thanh Toán Học Phí");
            uiV3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            pDialog = new AwesomeProgressDialog(getContext());
            view.findViewById(R.id.tvIDError).setVisibility(View.GONE);
            ((UIV3TextView) view.findViewById(R.id.tvProvinceName)).setText("VnEdu");
            edtId = view.findViewById(R.id.edtId);
            edtId.setTextTittle("Mã học sinh");
            edtId.setHint("Mã học sinh");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            mContinue = view.findViewById(R.id.btnNext);
            // The button starts off, and the watcher sets both flags from whether the field has
            // text, so clearing the field turns it off again.
            mContinue.setButtonState(false, false);
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mContinue.setButtonState(!TextUtils.isEmpty(edtId.getText()), !TextUtils.isEmpty(edtId.getText()));
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click trims and checks again, so a code of only spaces, which does turn
                    // the button on, gets the alert instead of a request.
                    if (TextUtils.isEmpty(edtId.getText().trim())) {
                        showAlert("Vui lòng điền mã học sinh.");
                    } else {
                        new InquireVnEdu(edtId.getText().trim()).execute();
                    }
                }
            });
        }
        return view;
    }

    /**
     * The dialog is built on getContext(), which is why onPostExecute returns before any alert
     * once the fragment has no activity.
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
     * An inner, non-static task so it can reach pDialog, showAlert and getActivity(); the lint
     * warning about holding that reference is suppressed. It is run with no parameters, and the
     * code comes in through the constructor.
     */
    @SuppressLint("StaticFieldLeak")
    public class InquireVnEdu extends AsyncTask<String, String, String> {
        private String mStudentCode;

        public InquireVnEdu(String studentCode) {
            mStudentCode = studentCode;
        }

        @Override
        protected void onPreExecute() {
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the network call runs off the main thread; all parsing and UI work happens in
            // onPostExecute.
            return Common.inquireToCoreAppWithMNP(mStudentCode, "VNEDU", "VNEDU", "");
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden before the detach check, so the dialog goes away whatever the outcome.
            pDialog.hide();
            if (getActivity() == null) return;
            InquirePartnerResponse response = null;
            Student student = null;
            try {
                // One answer: the billing envelope, and the student it names under "student".
                response = new ObjectMapper().readValue(result, InquirePartnerResponse.class);
                student = new Gson().fromJson(JsonParser.parseString(result).getAsJsonObject().get("student"), Student.class);
            } catch (Exception e) {
            }
            // Order of outcomes: no response code gives the busy alert; a code other than "00"
            // shows the server's description, else the ERRORS_COLLECTION text for that code, else
            // a generic message; "00" with bill amount "0" means nothing is owed; then a missing
            // student; only after all of these comes step two.
            if (response == null || response.getResponseCode() == null) {
                showAlert("Hệ thống đang bận, vui lòng thử lại.");
            } else if (!response.getResponseCode().equalsIgnoreCase("00")) {
                String des = response.getDescription();
                if (TextUtils.isEmpty(des)) {
                    des = Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                }
                showAlert(TextUtils.isEmpty(des) ? "Có lỗi xảy ra, vui lòng thử lại." : des);
            } else if ("0".equals(response.getBillAmount())) {
                showAlert("Học sinh không còn nợ học phí.");
            } else if (student == null) {
                // A fee without a readable student: step two has no one to show.
                showAlert("Hệ thống đang bận, vui lòng thử lại.");
            } else {
                Bundle args = new Bundle();
                args.putSerializable("inquirePartnerResponse", response);
                args.putSerializable("student", student);
                // The raw answer travels with the parsed objects so that step two can pass it on
                // to the payment method choice.
                args.putString("billingInquireResponse", result);
                args.putString("customerId", mStudentCode);
                Fragment fragment = new UIV3VnEduFragmentStepTwo();
                fragment.setArguments(args);
                // The back stack entry lets back return here with the typed code kept;
                // commitAllowingStateLoss allows the commit even when the answer arrives after the
                // activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        }
    }
}
