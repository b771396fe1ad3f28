/*
 * Collects an order code, queries the backend with it and routes on the reply. onCreateView builds
 * the view once, makes the continue button follow whether the field has text, and pads the content
 * while the soft keyboard is open. A continue click builds an InquirePartnerElectricRequest from
 * the typed code and the session data. InquireParterEVN then makes the call off the UI thread and
 * parses the JSON reply with Gson. Depending on the reply it shows an alert, finishes the activity
 * when nothing is owed, or replaces the container with UIV3FragmentBillOrderStepTwo.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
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
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3EditTextBoxV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3FragmentBillOrder extends Fragment {
    private View view;
    private UIV3EditTextBoxV2 edtId;
    private View rootView;
    private UIV3TextView tvProvince;
    private ScrollView scrollView;
    private UIV3Button mContinue;
    private TextView tvIDError;
    private LinearLayout llContent;
    private AwesomeProgressDialog pDialog;

    /**
     * Gap in pixels between the root view's height and the bottom of the visible window frame. It
     * is refreshed on every global layout and read by onKeyboardVisibilityChanged.
     */
    private int keypadHeight = 0;
    /**
     * Last known keyboard state, so the callback fires only on a change and not on every layout
     * pass.
     */
    boolean isKeyboardShowing = false;
    private int buttonHeight = 0;

    /* -----------------------------------------------------------
     * ---------------- Actions check the field is filled -----------------
     * -----------------------------------------------------------
     * checks if user can move to the next step
     */
    private void setButtonContinue() {
        // Runs on each text change and passes the same non-empty flag for both state arguments, so
        // clearing the field turns the button back off.
        mContinue.setButtonState(!TextUtils.isEmpty(edtId.getText()), !TextUtils.isEmpty(edtId.getText()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept in a field. When the fragment returns from the back
        // stack, the same view is handed back with the typed code, and no listeners are added a
        // second time.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_order_uiv3, container, false);
            UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
            uiV3NavigationBar.setTittle("Thanh Toán Đơn Hàng");
            uiV3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the activity's back handling, which finishes the activity while
                    // this is the only back-stack entry.
                    getActivity().onBackPressed();
                }
            });
            pDialog = new AwesomeProgressDialog(this.getContext());
            // rootView and scrollView refer to the same view: one is used for keyboard
            // measurement, the other for scrolling.
            rootView = view.findViewById(R.id.scrollView);
            scrollView = view.findViewById(R.id.scrollView);
            llContent = view.findViewById(R.id.llContent);
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getRootView().getHeight();
                    keypadHeight = screenHeight - r.bottom;
                    // Example: a root height of 2000 px and a frame bottom of 1200 px give 800,
                    // which is above the 300 px threshold, so the keyboard counts as shown. A
                    // bottom of 1900 gives 100, which is small enough for bars such as the
                    // navigation bar and does not count as a keyboard.
                    if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                        if (!isKeyboardShowing) {
                            isKeyboardShowing = true;
                            onKeyboardVisibilityChanged(true);
                        }
                    } else {
                        if (isKeyboardShowing) {
                            isKeyboardShowing = false;
                            onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            });
            edtId = view.findViewById(R.id.edtId);
            mContinue = view.findViewById(R.id.btnNext);
            edtId.setTextTittle("Mã đơn hàng");
            edtId.setHint("Mã đơn hàng");
            edtId.setTittleColor(R.color.neural_900);
            edtId.updateBackground();
            // Upper-case characters with the visible-password variation, which keyboards commonly
            // take as a cue to skip suggestions. The AllCaps filter upper-cases any lowercase
            // input.
            edtId.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            edtId.setFilter(new InputFilter[]{
                    new InputFilter.AllCaps() });
            tvIDError = view.findViewById(R.id.tvIDError);
            tvIDError.setVisibility(View.GONE);
            edtId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    setButtonContinue();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            } );
            // A code left in Constants.MAHD pre-fills the field once and is then cleared, so a
            // later visit starts empty. The button is set ready directly because the field now has
            // text.
            if(!TextUtils.isEmpty(Constants.MAHD)){
                edtId.setContent(Constants.MAHD);
                Constants.MAHD = null;
                mContinue.setButtonState(true,true);
            }else{
                mContinue.setButtonState(false,false);
            }
            tvProvince = view.findViewById(R.id.tvProvinceName);
            tvProvince.setText("VinaPhone");
            ViewGroup viewGroup = view.findViewById(R.id.root);
            mContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is checked again on click. An empty code only shows an alert whose
                    // button has an empty handler.
                    if(!TextUtils.isEmpty(edtId.getText())){
                        SessionManager sessionManager = SessionManager.getInstance(getContext());
                        String phone;
                        String email;
                        String walletId;
                        // Guest users send an empty phone, email and wallet id. Appending "" turns
                        // the wallet id into a String.
                        if (sessionManager != null && sessionManager.isLoggedIn()) {
                            phone = sessionManager.getPhoneNumber();
                            email = sessionManager.getEmail();
                            walletId = sessionManager.getWalletId() + "";
                        } else {
                            phone = "" ;
                            email = "";
                            walletId = "";
                        }
                        // Arguments follow the constructor's order. The typed code is trimmed, and
                        // the current time in milliseconds is passed as text in two places.
                        InquirePartnerElectricRequest inquirePartnerElectricRequest = new InquirePartnerElectricRequest("INQUIRE", "1.0.6",
                                "", edtId.getText().trim(), "", "1",
                                "102", "VNP" ,
                                System.currentTimeMillis() + "", System.currentTimeMillis() + ""
                                , phone, email, walletId,"");

                        new InquireParterEVN(inquirePartnerElectricRequest).execute();
                    }else{
                        new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Vui lòng điền mã thanh toán.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            });
        }

        return view;
    }

    /**
     * Runs only on keyboard transitions. On open, the bottom padding makes room for the keyboard,
     * the button and 84dp more, then the code field is scrolled into view. For example, a keypad
     * of 800 px, a button of 150 px and 84dp at 3x density (252 px) give 1202 px. On close the
     * padding returns to zero.
     */
    void onKeyboardVisibilityChanged(boolean opened) {
        RectF rectF = ScreenSizeUtils.calculeRectOnScreen(mContinue);
        // Height comes from the button's on-screen rectangle, and abs keeps it positive.
        buttonHeight = (int) Math.abs(rectF.top - rectF.bottom);
        if(opened){
            llContent.setPadding(0, 0, 0, keypadHeight + buttonHeight + ScreenSizeUtils.dpToPx(84,getContext()));
            scrollView.smoothScrollTo(0, edtId.getTop());
        }else{
            llContent.setPadding(0, 0, 0, 0);
        }
    }

    /* -----------------------------------------------------------
     * -------------- Inquire order code -------------------
     * -----------------------------------------------------------
     * trigger API request.
     */
    @SuppressLint("StaticFieldLeak")
    public class InquireParterEVN extends AsyncTask<String, String, String> {

        /**
         * This inner class keeps a reference to the fragment and uses its pDialog, edtId and
         * activity. Of the stored request, only the customer id, service provider id and service
         * id reach the network call.
         */
        private InquirePartnerElectricRequest mInquirePartnerElectricRequest;

        public InquireParterEVN(InquirePartnerElectricRequest inquirePartnerElectricRequest) {
            mInquirePartnerElectricRequest = inquirePartnerElectricRequest;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread. It sends those three values plus an empty fourth
            // argument and returns the raw reply text for onPostExecute to parse on the UI thread.
            return Common.inquireToCoreAppWithMNP(mInquirePartnerElectricRequest.getCustomerId(), mInquirePartnerElectricRequest.getServiceProviderId(),
                    mInquirePartnerElectricRequest.getServiceId(), "");
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is hidden before any other check, so it comes down even when the fragment
            // has been detached.
            pDialog.hide();
            // A detached fragment has no activity or context for dialogs, so the result is
            // dropped.
            if (getActivity() == null) return;
            UIV3AlertDialogOneButton alert = null;
            // "".equalsIgnoreCase(null) returns false instead of throwing, so the
            // non-short-circuit | still works: null and empty results both reach the busy alert.
            if ("".equalsIgnoreCase(result) | result == null) {
                alert = new UIV3AlertDialogOneButton(getContext())
                        .setTitle("Thông Báo")
                        .setContent("Hệ thống đang bận, vui lòng thử lại.")
                        .setButtonTitle("Đồng Ý");
                alert.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                alert.show();
            } else {
                try {
                    Gson gson = new Gson();

                    InquirePartnerElectricResponse inquirePartnerElectricResponse = gson.fromJson(result, InquirePartnerElectricResponse.class);

                    // Gson can return null, for example for a JSON null, so this guards the field
                    // reads below.
                    if(inquirePartnerElectricResponse == null){
                        alert = new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý");
                        alert.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        alert.show();
                        return;
                    }
                    if (inquirePartnerElectricResponse.getResponseCode() != null) {
                        // "00" in any case means success. Any other non-null code takes the
                        // error-message branch.
                        if (inquirePartnerElectricResponse.getResponseCode().equalsIgnoreCase("00")) {
                            // Only the exact string "0" means nothing is owed; a value like "0.00"
                            // goes on to step two. This alert's button finishes the activity and
                            // ends the flow.
                            if(inquirePartnerElectricResponse.getBillAmount() != null && inquirePartnerElectricResponse.getBillAmount().equals("0")){
                                alert = new UIV3AlertDialogOneButton(getContext())
                                        .setTitle("Thông Báo")
                                        .setContent("Khách hàng hết nợ.")
                                        .setButtonTitle("Đồng Ý");
                                alert.setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }
                                });
                                alert.show();
                            }else{
                                Bundle args = new Bundle();
                                // Ensures step two sees the requested code. An empty payment code,
                                // or one that differs from the request's customer id ignoring
                                // case, is replaced; for example "ab12" against "AB12" is kept.
                                if(TextUtils.isEmpty(inquirePartnerElectricResponse.getPaymentCode()) ||  !inquirePartnerElectricResponse.getPaymentCode().equalsIgnoreCase(mInquirePartnerElectricRequest.getCustomerId())){
                                    inquirePartnerElectricResponse.setPaymentCode(mInquirePartnerElectricRequest.getCustomerId());
                                }
                                // The response type must be Serializable for putSerializable. Step
                                // two receives it under "response", and receives the typed code
                                // under "customerId" when the field is non-empty.
                                args.putSerializable("response", inquirePartnerElectricResponse);
                                if(edtId != null && !TextUtils.isEmpty(edtId.getText())){
                                    args.putString("customerId", edtId.getText().trim());
                                }
                                UIV3FragmentBillOrderStepTwo fragment = new UIV3FragmentBillOrderStepTwo();
                                fragment.setArguments(args);
                                // Adding this to the back stack raises the count to 2, so the
                                // activity's back handling returns here instead of finishing.
                                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
                            }
                        } else {
                            // The message is the server description if present, otherwise the text
                            // mapped to the code in Constants.ERRORS_COLLECTION, otherwise a
                            // generic message.
                            String des = inquirePartnerElectricResponse.getDescription();
                            if (TextUtils.isEmpty(des)) {
                                if (Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse.getResponseCode()) == null) {
                                    des = "Có lỗi xảy ra, vui lòng thử lại.";
                                } else {
                                    des = Constants.ERRORS_COLLECTION.get(inquirePartnerElectricResponse
                                            .getResponseCode());
                                }
                            }
                            alert = new UIV3AlertDialogOneButton(getContext())
                                    .setTitle("Thông Báo")
                                    .setContent(des)
                                    .setButtonTitle("Đồng Ý");
                            alert.setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            alert.show();
                        }
                    } else {
                        // A reply without a response code gets the same busy message as an empty
                        // result.
                        alert = new UIV3AlertDialogOneButton(getContext())
                                .setTitle("Thông Báo")
                                .setContent("Hệ thống đang bận, vui lòng thử lại.")
                                .setButtonTitle("Đồng Ý");
                        alert.setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
						alert.show();
                    }
                } catch (Exception e) {
                    alert = new UIV3AlertDialogOneButton(getContext())
                            .setTitle("Thông Báo")
                            .setContent("Hệ thống đang bận, vui lòng thử lại.")
                            .setButtonTitle("Đồng Ý");
                    alert.setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
					alert.show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.show();
        }
    }
}
