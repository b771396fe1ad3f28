/*
 * Collects a customer's full name, phone number, ID number and ID issue date, then sends them on
 * Accept, together with the merchant order id from the host activity's intent, to
 * Common.getPromotionCode on a background AsyncTask. Text watchers on the three text fields call
 * setButtonContinue, which turns Accept on only while the name is non-empty, the phone passes the
 * operator and length checks, and the ID has 9 to 12 characters. The issue date defaults to today
 * and is replaced from a bottom sheet calendar. The task parses the reply as JSON. Response code
 * "00" with a non-empty code shows a notice dialog that leads back; any other result shows an
 * error dialog, and onDestroy cancels a running task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.promotion.vietbank;

import android.content.Intent;
import android.graphics.Typeface;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.ptrstovka.calendarview2.CalendarDay;
import com.ptrstovka.calendarview2.CalendarView2;
import com.ptrstovka.calendarview2.OnDateSelectedListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.GetPromotionCodeResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.codehaus.jackson.map.ObjectMapper;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class LuckyDrawFragment extends Fragment {
    private TextView mIssueDateInput;
    /**
     * Replaced in onCreateView from the "merchantOrderId" extra and read later by the background
     * task, so it holds whatever was loaded when the view was created.
     */
    private String merchantOrderId = "";

    private OnDateSelectedListener mOnDateSelectedListener;
    /**
     * Holds the sheet opened by the latest tap on the issue date field, so the date listener can
     * dismiss it once a day is picked.
     */
    private IssueDateBottemSheetFragment mIssueDateBottemSheetFragment;
    private TextView mInvalidIssueDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_draw_fragment, container, false);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Loaded from the app assets each time the view is created and applied to both buttons.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Bold.ttf");

        Intent intent = getActivity().getIntent();
        try {
            // If the extras are missing, the exception is swallowed and the field keeps its empty
            // initial value; if the key is present but holds null, the field becomes null.
            this.merchantOrderId = (String) intent.getExtras().getSerializable("merchantOrderId");
        } catch (Exception e) {
        }

        // Built once per view but shown only after a successful reply, with the promotion code
        // attached through setAdditionalInfo; its button backs out of the screen.
        this.mAwesomeNoticeDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.lucky_draw_poup_title))
                .setMessage(getString(R.string.lucky_draw_poup_body))
                .setButtonText(getString(R.string.dialog_ok_button))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        getActivity().onBackPressed();
                    }
                });

        /* Cancel button */
        this.mSkip = view.findViewById(R.id.cancel_btn);
        this.mSkip.setTypeface(typeface, Typeface.BOLD);
        this.mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        /* Accept button */
        this.mAccept = view.findViewById(R.id.accept_btn);
        this.mAccept.setTypeface(typeface, Typeface.BOLD);
        this.mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request();
            }
        });
        // setOnClickListener makes a view clickable, so this call must come after it for Accept to
        // start disabled until setButtonContinue enables it.
        this.mAccept.setClickable(false);

        /* Issue Date layout */
        final LinearLayout mIssueDateLayout = view.findViewById(R.id.issueDateInputLayout);
        this.mInvalidIssueDate = (CustomTextView) view.findViewById(R.id.invalidIssueDate);
        /* Issue Date input */
        this.mIssueDateInput = (CustomTextView) view.findViewById(R.id.issueDateInput);
        // Today's date goes in first through DateProc, so a user who never opens the picker
        // submits today's date.
        this.mIssueDateInput.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(Calendar.getInstance().getTime())));

        mOnDateSelectedListener = new OnDateSelectedListener() {
            @Override
            public void onDateSelected(CalendarView2 widget, CalendarDay date, boolean selected) {

                // Calendar.getInstance() starts at the current moment and set changes only year,
                // month and day, so the time-of-day fields keep their current values; the month
                // from CalendarDay is passed through unchanged.
                Calendar calendarSelected = Calendar.getInstance();
                calendarSelected.set(date.getYear(), date.getMonth(), date.getDay());
                Date selectedDate = calendarSelected.getTime();
                // The issueDate field is written here, but request reads the text view, so the
                // displayed text is what gets sent.
                issueDate = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(selectedDate));
                mIssueDateInput.setText(issueDate);

                if (mIssueDateBottemSheetFragment != null) {
                    mIssueDateBottemSheetFragment.dismiss();
                }

            }
        };
        this.mIssueDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created on every tap and given the one shared listener built
                // above.
                mIssueDateBottemSheetFragment = IssueDateBottemSheetFragment.newInstance(mOnDateSelectedListener);
                mIssueDateBottemSheetFragment.show(getActivity().getSupportFragmentManager(), "BookingFlightChooseDateFragment");
            }
        });

        /* Name Layout*/
        final LinearLayout mNameLayout = view.findViewById(R.id.nameInputLayout);

        /* Invalid full name */
        this.mInvalidFullName = view.findViewById(R.id.invalidFullName);

        /* Fullname text input */
        this.mFullname = view.findViewById(R.id.nameInput);
        // Filters run in array order, so characters that isAllowedFullname rejects are removed
        // before AllCaps upper-cases the rest.
        this.mFullname.setFilters(new InputFilter[]{this.mUsernamePattern, new InputFilter.AllCaps()});
        this.mFullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecks the Accept button after every edit, because the name is one of its
                // conditions.
                setButtonContinue();
            }
        });

        this.mFullname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only highlights the box and returns early, so the empty warning is
                // decided only when focus leaves.
                if (hasFocus) {
                    mNameLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    return;
                }

                mNameLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));

                // Only an empty value raises the warning; any non-empty text hides it, even text
                // that setButtonContinue would still reject.
                if (mFullname != null && mFullname.getText() != null && TextUtils.isEmpty(mFullname.getText().toString())) {
                    mInvalidFullName.setText(getResources().getString(R.string.warning_empty_input));
                    mInvalidFullName.setVisibility(View.VISIBLE);
                } else {
                    mInvalidFullName.setVisibility(View.GONE);
                }

            }
        });

        /* Phone Layout*/
        final LinearLayout mPhoneLayout = view.findViewById(R.id.phoneInputLayout);

        /* Invalid phone number */
        this.mInvalidPhone = view.findViewById(R.id.invalidPhone);

        /* Phone text input */
        this.mPhoneNumber = (EditText) view.findViewById(R.id.phoneInput);
        this.mPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonContinue();
            }
        });

        this.mPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPhoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    return;
                }

                mPhoneLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                // Length and operator rules are not shown here; they only affect whether Accept is
                // enabled.
                if (mPhoneNumber != null && mPhoneNumber.getText() != null && TextUtils.isEmpty(mPhoneNumber.getText().toString())) {
                    mInvalidPhone.setText(getResources().getString(R.string.warning_empty_input));
                    mInvalidPhone.setVisibility(View.VISIBLE);
                } else {
                    mInvalidPhone.setVisibility(View.GONE);
                }

            }
        });

        /* Id Number Layout*/
        final LinearLayout mIdNumberLayout = view.findViewById(R.id.idInputLayout);

        /* Invalid id number */
        this.mInvalidIdNumber = view.findViewById(R.id.invalidIdNumber);

        /* IdNumber text input */
        this.mIdNumber = view.findViewById(R.id.idInput);
        // Input must be letters and digits, is upper-cased and is capped at 12 characters, the
        // same upper bound that setButtonContinue checks.
        this.mIdNumber.setFilters(new InputFilter[]{this.mCMNDPattern, new InputFilter.AllCaps(), new InputFilter.LengthFilter(12)});
        this.mIdNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setButtonContinue();
            }
        });
        this.mIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mIdNumberLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_blue));
                    return;
                }

                mIdNumberLayout.setBackground(getResources().getDrawable(R.drawable.custom_bg_main));
                if (mIdNumber != null && mIdNumber.getText() != null && TextUtils.isEmpty(mIdNumber.getText().toString())) {
                    mInvalidIdNumber.setText(getResources().getString(R.string.warning_empty_input));
                    mInvalidIdNumber.setVisibility(View.VISIBLE);
                } else {
                    mInvalidIdNumber.setVisibility(View.GONE);
                }

            }
        });

        return view;
    }

    private TextView mInvalidFullName;
    private TextView mInvalidPhone;
    private TextView mInvalidIdNumber;

    /**
     * Rejects an insertion unless the whole source is ASCII letters and digits; it is created when
     * the fragment is constructed, before onCreateView uses it.
     */
    private InputFilter mCMNDPattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (!"".equals(source.toString())) {
                // The pattern is compiled again on every call and anchored, so every character of
                // source has to match.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
                if (!pattern.matcher(source).matches()) {
                    // For a typed "-", source length 1 and end 1 give subSequence(0, 0), an empty
                    // replacement; a pasted "ab-" with end 3 is likewise dropped in full.
                    return source.subSequence(0, source.length() - end);
                }
            }

            // Returning null tells the framework to keep the source as typed.
            return null;
        }
    };
    /**
     * Keeps only the characters that Utility.isAllowedFullname accepts and drops the rest. For
     * example, if it rejects '1', typing "An1" inserts "An".
     */
    private final InputFilter mUsernamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            final StringBuilder sb = new StringBuilder(end - start);
            boolean allValid = true;

            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Utility.isAllowedFullname(c)) {
                    sb.append(c);
                } else {
                    allValid = false;
                }
            }
            // When nothing was dropped, null keeps the original input and no copy is made.
            if (allValid) {
                return null;
            }
            // Spanned input gets a SpannableString so its spans, such as those used during
            // composing, carry over to the filtered text.
            if (source instanceof Spanned) {
                final SpannableString spannableString = new SpannableString(sb);
                TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, spannableString, 0);
                return spannableString;
            } else {
                return sb;
            }
        }
    };

    private AwesomeErrorDialog mAwesomeNoticeDialog;
    private EditText mFullname;
    private EditText mPhoneNumber;
    private EditText mIdNumber;
    private Button mSkip;
    private Button mAccept;

    /**
     * Holds the latest task so onDestroy can cancel it; onCancelled sets it back to null.
     */
    private GetPromotionCodeTask mGetPromotionCodeTask = null;

    private void request() {
        // The address is always sent empty, and each field's text is read at the moment Accept is
        // pressed.
        mGetPromotionCodeTask = new GetPromotionCodeTask(this.mFullname.getText().toString(), "",
                this.mPhoneNumber.getText().toString(), this.mIdNumber.getText().toString(), this.mIssueDateInput.getText().toString());
        // An AsyncTask instance can run only once, so each request builds a new task.
        mGetPromotionCodeTask.execute();
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the background thread; after cancellation AsyncTask calls
        // onCancelled instead of onPostExecute, so no result dialog appears on a destroyed view.
        if (mGetPromotionCodeTask != null) {
            mGetPromotionCodeTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Set by the date listener; request sends the issue date view's text, not this field.
     */
    private String issueDate = "";

    /**
     * Enables Accept only when all checks pass, and otherwise shows the disabled background and
     * blocks clicks. For example, phone "0912345678" (10 digits) with a non-empty operator result
     * and ID "123456789" (9 characters) enable it, while an 8-character ID or a 12-digit phone
     * disables it. The issue date is not checked.
     */
    private void setButtonContinue() {
        if (this.mAccept == null) {
            return;
        }

        // The null checks come first so that the later toString calls in the same chain cannot hit
        // a null view or text.
        if (this.mIdNumber == null || this.mIdNumber.getText() == null || this.mPhoneNumber == null ||
                this.mPhoneNumber.getText() == null || this.mFullname == null || this.mFullname.getText() == null ||
                TextUtils.isEmpty(this.mFullname.getText().toString()) || Util.buildMobileOperator(this.mPhoneNumber.getText().toString()).equalsIgnoreCase("") ||
                this.mPhoneNumber.getText().toString().length() < 10 || this.mPhoneNumber.getText().toString().length() > 11 || this.mIdNumber.getText().toString().length() > 12 || this.mIdNumber.getText().toString().length() < 9) {
            this.mAccept.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            this.mAccept.setClickable(false);
        } else {
            this.mAccept.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            this.mAccept.setClickable(true);
        }

    }

    /**
     * A non-static inner class, so it reads merchantOrderId and clears mGetPromotionCodeTask on
     * the enclosing fragment.
     */
    public class GetPromotionCodeTask extends AsyncTask<String, String, String> {
        /**
         * Created when the task is constructed, bound to the activity attached at that time, and
         * shown by onPreExecute.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());
        private final String mCustomerName;
        private final String mCustomerAddress;
        private final String mPhoneNumber;
        private final String mCustomerId;
        private final String mIdIssueDate;

        GetPromotionCodeTask(String mCustomerName, String mCustomerAddress, String mPhoneNumber,
                             String mCustomerId, String mIdIssueDate) {

            this.mCustomerName = mCustomerName;
            this.mCustomerAddress = mCustomerAddress;
            this.mPhoneNumber = mPhoneNumber;
            this.mCustomerId = mCustomerId;
            this.mIdIssueDate = mIdIssueDate;
        }

        @Override
        protected String doInBackground(String... params) {
            // Blocking call off the main thread with a fixed description, address string and
            // command name as the last three arguments; its return value becomes the reply in
            // onPostExecute.
            String output = Common.getPromotionCode(merchantOrderId, this.mCustomerName, this.mCustomerAddress,
                    this.mPhoneNumber, this.mCustomerId, this.mIdIssueDate,
                    "Thanh toan hoa don dich vu Vnpt", "127.0.0.0", "GET_PROMOTION_CODE");
            Log.e("---OUTGetPromotion", output);
            return output;
        }

        @Override
        protected void onPostExecute(final String reply) {
            // The progress dialog is hidden before any result dialog is shown.
            pDialog.hide();

            AwesomeErrorDialog awesomeErrorDialog;
            // A null or empty reply skips parsing and falls through to the generic busy dialog at
            // the end.
            boolean isSuccessGetPromotionCode = reply != null && !"".equalsIgnoreCase(reply);
            String ERR_FOR_05 = "Hệ thống đang bận, vui lòng thử lại!";
            if (isSuccessGetPromotionCode) {
                ObjectMapper objectMapper = new ObjectMapper();
                GetPromotionCodeResponse promotionCodeResponse = null;
                try {
                    // Jackson maps the JSON onto GetPromotionCodeResponse; an IOException is only
                    // logged and leaves the response null, which the next check turns into the
                    // busy dialog.
                    promotionCodeResponse = objectMapper.readValue(reply, GetPromotionCodeResponse.class);
                } catch (IOException ex) {
                    Log.e("-----LOI: ", ex.getMessage());
                }
                if (promotionCodeResponse == null) {
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText(getString(R.string.dialog_ok_button))
                            .setTitle(getString(R.string.app_name))
                            .setMessage(ERR_FOR_05)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                    awesomeErrorDialog.show();
                    return;
                }

                // "00" is the only code treated as success.
                if (promotionCodeResponse.getResponseCode().equalsIgnoreCase("00")) {
                    // Success
                    String promotionCode = promotionCodeResponse.getPromotionCode();
                    // A success with an empty code returns without any dialog, so the user stays
                    // on the form.
                    if (promotionCode.equalsIgnoreCase("")) {
                        return;
                    }

                    mAwesomeNoticeDialog.setAdditionalInfo(promotionCode).show();
                } else {

                    // The message comes from Constants.ERRORS_PAYMENT for the returned code, or
                    // ERR_FOR_05 when the map has no entry; the button does nothing, so the form
                    // stays open for another try.
                    awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_PAYMENT.get(promotionCodeResponse.getResponseCode()) != null ? Constants.ERRORS_PAYMENT.get(promotionCodeResponse.getResponseCode()) : ERR_FOR_05)
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {
                                }
                            });
                    awesomeErrorDialog.show();
                }
                // Returns so that the generic dialog below is reached only for a null or empty
                // reply.
                return;
            }
            awesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                    .setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.app_name))
                    .setMessage(ERR_FOR_05)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    });
            awesomeErrorDialog.show();
        }

        @Override
        protected void onCancelled() {
            // Clearing the reference lets onDestroy skip an already cancelled task.
            mGetPromotionCodeTask = null;
            pDialog.hide();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress dialog covers the
            // whole network call.
            pDialog.show();
        }
    }
}
