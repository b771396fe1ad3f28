/*
 * Collects a contact name, email and phone number, prefilled from a ContactInfoFilm passed in the
 * intent or else from the logged-in session, and hands them back to the caller as an activity
 * result. setButtonContinue is the single validator. Each text watcher calls it to toggle the
 * continue button's look and clickability, and onClick calls it again before returning data. It
 * shares focusView and msgError with onClick, so the first failing field decides both the warning
 * text and which field gets focus.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ContactInfoFilm;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FilmAddInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName, tvEmail, tvPhoneNumber;
    private TextView invalidNameError, invalidPhoneError, invalidEmailError;
    private Button mContinue;

    /**
     * Set by setButtonContinue to the first field that fails. It is null until a validation fails,
     * and onClick reads it only after a failure.
     */
    private View focusView = null;
    private AwesomeProgressDialog mDialog = null;

    /**
     * Default warning text. Every failing check overwrites it, so it describes the most recent
     * failure.
     */
    private String msgError = "Vui lòng điền đầy đủ thông tin!";


    /**
     * Checks fields in a fixed order (name empty, email empty, email format, phone empty, phone
     * length and operator) and stops at the first failure. It records that field and message,
     * styles the button disabled and returns false. Returns true only when every check passes.
     */
    private boolean setButtonContinue() {
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            focusView = tvName;
            msgError = "Vui lòng điền họ tên.";
        } else if (TextUtils.isEmpty(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Vui lòng điền email.";
        } else if (!Utility.isValidEmail(tvEmail.getText().toString().trim())) {
            focusView = tvEmail;
            msgError = "Email không đúng định dạng.";
        } else if (TextUtils.isEmpty(tvPhoneNumber.getText().toString().trim())) {
            focusView = tvPhoneNumber;
            msgError = "Vui lòng điền số điện thoại.";
        } else if (tvPhoneNumber.getText().toString().trim().length() < 10 ||
                tvPhoneNumber.getText().toString().trim().length() > 13 || "".equalsIgnoreCase(Util.buildMobileOperator(tvPhoneNumber.getText().toString().trim()))) {
            // Length is counted after trimming, so 10 to 13 characters pass; a 9-digit entry such
            // as 091234567 fails here. An empty result from Util.buildMobileOperator also rejects
            // the number.
            focusView = tvPhoneNumber;
            msgError = "Số Điện thoại nhập không hợp lệ. Vui lòng nhập lại";
        } else {
            // The button is styled active here, and the watchers that call this method style it
            // again.
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
            return true;
        }
        // Shared exit for every failing branch above.
        mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {
            // Validation runs again on click, so a result is only ever built from input that
            // passed every check.
            if (!setButtonContinue()) {
                new AwesomeWarningDialog(this)
                        .setTitle(R.string.app_name)
                        .setMessage(msgError)
                        .setWarningButtonClick(new Closure() {
                            @Override
                            public void exec() {
                            }
                        })
                        .setButtonText(getString(R.string.dialog_ok_button))
                        .show();
                // Not null here, because every path that returns false assigns focusView first.
                focusView.requestFocus();
            } else {
                // Constructor order is name, phone, email, which differs from the order the fields
                // are checked.
                ContactInfoFilm contactInfoFilm = new ContactInfoFilm(tvName.getText().toString().trim(), tvPhoneNumber.getText().toString().trim(), tvEmail.getText().toString().trim());

                //Create a new intent to carry the contact info
                final Intent intent = new Intent();
                // Same key that onCreate reads, so a returned result can be passed back in to
                // reopen the screen with those values.
                intent.putExtra("contactInfoFilm", contactInfoFilm);
                //Return the result
                setResult(RESULT_OK, intent);
                // Closing after setResult delivers the RESULT_OK data to the caller.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.film_add_info_activity);
        mDialog = new AwesomeProgressDialog(this);

        ContactInfoFilm contactInfoFilm = new ContactInfoFilm();
        // If the extra has another type, the cast throws and is logged. contactInfoFilm then keeps
        // the empty instance created above, so the prefill uses its getters rather than the
        // session.
        try {
            // No extras, or a bundle that lacks this key, yields null and falls through to the
            // session prefill.
            contactInfoFilm = (ContactInfoFilm) getIntent().getSerializableExtra("contactInfoFilm");
        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }


        mContinue = findViewById(R.id.continue_button);
        // Starts unclickable; the watchers make it clickable once all input validates.
        mContinue.setClickable(false);
        mContinue.setOnClickListener(this);

        ImageView backImg = findViewById(R.id.ivBack);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes without setResult, so the caller gets no contact data.
                FilmAddInfoActivity.this.finish();
            }
        });


        invalidNameError = findViewById(R.id.invalid_name_error);
        invalidPhoneError = findViewById(R.id.invalid_phone_error);
        invalidEmailError = findViewById(R.id.invalid_email_error);

        tvName = findViewById(R.id.nameInput);
        // Typed letters are uppercased as they are entered.
        tvName.setFilters(new InputFilter[]{new InputFilter.AllCaps()}); //Uppercase

        tvName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Re-validates every field, not only the name, after each change, so fixing one
                // field can enable the button only when the others are already valid.
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });

        final LinearLayout nameInputLayout = findViewById(R.id.nameInputLayout);
        tvName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean selected) {
                // Highlights the name row while it has focus and restores the normal background
                // when focus leaves.
                nameInputLayout.setBackground(selected ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });


        tvEmail = findViewById(R.id.emailInput);
        tvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The email watcher validates in onTextChanged rather than afterTextChanged. The
                // field already holds the new text at this point, so the result is the same.
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final LinearLayout emailInputLayout = findViewById(R.id.emailInputLayout);
        tvEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean selected) {
                // Same focus highlight as the name row, applied to the email row.
                emailInputLayout.setBackground(selected ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        //phone
        tvPhoneNumber = findViewById(R.id.phoneInput);
        tvPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Phone changes go through the same full validation as the other two fields.
                if (!setButtonContinue()) {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
                    mContinue.setClickable(false);
                } else {
                    mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
                    mContinue.setClickable(true);
                }
            }
        });


        final LinearLayout phoneInputLayout = findViewById(R.id.phoneInputLayout);
        tvPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean selected) {
                // Same focus highlight as the name row, applied to the phone row.
                phoneInputLayout.setBackground(selected ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });

        // The watchers are attached above, so each setText here runs full validation. The button's
        // state then matches the prefilled values without any typing.
        if (contactInfoFilm != null) {
            tvName.setText(contactInfoFilm.getName());
            tvPhoneNumber.setText(contactInfoFilm.getPhoneNumber());
            tvEmail.setText(contactInfoFilm.getEmail());
        } else {
            // Only non-empty session values are copied. Fields with no session value stay blank
            // and keep the button disabled until the user fills them.
            if (SessionManager.getInstance(FilmAddInfoActivity.this).isLoggedIn()) {
                if (!SessionManager.getInstance(FilmAddInfoActivity.this).getUsername().equals("")) {
                    // Uppercased to match the AllCaps filter used for typed names.
                    tvName.setText(SessionManager.getInstance(FilmAddInfoActivity.this).getUsername().toUpperCase());
                }
                if (!SessionManager.getInstance(FilmAddInfoActivity.this).getPhoneNumber().equals("")) {
                    tvPhoneNumber.setText(SessionManager.getInstance(FilmAddInfoActivity.this).getPhoneNumber());
                }
                if (!SessionManager.getInstance(FilmAddInfoActivity.this).getEmail().equals("")) {
                    tvEmail.setText(SessionManager.getInstance(FilmAddInfoActivity.this).getEmail());
                }
            }
        }
    }
}
