/*
 * Sign-up screen where the user picks a password: it reads the sign-up values from its arguments,
 * builds its view once and keeps it, and checks the password as the user types. Each text change
 * runs setTextWarning, which updates two rule indicators and the continue button. Tapping continue
 * passes the same values, plus the trimmed password, on to UIV3FragmentPasswordConfirm. The step
 * counter shows step 2 of 3 for the eKYC flow and step 3 of 4 otherwise.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3PasswordInputView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord.TextState;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3FragmentCreatePassword extends Fragment {

  /**
   * Kept across onCreateView calls, so coming back through the back stack reuses the same view,
   * typed text and indicator states instead of building them again.
   */
  private View mView;
  private UIV3NavigationBar uiv3NavigationBar;
  private UIV3Button buttonContinue;
  private UIV3PasswordInputView passwordInputView;
  private UIV3TextViewCheckPassWord check8Character;
  private UIV3TextViewCheckPassWord checkNumberAndText;
  /**
   * Sign-up values forwarded unchanged to the next screen; they start as "" so a missing argument
   * never becomes null.
   */
  private String mPhoneNumber = "";
  private String mFullName = "";
  private String mIdNumber = "";
  private boolean fromEkyc;
  private String mOtpId = "";
  private String mUserTempId = "";

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Arguments are read and listeners attached only on the first call; later calls just return
    // the cached view.
    if (mView == null) {
      mView = inflater.inflate(R.layout.activity_sign_up_create_password, container, false);
      mPhoneNumber = getArguments().getString("phoneNumber") == null ? "" : getArguments().getString("phoneNumber");
      mFullName = getArguments().getString("fullName") == null ? "" : getArguments().getString("fullName");
      mIdNumber = getArguments().getString("idNumber") == null ? "" : getArguments().getString("idNumber");
      fromEkyc = getArguments().getBoolean("fromEkyc");
      mUserTempId = getArguments().getString("userTempId") == null ? "" : getArguments().getString("userTempId");

      uiv3NavigationBar = mView.findViewById(R.id.navigation);
      uiv3NavigationBar.setTittle("Tạo Mật Khẩu");
      uiv3NavigationBar.onBackClick(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getActivity().onBackPressed();
        }
      });

      buttonContinue = mView.findViewById(R.id.button_continue);
      // Continue stays disabled until setTextWarning finds a password that passes both rules.
      buttonContinue.setButtonState(false, false);

      passwordInputView = mView.findViewById(R.id.input_password);
      check8Character = mView.findViewById(R.id.text_check_password_8_character);
      checkNumberAndText = mView.findViewById(R.id.text_check_password_ditgit_and_character);

      check8Character.setText("Tối thiểu 8 ký tự");
      check8Character.setState(TextState.DEACTIVE);

      checkNumberAndText.setText("Bao gồm cả chữ và số");
      checkNumberAndText.setState(TextState.DEACTIVE);

      passwordInputView.setOnTextChangeListenner(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Resets the color before checking, so an empty field, which setTextWarning leaves
          // uncolored, shows black.
          passwordInputView.setTextColor(R.color.uiv3_text_main_black);
          setTextWarning(s.toString());
        }

        @Override public void afterTextChanged(Editable s) {
        }
      });

      ProgressBar progress = mView.findViewById(R.id.progress);
      UIV3TextView textStep = mView.findViewById(R.id.text_step);

      if (fromEkyc) {
        progress.setMax(3);
        progress.setProgress(2);
        textStep.setText("Bước 2/3");
      } else {
        progress.setMax(4);
        progress.setProgress(3);
        textStep.setText("Bước 3/4");
      }
    }
    return mView;
  }

  /**
   * Called on every keystroke. A non-empty value sets each rule indicator to ACTIVE or ERROR, and
   * an empty value sets both back to DEACTIVE.
   */
  public void setTextWarning(String value) {
    if (value != null && !value.isEmpty()) {

      if (value.length() >= 8) {
        check8Character.setState(TextState.ACTIVE);
        passwordInputView.setTextColor(R.color.uiv3_text_main_black);
      } else {
        check8Character.setState(TextState.ERROR);
        passwordInputView.setTextColor(R.color.uiv3_text_warning);
      }

      // This check runs after the length check, so its color is the one left on the input: a
      // 5-character value that passes isValidPassword ends black, even though the length indicator
      // shows ERROR.
      if (Utility.isValidPassword(value)) {
        checkNumberAndText.setState(TextState.ACTIVE);
        passwordInputView.setTextColor(R.color.uiv3_text_main_black);
      } else {
        checkNumberAndText.setState(TextState.ERROR);
        passwordInputView.setTextColor(R.color.uiv3_text_warning);
      }

      // Both rules must hold, so a 7-character value keeps the button disabled whatever
      // isValidPassword returns.
      if (value.length() >= 8 && Utility.isValidPassword(value)) {
        buttonContinue.setButtonStateSuperApp(true, true);
      } else {
        buttonContinue.setButtonState(false, false);
      }

      // Set again on each non-empty change, replacing the previous listener. The password is read
      // at click time, so the latest text is always sent.
      buttonContinue.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Fragment fragment = new UIV3FragmentPasswordConfirm();
          Bundle args = new Bundle();
          args.putString("phoneNumber", mPhoneNumber);
          args.putString("phoneNumber", mPhoneNumber);
          args.putString("fullName", mFullName);
          args.putString("idNumber", mIdNumber);
          args.putBoolean("fromEkyc", fromEkyc);
          args.putString("userTempId", mUserTempId);
          // Trimmed here, but the length check above counts surrounding spaces, so "1234567 "
          // passes length yet sends only 7 characters.
          args.putString("password", passwordInputView.getText().trim());
          fragment.setArguments(args);
          // Replaces the screen in R.id.fragment and adds it to the back stack, so pressing back
          // returns here. commitAllowingStateLoss still commits after the activity state has been
          // saved.
          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(null)
              .replace(R.id.fragment, fragment)
              .commitAllowingStateLoss();
        }
      });
    } else {
      // Clearing the field makes both rules neutral again and disables continue.
      check8Character.setState(TextState.DEACTIVE);
      checkNumberAndText.setState(TextState.DEACTIVE);
      buttonContinue.setButtonState(false, false);
    }
  }
}
