/*
 * Lets a signed-in wallet user edit their name, email, ID number, birthday, sex and address, then
 * sends the edited values through WalletUserController. initValue copies the stored values from
 * SessionManager into fields, and onCreate puts them into the views before attaching any
 * listeners. After that, each watcher or picker callback compares its field with the stored value
 * to set a per-field change flag. Validators set the error flags, and setContinueButton combines
 * both kinds of flag to decide whether the button can be clicked. Continue runs updateProfile,
 * which validates again before sending. The reply arrives in onComplete or onError, and on success
 * the session is updated and the activity finishes with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ProfileEditorActivity extends BaseActivity implements BaseController.RequestListener {
    private static final String TAG = ProfileEditorActivity.class.getName();
    private EditText mFullName, mTvAddress, mTvEmailNotActivate, mTvCMND;
    private TextView tvBirthday2;
    private CustomTextView mInvalidFullName, mInvalidEmail, mTvPhoneNumber, mInValidBirthday, mInvalidCMND, mVerifyCMND, mVerifyName;
    private ImageView mArrowCMND, mArrowName;
    private Button mContinueButton;
    private SessionManager mSessionManager;
    private View lnBirthday, mFocusView;
    /**
     * These stored profile values, filled by initValue, are the baseline each watcher compares
     * against. A field counts as changed only while its text differs from its value here.
     */
    private String mName = "";
    private String mPhone = "";
    private String mEmail = "";
    private String mBirthday = "";
    private String mSex = "";
    private Spinner spinnerSex;
    private String mAddress = "";
    private String mIdNumber = "";
    /**
     * The verify-email status from the session. updateProfile checks the email format only when
     * this is 0; otherwise it checks whether a stored ID number was cleared.
     */
    private int mEmailStatus = 0;
    private WalletUserController mWalletController;
    /**
     * One change flag per editable field. Each is true only while that field differs from its
     * stored value. setContinueButton needs at least one of them true.
     */
    private boolean mFullNameChange, mEmailChange, mCMNDChange, mBirthdayChange, mSexChange, mAddressChange;
    private String[] arrSexName = {"Nữ", "Nam"};
    /**
     * Validation flags set by the watchers and checkTime. Any one of them being true keeps the
     * continue button unclickable, even when fields have changed.
     */
    private boolean isErrorCMND = false, isErrorName = false, isErrorBirthDay = false;
    /**
     * Rejects any inserted text that is not entirely ASCII letters and whitespace. Returning null
     * keeps the insertion unchanged.
     */
    private InputFilter mUserNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (!"".equals(source.toString())) {
                Pattern pattern = Pattern.compile("^[a-zA-Z \\s]+$");
                Matcher matcher = pattern.matcher(source);

                if (!matcher.matches()) {
                    // For one typed character, source length and end are both 1, so this returns
                    // the empty slice (0, 0) and the keystroke is dropped.
                    return source.subSequence(0, source.length() - end);
                }
            }

            return null;
        }

    };

    /**
     * A filter that removes characters that are not letters or space characters from the inserted
     * text and keeps the rest. It also shows or hides the invalid-name message as a side effect.
     */
    private final InputFilter mFullNamePattern = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            boolean keepOriginal = true;
            int sourceLength = source.length();

            // The message depends only on the last inserted character: the message is shown if
            // that character is rejected and hidden otherwise, whatever came before it.
            if (sourceLength > 0 && !isAllowed(source.charAt(source.length() - 1))) {
                mInvalidFullName.setText(getString(R.string.invalid_full_name));
                mInvalidFullName.setVisibility(View.VISIBLE);
            } else {
                mInvalidFullName.setVisibility(View.GONE);
            }

            // Copies only the allowed characters from the inserted range. keepOriginal records
            // whether anything had to be removed.
            StringBuilder sb = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isAllowed(c))
                    sb.append(c);
                else
                    keepOriginal = false;
            }

            // When nothing was removed, returning null tells the framework to insert the source as
            // it is.
            if (keepOriginal)
                return null;
            else {
                // When the source has spans, they are copied onto the filtered text so styling is
                // kept on the shortened result.
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(sb);
                    TextUtils.copySpansFrom((Spanned) source, start, sb.length(), null, sp, 0);
                    return sp;
                } else {
                    return sb;
                }
            }
        }
    };

    /**
     * Updates the name's change flag and error flag after each edit, then refreshes the continue
     * button.
     */
    private final TextWatcher mFullNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mName.equals(s.toString())) {
                mFullNameChange = false;
            } else {
                mFullNameChange = true;
            }
            // A name that is blank after trimming gets the name-empty message and blocks the
            // button.
            if (s.toString().trim().isEmpty()) {
                mInvalidFullName.setText(R.string.name_not_empty);
                mInvalidFullName.setVisibility(View.VISIBLE);
                isErrorName = true;
            } else {
                // The length counts untrimmed text. For example, "ANH" (3 characters) sets the
                // error and "ANHA" (4) clears it. The message is hidden only if an error had been
                // set before.
                if (s.toString().length() >= 4) {
                    if (isErrorName) {
                        mInvalidFullName.setVisibility(View.GONE);
                        isErrorName = false;
                    }
                } else {
                    mInvalidFullName.setText("Vui lòng nhập đúng thông tin.");
                    mInvalidFullName.setVisibility(View.VISIBLE);
                    isErrorName = true;
                }

            }

            setContinueButton();
        }
    };

    /**
     * Only tracks whether the email differs from the stored one and hides any earlier email error.
     * The email format is checked later, in updateProfile.
     */
    private final TextWatcher mEmailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInvalidEmail.setVisibility(View.GONE);
            if (mEmail.equals(s.toString())) {
                mEmailChange = false;
            } else {
                mEmailChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * Hides the ID-number error and updates the ID change flag. Unlike the watcher attached in
     * onCreate, it does not check length.
     */
    private final TextWatcher mCMNDWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInvalidCMND.setVisibility(View.GONE);
            if (mIdNumber.equals(s.toString())) {
                mCMNDChange = false;
            } else {
                mCMNDChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * A blank value shows the birthday-required message. Exactly 10 characters (the length of
     * dd/MM/yyyy) is handed to checkTime(String). Any other length sets the error flag without
     * showing a message.
     */
    private final TextWatcher mBirthdayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mInValidBirthday.setVisibility(View.GONE);
            if (mBirthday.equals(s.toString())) {
                mBirthdayChange = false;
            } else {
                mBirthdayChange = true;
            }
            if (s.toString().trim().isEmpty()) {
                mInValidBirthday.setVisibility(View.VISIBLE);
                mInValidBirthday.setText("Vui lòng nhập ngày sinh.");
                isErrorBirthDay = true;
            } else {
                mInValidBirthday.setVisibility(View.GONE);

                // checkTime(String) splits on "/" and parses three integers, so it expects the
                // numeric dd/MM/yyyy form this length implies.
                if (s.toString().trim().length() == 10) {
                    checkTime(s.toString());
                } else {
                    isErrorBirthDay = true;
                }
            }
            setContinueButton();
        }
    };

    private final TextWatcher mAddressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mAddress.equals(s.toString())) {
                mAddressChange = false;
            } else {
                mAddressChange = true;
            }
            setContinueButton();
        }
    };

    /**
     * Handles a date picked in the dialog. It normalises the date to midnight, writes it back as
     * dd/MM/yyyy, computes the age in whole years, and updates the birthday error and change
     * flags.
     */
    private void checkTime(long time) {
        Calendar dateChoose = Calendar.getInstance();
        dateChoose.setTimeInMillis(time);
        dateChoose.set(Calendar.HOUR_OF_DAY, 0);
        dateChoose.set(Calendar.MINUTE, 0);
        dateChoose.set(Calendar.SECOND, 0);
        dateChoose.set(Calendar.MILLISECOND, 0);

        int dayOfMonth1 = dateChoose.get(Calendar.DAY_OF_MONTH);
        int month1 = dateChoose.get(Calendar.MONTH);
        int year1 = dateChoose.get(Calendar.YEAR);

        Calendar current = Calendar.getInstance();

        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);

        int dayOfMonthCurrent = current.get(Calendar.DAY_OF_MONTH);
        int monthCurrent = current.get(Calendar.MONTH);
        int yearCurrent = current.get(Calendar.YEAR);

        // The age borrows like a subtraction. If today's day is before the birth day, one month is
        // taken off. If the month is then still before the birth month, one year is taken off.
        // Example: today 10 June 2024, birth 15 June 2009. Day 10 < 15, so the month goes from 5
        // to 4. Since 4 < 5 (June is 5), the year goes to 2023. The age is 2023 − 2009 = 14, which
        // is below 15.
        if (dayOfMonthCurrent < dayOfMonth1) {
            monthCurrent = monthCurrent - 1;
        }

        if (monthCurrent < month1) {
            yearCurrent = yearCurrent - 1;
        }
        // Builds zero-padded dd/MM/yyyy. Calendar months start at 0, hence month1 + 1. For
        // example, 5 March 1990 becomes "05/03/1990".
        StringBuilder date = new StringBuilder();
        if (dayOfMonth1 < 10) {
            date.append("0");
        }
        date.append(dayOfMonth1).append("/");
        if (month1 + 1 < 10) {
            date.append("0");
        }
        date.append(month1 + 1).append("/").append(year1);
        tvBirthday2.setText(date.toString());

        int countYear = yearCurrent - year1;
        if (countYear < 15) {
            mInValidBirthday.setVisibility(View.VISIBLE);
            mInValidBirthday.setText("Bạn cần đủ 15 tuổi trở lên.");
            isErrorBirthDay = true;
        } else {
            mInValidBirthday.setVisibility(View.GONE);
            isErrorBirthDay = false;
        }
        // The change flag uses the same formatted text as the stored value, so picking the stored
        // date again leaves the birthday unchanged.
        if (mBirthday.equals(date.toString())) {
            mBirthdayChange = false;
        } else {
            mBirthdayChange = true;
        }
        setContinueButton();
    }

    /**
     * Validates a typed dd/MM/yyyy date with the same age rule as checkTime(long). It sets only
     * the error flag and message, and does not touch the displayed text or the change flag.
     */
    private void checkTime(String date) {
        String[] dateInfo = date.split("/");
        int day = Integer.valueOf(dateInfo[0]);
        int month = Integer.valueOf(dateInfo[1]);
        month = month - 1;

        int year = Integer.valueOf(dateInfo[2]);
        // The month was already made 0-based above. Values outside these bounds are rejected with
        // a message before any age is computed.
        if (day <= 0 || day > 31 || month < 0 || month > 12 || year < 1900 || year > 2100) {
            mInValidBirthday.setVisibility(View.VISIBLE);
            mInValidBirthday.setText("Vui lòng nhập đúng ngày sinh.");
            isErrorBirthDay = true;
        } else {
            isErrorBirthDay = false;
            mInValidBirthday.setVisibility(View.GONE);

            // Calendar is lenient by default, so a day that is too large for its month, such as 31
            // in a 30-day month, rolls into the next month before the age is computed.
            Calendar dateChoose = Calendar.getInstance();
            dateChoose.set(Calendar.HOUR_OF_DAY, 0);
            dateChoose.set(Calendar.MINUTE, 0);
            dateChoose.set(Calendar.SECOND, 0);
            dateChoose.set(Calendar.MILLISECOND, 0);
            dateChoose.set(Calendar.DAY_OF_MONTH, day);
            dateChoose.set(Calendar.MONTH, month);
            dateChoose.set(Calendar.YEAR, year);
            int dayOfMonth = dateChoose.get(Calendar.DAY_OF_MONTH);
            int month1 = dateChoose.get(Calendar.MONTH);
            int year1 = dateChoose.get(Calendar.YEAR);

            Calendar current = Calendar.getInstance();

            current.set(Calendar.HOUR_OF_DAY, 0);
            current.set(Calendar.MINUTE, 0);
            current.set(Calendar.SECOND, 0);
            current.set(Calendar.MILLISECOND, 0);

            int dayOfMonthCurrent = current.get(Calendar.DAY_OF_MONTH);
            int monthCurrent = current.get(Calendar.MONTH);
            int yearCurrent = current.get(Calendar.YEAR);

            if (dayOfMonthCurrent < dayOfMonth) {
                monthCurrent = monthCurrent - 1;
            }

            if (monthCurrent < month1) {
                yearCurrent = yearCurrent - 1;
            }

            int countYear = yearCurrent - year1;
            if (countYear < 15) {
                mInValidBirthday.setVisibility(View.VISIBLE);
                mInValidBirthday.setText("Bạn cần đủ 15 tuổi trở lên.");
                isErrorBirthDay = true;
            } else {
                mInValidBirthday.setVisibility(View.GONE);
                isErrorBirthDay = false;
            }
        }
    }

    /**
     * Loads the baseline values from the session. It must run before the views are filled in
     * onCreate, because those steps read these fields.
     */
    private void initValue() {

        mName = mSessionManager.getUsername();

        mAddress = mSessionManager.getAddress();

        mEmail = mSessionManager.getEmail();

        mPhone = mSessionManager.getPhoneNumber();

        mIdNumber = mSessionManager.getIdNumber();

        mSex = mSessionManager.getSex();

        mBirthday = mSessionManager.getDob();

        mEmailStatus = mSessionManager.getVerifyEmailStatus();

    }

    /**
     * Accepts any Unicode letter or space character, not only ASCII ones.
     */
    private boolean isAllowed(char c) {
        return Character.isLetter(c) || Character.isSpaceChar(c);
    }

    /**
     * Makes the button clickable and gives it the active background only when something changed
     * and no error flag is set. Otherwise it uses the disabled background and cannot be clicked.
     */
    private void setContinueButton() {
        if ((mFullNameChange || mEmailChange || mCMNDChange || mBirthdayChange || mSexChange || mAddressChange)
                && !isErrorCMND && !isErrorName && !isErrorBirthDay) {
            mContinueButton.setClickable(true);
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinueButton.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
            mContinueButton.setClickable(false);
        }
    }

    /**
     * Opens a date picker that starts on the birthday currently shown, or on today if that text is
     * empty or cannot be parsed. The chosen date goes to checkTime(long).
     */
    private void showDatepicker() {
        int yearNow;
        int monthNow;
        int dayNow;

        //Use Calendar now
        final Calendar time = Calendar.getInstance();
        yearNow = time.get(Calendar.YEAR);
        monthNow = time.get(Calendar.MONTH);
        dayNow = time.get(Calendar.DAY_OF_MONTH);
        try {
            String date = tvBirthday2.getText().toString();
            if (!date.isEmpty()) {
                String[] dateInfo = date.split("/");
                yearNow = Integer.valueOf(dateInfo[2]);
                monthNow = Integer.valueOf(dateInfo[1]);
                monthNow = monthNow - 1;
                dayNow = Integer.valueOf(dateInfo[0]);
                // Years before 1900 are raised to 1900 before the picker opens. A parse failure is
                // swallowed and today's date is kept.
                if (yearNow < 1900) {
                    yearNow = 1900;
                }
            }
        } catch (Exception re) {
        }

        //now show system DateDialog form
        DatePickerDialog datepickerdialog = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar myCalendar = Calendar.getInstance();
                // Seconds are zeroed here and checkTime zeroes the milliseconds, so only the
                // picked day matters.
                myCalendar.set(year, month, dayOfMonth, 0, 0, 0);
                checkTime(myCalendar.getTimeInMillis());
            }
        }, yearNow, monthNow, dayNow);
        // The maximum is now plus one second, so today can still be picked. Later days cannot,
        // which keeps the age at zero or more.
        datepickerdialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() + 1000);
        //button "chon" and "huy"
        datepickerdialog.setButton(DatePickerDialog.BUTTON_POSITIVE, "Chọn", datepickerdialog);
        // Both buttons use the dialog itself as their click listener. The dialog then reports the
        // date to onDateSet for the positive button and simply dismisses for the negative one.
        datepickerdialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Hủy bỏ", datepickerdialog);

        datepickerdialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_editor_activity);
        mSessionManager = SessionManager.getInstance(this);
        String focusView = "";
        if (getIntent() != null) {
            // The "focusView" extra names the row to focus once the views are set up. It is
            // handled near the end of onCreate.
            focusView = getIntent().getStringExtra("focusView");
        }
        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The baseline values are loaded here, before any view reads mName, mEmail and the other
        // fields.
        initValue();

        lnBirthday = findViewById(R.id.lnBirthday);
        tvBirthday2 = findViewById(R.id.tvBirthday2);

        mInvalidFullName = findViewById(R.id.invalidFullName);
        mFullName = findViewById(R.id.tvFullName);
        mFullName.setHint(getResources().getString(R.string.text_not_update));
        // The stored text is set before the watcher is added two lines below, so loading the name
        // does not mark it as changed. The email, ID and address fields follow the same order.
        if (!mName.equals(""))
            mFullName.setText(mName);
        mFullName.setFilters(new InputFilter[]{mFullNamePattern, new InputFilter.AllCaps()});
        // The filters here allow only ASCII letters and whitespace, cap the length at 300 and
        // convert letters to upper case.
        mFullName.setFilters(new InputFilter[]{mUserNamePattern, new InputFilter.LengthFilter(300),new InputFilter.AllCaps()});
        mFullName.addTextChangedListener(mFullNameWatcher);

        mContinueButton = findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });
        // The button starts unclickable until a watcher reports a change with no errors.
        mContinueButton.setClickable(false);

        mTvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        mTvPhoneNumber.setText(mPhone);

        mTvEmailNotActivate = findViewById(R.id.tvEmailNotActivate);
        if (mEmail.equals(""))
            mTvEmailNotActivate.setHint(getString(R.string.text_not_update));
        else
            mTvEmailNotActivate.setText(mEmail);
        mTvEmailNotActivate.addTextChangedListener(mEmailWatcher);
        // Email input accepts only ASCII letters, digits, "@" and "." for each insertion. Anything
        // else is dropped, as in the name filter.
        mTvEmailNotActivate.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                if (!"".equals(source.toString())) {
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9\\@\\.]+$");
                    Matcher matcher = pattern.matcher(source);

                    if (!matcher.matches()) {
                        return source.subSequence(0, source.length() - end);
                    }
                }

                return null;
            }
        }});

        mInvalidEmail = findViewById(R.id.invalidEmail);

        mTvCMND = findViewById(R.id.tvCMND);
        mTvCMND.setHint(getString(R.string.text_not_update));
        if (!mIdNumber.equals("")){
            mTvCMND.setText(mIdNumber);
        }

        // ID-number input accepts only ASCII letters and digits.
        mTvCMND.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                if (!"".equals(source.toString())) {
                    Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
                    Matcher matcher = pattern.matcher(source);
                    if (!matcher.matches()) {
                        return source.subSequence(0, source.length() - end);
                    }
                }
                return null;
            }
        }});
        // Validates the ID number by length: 8, 9 or 12 characters are accepted. Emptiness is
        // handled differently depending on whether an ID is already stored or verified.
        mTvCMND.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // With no stored ID and no verification, the field may stay empty. Only non-empty
                // text of a wrong length is flagged; for example, 10 characters is flagged and 0
                // is not.
                if (TextUtils.isEmpty(mIdNumber) && !mSessionManager.getVerifyIdNumber().equals(1)) {
                    int length = text.length();
                    if (length > 0 && length != 8 && length != 9 && length != 12) {
                        isErrorCMND = true;
                        mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                        mInvalidCMND.setVisibility(View.VISIBLE);
                    } else {
                        mInvalidCMND.setVisibility(View.GONE);
                        isErrorCMND = false;
                    }
                    if (mIdNumber.equals(s.toString())) {
                        mCMNDChange = false;
                    } else {
                        mCMNDChange = true;
                    }
                } else {
                    // Once an ID is stored or verified, clearing the field is an error in its own
                    // right.
                    if(TextUtils.isEmpty(text)){
                        isErrorCMND = true;
                        mInvalidCMND.setVisibility(View.VISIBLE);
                        mInvalidCMND.setText(R.string.identified_not_empty);
                    } else {
                        int length = text.length();
                        if (length != 8 && length != 9 && length != 12) {
                            isErrorCMND = true;
                            mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                            mInvalidCMND.setVisibility(View.VISIBLE);
                        } else {
                            mInvalidCMND.setVisibility(View.GONE);
                            isErrorCMND = false;
                        }
                    }
                    if (mIdNumber.equals(s.toString())) {
                        mCMNDChange = false;
                    } else {
                        mCMNDChange = true;
                    }
                }
                setContinueButton();
            }
        });
        // The error view is looked up after the watcher is attached. The watcher runs only on
        // later edits, so the view is set by then.
        mInvalidCMND = findViewById(R.id.invalidIdNumber);

        mVerifyCMND = findViewById(R.id.verifyCMND);
        mVerifyName = findViewById(R.id.verifyName);

        mArrowCMND = findViewById(R.id.arrowCMND);
        mArrowName = findViewById(R.id.arrowName);
        // For a verified ID, the editable ID and name fields are replaced by read-only text
        // showing the session values, and their arrows are hidden.
        if (mSessionManager.isLoggedIn() && mSessionManager.getVerifyIdNumber() == 1) {
            mVerifyCMND.setVisibility(View.VISIBLE);
            mTvCMND.setVisibility(View.GONE);
            mVerifyCMND.setText(mSessionManager.getIdNumber());
            mArrowCMND.setVisibility(View.GONE);
            mVerifyName.setVisibility(View.VISIBLE);
            mFullName.setVisibility(View.GONE);
            mVerifyName.setText(mSessionManager.getUsername());
            mArrowName.setVisibility(View.GONE);
        }

        mInValidBirthday = findViewById(R.id.invalidBirthday);
        if (!mBirthday.equals(""))
            tvBirthday2.setText(mBirthday);
        lnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatepicker();
            }
        });
        spinnerSex = findViewById(R.id.spinnerSex);

        SexAdapter dataAdapter = new SexAdapter(this, R.layout.view_spinner_item, arrSexName);
        spinnerSex.setAdapter(dataAdapter);

        // Spinner positions follow arrSexName, so index 0 is "Nữ" and index 1 is "Nam". A
        // stored sex matching neither keeps the adapter's default position.
        if (mSex.equalsIgnoreCase("Nữ")) {
            spinnerSex.setSelection(0);
        } else if (mSex.equalsIgnoreCase("Nam")) {
            spinnerSex.setSelection(1);
        }
        // The chosen label is compared with the stored sex. If the selection callback fires when
        // the spinner is first shown with the stored value, mSexChange stays false.
        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mSex.equals(arrSexName[position])) {
                    mSexChange = false;
                } else {
                    mSexChange = true;
                }
                setContinueButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTvAddress = findViewById(R.id.tvAddress);
        if (mAddress.equals(""))
            mTvAddress.setHint(getString(R.string.text_not_update));
        else
            mTvAddress.setText(mAddress);
        mTvAddress.addTextChangedListener(mAddressWatcher);

        // Maps the row name from the extra to the view that should get focus. "lnBirthday" opens
        // the date picker instead, and a name not listed here leaves focus alone.
        if (!focusView.equals("")) {
            switch (focusView) {
                case "lnFullName":
                    mFocusView = mFullName;
                    break;
                case "lnEmail":
                    mFocusView = mTvEmailNotActivate;
                    break;
                case "lnCMND":
                    mFocusView = mTvCMND;
                    break;
                case "lnBirthday":
                    showDatepicker();
                    break;
                case "lnSex":
                    mFocusView = spinnerSex;
                    break;
                case "lnAddress":
                    mFocusView = mTvAddress;
                    break;
            }
            if (mFocusView != null) {
                mFocusView.requestFocus();
            }
        }
        try {
            // Wallet level "3" locks name, ID number, birthday and sex. Level "4" locks only name
            // and ID number. Any exception while reading the level is ignored.
            if (mSessionManager != null && mSessionManager.getWalletLevel() != null && mSessionManager.getWalletLevel().equalsIgnoreCase("3")) {
                mFullName.setEnabled(false);
                mTvCMND.setEnabled(false);
                lnBirthday.setEnabled(false);
                spinnerSex.setEnabled(false);
            } else if (mSessionManager != null && mSessionManager.getWalletLevel() != null && mSessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                mFullName.setEnabled(false);
                mTvCMND.setEnabled(false);
            }
        } catch (Exception e) {

        }
        // This activity is the controller's listener, so replies to updateProfile come back
        // through onComplete and onError.
        mWalletController = new WalletUserController(this);
        mWalletController.setRequestListener(this);
    }

    /**
     * Shows the sex labels in the spinner, taking the text from arrSexName by position.
     */
    public class SexAdapter extends ArrayAdapter<String> {

        public SexAdapter(Context ctx, int txtViewResourceId,
                          String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            // A fresh TextView is built for each dropdown row, with no reuse of cnvtView. The
            // label comes from arrSexName by position, not from the adapter items.
            TextView mSpinner = new TextView(getContext());
            mSpinner.setPadding(20, 20, 20, 20);
            mSpinner.setTextSize(15);
            mSpinner.setGravity(Gravity.CENTER_VERTICAL);
            mSpinner.setText(arrSexName[position]);
            mSpinner.setTextColor(getResources().getColor(R.color.colorTextGray));
            return mSpinner;
        }

        /**
         * The closed spinner shows the inflated item layout, while the drop-down list uses the
         * plain TextView built above.
         */
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }

        /**
         * Inflates a new item view for every call and fills tvSpinner from arrSexName at the
         * same position.
         */
        public View getCustomView(int position, View convertView,
                                  ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View mySpinner = inflater.inflate(R.layout.view_spinner_item, parent,
                    false);
            TextView tvSpinner = mySpinner.findViewById(R.id.tvSpinner);
            tvSpinner.setText(arrSexName[position]);
            tvSpinner.setTextColor(getResources().getColor(R.color.colorTextGray));

            return mySpinner;
        }
    }

    /**
     * Validates again before sending, since a field can still be invalid even if the button was
     * clickable. If everything passes, it formats the birthday and sex and calls the controller.
     */
    private void updateProfile() {
        mInvalidFullName.setVisibility(View.GONE);
        if (mEmailStatus == 0) {
            mInvalidEmail.setVisibility(View.GONE);
        }
        mInValidBirthday.setVisibility(View.GONE);
        boolean cancel = false;
        View focusView = null;

        // Only for status 0: non-empty text that fails the email check is an error, and clearing
        // an email that was stored before is also an error.
        if (mEmailStatus == 0) {
            if (mTvEmailNotActivate != null && mTvEmailNotActivate.getText() != null && !TextUtils.isEmpty(mTvEmailNotActivate.getText().toString()) && !Utility.isValidEmail(mTvEmailNotActivate.getText().toString())) {
                cancel = true;
                mInvalidEmail.setText(getResources().getString(R.string.invalid_email));
                focusView = mTvEmailNotActivate;
                mInvalidEmail.setVisibility(View.VISIBLE);
            } else if (mTvEmailNotActivate.getText().toString().equals("")
                    && mEmail != null && !mEmail.equals("")) {
                cancel = true;
                mInvalidEmail.setText(getResources().getString(R.string.warning_empty_input));
                focusView = mTvEmailNotActivate;
                mInvalidEmail.setVisibility(View.VISIBLE);
            }
        } else if (!mSessionManager.getIdNumber().equals("") && mTvCMND.getText().toString().equals("")) {
            // When the email status is not 0, a stored ID number that has been cleared blocks the
            // update.
            cancel = true;
            focusView = mTvCMND;
            mInvalidCMND.setText("Vui lòng nhập cmnd/HC/CCCD.");
            mInvalidCMND.setVisibility(View.VISIBLE);
        }
        // With a stored or verified ID, the field must be non-empty and exactly 8, 9 or 12
        // characters long.
        if (!TextUtils.isEmpty(mIdNumber) || mSessionManager.getVerifyIdNumber() == 1 ) {
            String textCMND = mTvCMND.getText().toString();
            if (TextUtils.isEmpty(mTvCMND.getText().toString())) {
                cancel = true;
                mInvalidCMND.setVisibility(View.VISIBLE);
                mInvalidCMND.setText(R.string.identified_not_empty);
                focusView = mTvCMND;
            } else {
                int length = textCMND.length();
                if (length == 8 || length == 9 || length == 12) {
                    mInvalidCMND.setVisibility(View.GONE);
                } else {
                    cancel = true;
                    mInvalidCMND.setText(R.string.pvi_alert_enter_correct);
                    mInvalidCMND.setVisibility(View.VISIBLE);
                    focusView = mTvCMND;
                }
            }
        }
        // The name check runs last. Each failing check overwrites focusView, so the last failure
        // gets focus; a blank name, for example, beats an email error.
        if(TextUtils.isEmpty(mFullName.getText().toString())){
            cancel = true;
            mInvalidFullName.setVisibility(View.VISIBLE);
            mInvalidFullName.setText(R.string.name_not_empty);
            focusView = mFullName;
        }
        // focusView is set by every branch that sets cancel, so it is not null here.
        if (cancel) {
            focusView.requestFocus();
        } else {
            String birthday = "";

            // Converts the displayed date to the request format. For example, "05/03/1990" becomes
            // "19900305000000". An empty birthday is sent as "".
            SimpleDateFormat dateFormatDisplay = new SimpleDateFormat("dd/MM/yyyy");

            SimpleDateFormat dateFormatRequest = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                if (!tvBirthday2.getText().toString().equals("")) {
                    Date date = dateFormatDisplay.parse(tvBirthday2.getText().toString());
                    System.out.println("Old Format :   " + dateFormatDisplay.format(date));
                    System.out.println("New Format :   " + dateFormatRequest.format(date));
                    birthday = dateFormatRequest.format(date);
                }
                String sex = "";
                // The selected label is sent as "" for the not-updated label, "0" for "nữ" in any
                // case, and "1" for anything else.
                if (spinnerSex.getSelectedItem().toString().equals("Chưa cập nhật")) {
                    sex = "";
                } else if (spinnerSex.getSelectedItem().toString().toLowerCase().equalsIgnoreCase("nữ")) {
                    sex = "0";
                } else {
                    sex = "1";
                }
                // The progress dialog shown here is hidden again in both onComplete and onError.
                if (NetworkUtil.isAvailable(this)) {
                    showProgressDialog(true);
                    mWalletController.updateProfile(mPhone, mTvEmailNotActivate.getText().toString(), mFullName.getText().toString(), mTvCMND.getText().toString(),
                            birthday, sex, mTvAddress.getText().toString(), WalletUser.UPDATE_USER_INFO);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                    // The warning dialog is shown only if Utility.isValid accepts this activity;
                    // otherwise the missing network is only logged.
                    if (!Utility.isValid(this)) {
                        PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                    } else {
                        new AwesomeWarningDialog(this)
                                .setTitle(getString(R.string.app_name))
                                .setMessage(getString(R.string.str_network))
                                .setWarningButtonClick(new Closure() {
                                    @Override
                                    public void exec() {

                                    }
                                })
                                .setButtonText(getString(R.string.dialog_ok_button)).show();
                    }
                }
            } catch (ParseException e) {
                // A birthday that does not parse is only logged, and no request is sent.
                PLog.e(TAG, PLog.LogCategory.UI, " exceptiion = " + e.getMessage());
            }
        }
    }

    /**
     * Treats a reply as successful only when the error code is "00" and both the data and its
     * wallet user are present. In any other case the activity stays open with the progress dialog
     * hidden.
     */
    @Override
    public void onComplete(int i, Url url, Response response) {
        showProgressDialog(false);
        if (response != null) {
            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
            if (response.getErrorCode().equals("00")) {
                Gson gson = new Gson();
                if (response.getData() != null) {
                    // The data is turned back into a string with toString and parsed by Gson into
                    // WalletInfor.
                    WalletInfor walletInfor = gson
                            .fromJson(response.getData().toString(), WalletInfor.class);
                    com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser walletUser = walletInfor
                            .getWalletUser();
                    if (walletUser != null) {
                        WalletCustom walletCustom = new WalletCustom(walletUser.getId());
                        walletCustom.setPhoneNumber(walletUser.getPhoneNumber());
                        walletCustom.setName(walletUser.getName());
                        walletCustom.setEmail(walletUser.getEmail());
                        walletCustom.setIdNumber(walletUser.getIdNumber());
                        walletCustom.setAddress(walletUser.getAddress());
                        // Sex code 0 is stored as "Nữ" and any other code as "Nam", the same
                        // strings onCreate matches against arrSexName.
                        if (walletUser.getSex() == 0) {
                            mSessionManager.setSex("Nữ");
                        } else {
                            mSessionManager.setSex("Nam");
                        }
                        mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        // The login session is rebuilt from the returned user and wallet info. It
                        // keeps the stored password and takes the refresh token from this
                        // response.
                        mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(),
                                mSessionManager.getPassword());
                        // RESULT_OK tells the caller that the profile was saved before this
                        // activity closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Always hides the progress dialog. When a response is present, it either starts the
     * timeout-retry flow or shows an error dialog.
     */
    @Override
    public void onError(int i, BaseController.Error error, Response response) {
        showProgressDialog(false);
        if (response != null) {
            // These three error codes are passed to Utility.retryTimeOut instead of showing a
            // dialog.
            if (response.getErrorCode().equalsIgnoreCase("112")
                    || response.getErrorCode().equalsIgnoreCase("111")
                    || response.getErrorCode().equalsIgnoreCase("900")) {
                Utility.retryTimeOut(this, response.getErrorCode());
            } else {
                // The message is looked up by error code in Constants.ERRORS_WALLET. If the code
                // is not there, a fixed busy-system text is shown instead.
                new AwesomeErrorDialog(this)
                        .setButtonText("Bỏ qua")
                        .setTitle(getString(R.string.app_name))
                        .setMessage(Constants.ERRORS_WALLET.get(response.getErrorCode()) == null ?
                                "Hệ thống đang bận, vui lòng thử lại!"
                                : Constants.ERRORS_WALLET.get(response.getErrorCode()))
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        })
                        .show();
            }

        }
    }
}
