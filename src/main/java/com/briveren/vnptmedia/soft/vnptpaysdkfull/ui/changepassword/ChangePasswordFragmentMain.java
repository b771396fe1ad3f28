/*
 * First step of changing the password: the user re-enters the current password, which is compared
 * with the one held by SessionManager before SetNewPasswordFragment replaces this screen. A text
 * watcher enables the continue button once eight characters are typed, focus changes recolour the
 * input border, and an icon toggles whether the password is masked.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.changepassword;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ChangePasswordFragmentMain extends Fragment {

  private Button mButtonContinue;
  private EditText mOldPass;
  private TextView mInvalidPassword;
  private LinearLayout mPasswordLayout;
  private ImageView mHidePasswordImg, mBack;
  /**
   * True while the password is masked; it is set to true each time the view is created and flips
   * on every tap of the eye icon.
   */
  private boolean isHide;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(getActivity()).inflate(R.layout.change_password_fragment_main, container, false);

    new Calligrapher(getActivity()).setFont(rootView, "OpenSans-Regular.ttf");

    mBack = rootView.findViewById(R.id.ivBack);
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        getActivity().onBackPressed();
      }
    });

    isHide = true;
    mButtonContinue = rootView.findViewById(R.id.continue_button);
    mOldPass = rootView.findViewById(R.id.passwordEditText);
    mOldPass.addTextChangedListener(mOldPassTextWatcher);
    mOldPass.setOnFocusChangeListener(new  View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        mOldPass.setTag(true);
      }
    });

    mInvalidPassword = rootView.findViewById(R.id.invalid_password_error);
    mButtonContinue.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // Compares the typed text with the stored password exactly, case included; on a match the
        // next step goes onto the back stack so back returns here.
        if (SessionManager.getInstance(getActivity()).getPassword().equals(mOldPass.getText().toString())) {

          mInvalidPassword.setVisibility(View.GONE);

          SetNewPasswordFragment setNewPasswordFragment = new SetNewPasswordFragment();

          getActivity().getSupportFragmentManager()
              .beginTransaction()
              .addToBackStack(null)
              .replace(R.id.fragment, setNewPasswordFragment)
              .commitAllowingStateLoss();
        } else {
          mInvalidPassword.setVisibility(View.VISIBLE);
          // A mismatch shows the error text and switches the border to the error drawable; the
          // next focus change resets the border, and the watcher hides the text.
          mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
        }
      }
    });

    // The click listener above reads this field only when tapped, after onCreateView has assigned
    // it.
    mPasswordLayout = rootView.findViewById(R.id.passwordLayout);
    // A view keeps one focus listener, so this one replaces the earlier one; gaining focus shows
    // the blue border and losing it the main border.
    mOldPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean b) {
        mPasswordLayout.setBackground(
            b ? getResources().getDrawable(R.drawable.custom_bg_blue)
                : getResources().getDrawable(R.drawable.custom_bg_main));
      }
    });

    mHidePasswordImg = rootView.findViewById(R.id.hidePassword);
    mHidePasswordImg.setClickable(true);
    mHidePasswordImg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        isHide = !isHide;
        if (isHide) {
          mHidePasswordImg.setImageResource(R.drawable.hide);
          mOldPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
          mHidePasswordImg.setImageResource(R.drawable.eye);
          mOldPass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // After the input type changes, the selection is put back at the end of the text.
        mOldPass.setSelection(mOldPass.length());
      }
    });

    return rootView;
  }

  private TextWatcher mOldPassTextWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      // Under eight characters the button gets the disabled background and stops taking clicks;
      // e.g. seven characters keep it disabled, while the eighth enables it and hides any earlier
      // mismatch message.
      if (charSequence.length() < 8) {
        mButtonContinue.setBackgroundResource(R.drawable.ripple_effect_button_disable);
        mButtonContinue.setClickable(false);
      } else {
        mButtonContinue.setClickable(true);
        mInvalidPassword.setVisibility(View.GONE);
        mButtonContinue.setBackgroundResource(R.drawable.ripple_effect_button_share);
      }
    }

    @Override public void afterTextChanged(Editable editable) {

    }
  };
}
