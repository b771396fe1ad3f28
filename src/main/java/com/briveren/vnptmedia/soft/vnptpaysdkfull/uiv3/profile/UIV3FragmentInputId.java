/*
 * Second step of a profile update: collects an identity document number and submits it, together
 * with the name passed in from the previous step, through WalletUserController. onCreateView
 * builds and wires the view once, pre-filling the field from the session and enabling continue
 * only for lengths of 8 to 12 characters. Continue calls confirmInfor, which shows the host
 * activity's progress dialog and sends the request with this fragment as listener. The controller
 * answers through onComplete or onError. On success the session token, ID number and name are
 * refreshed, and the hosting activity finishes with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Implements the controller's request listener, so the results of confirmInfor arrive back in
 * onComplete and onError on this fragment.
 */
public class UIV3FragmentInputId extends Fragment implements BaseController.RequestListener {


  private View view;
  private UIV3NavigationBar uiv3NavigationBar;
  private ProgressBar progressBar;
  private UIV3TextView textStep;
  private UIV3TextView textTitle;
  private UIV3InputNormalView inputNormalView;
  private UIV3Button uiv3Button;

  /**
   * Name from the previous step, read from the "name" argument in onCreateView.
   */
  private String name;
  private UIV3TextView tvError;
  private String mPhoneNumber = "";
  private SessionManager mSessionManager;

  private WalletUserController mWalletController;

  /**
   * Copied from the "bigDataIdNumber" argument in onCreateView.
   */
  private String bigDataIdNumber = "";

  /**
   * Creates a fresh controller on each call and requires the host activity to be a BaseActivity
   * for the cast. The URL constant passed last is what onComplete matches to recognise this reply.
   */
  private void confirmInfor() {
    mWalletController = new WalletUserController(getContext());
    ((BaseActivity) getActivity()).showProgressDialog(true);
    // Registered before the request is sent so that the reply is delivered to this fragment.
    mWalletController.setRequestListener(this);
    // The local name shadows the field; both the name and the typed ID number are sent with
    // diacritics stripped by Unicode2Nosign.convert.
    String name = Unicode2Nosign.convert(this.name);
    String idNumber = Unicode2Nosign.convert(inputNormalView.getText().toString());
    mWalletController.updateIdNumberAndName(mSessionManager.getPhoneNumber(), name, mSessionManager.getWalletUserId(), idNumber, WalletUser.UPDATE_ID_NUMBER_AND_NAME);
  }

  /**
   * Values travel in the arguments Bundle so they survive fragment recreation; onCreateView reads
   * them back under the same two keys.
   */
  public static UIV3FragmentInputId getInstance(String name, String bigDataIdNumber) {
    UIV3FragmentInputId fragmentInputId = new UIV3FragmentInputId();
    Bundle bundle = new Bundle();
    bundle.putString("name", name);
    bundle.putString("bigDataIdNumber", bigDataIdNumber);

    fragmentInputId.setArguments(bundle);
    return fragmentInputId;
  }

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Does nothing when no view holds focus; any exception from the input method manager is
    // swallowed so that closing the screen still proceeds.
    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
      try {
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
      } catch (Exception ex) {
      }
    }
  }

  @Override
  public void onComplete(int status, Url url, Response response) {
    ((BaseActivity) getActivity()).showProgressDialog(false);
    // Only the reply to UPDATE_ID_NUMBER_AND_NAME is handled; a reply for any other URL just
    // dismisses the progress dialog.
    if (url.equals(WalletUser.UPDATE_ID_NUMBER_AND_NAME)) {
      mSessionManager.setToken(response.getTokenRefresh());
      // When data is present, the session's ID number and name are replaced with the server's
      // values; optString yields an empty string for a missing key.
      if (response.getData() != null) {
        mSessionManager.setIdNumber(response.getData().optString("idNumber"));
        mSessionManager.setUserName(response.getData().optString("name"));
      }

      WalletCustom walletCustom = new WalletCustom(mSessionManager.getWalletId());
      walletCustom.setPhoneNumber(mSessionManager.getPhoneNumber());
      hideKeyboard();
      // An empty intent with RESULT_OK tells the activity's caller that the update succeeded.
      Intent returnIntent = new Intent();
      getActivity().setResult(Activity.RESULT_OK, returnIntent);
      getActivity().finish();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // The view is inflated and wired only once; when the fragment returns from the back stack, the
    // cached view is reused with its typed text.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_uiv3_input_id, container,
              false);
      mSessionManager = SessionManager.getInstance(getContext());
      name = getArguments().getString("name");
      bigDataIdNumber = getArguments().getString("bigDataIdNumber");
      uiv3NavigationBar = view
              .findViewById(R.id.navigation);
      progressBar = view.findViewById(R.id.progress);
      textStep = view.findViewById(R.id.text_step);
      textTitle = view.findViewById(R.id.text_tittle);
      inputNormalView = view.findViewById(R.id.input_name);
      uiv3Button = view.findViewById(R.id.button_continue);
      uiv3Button.setButtonState(false, false);
      tvError = view.findViewById(R.id.tvError);
      inputNormalView.setHintText("Số CMND / TCC / HC của bạn");
      uiv3NavigationBar.setTittle("Cập Nhật Thông Tin");
      uiv3NavigationBar.onBackClick(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getActivity().onBackPressed();
        }
      });
      // Progress 2 marks this as the second step; the name screen sets 1.
      progressBar.setProgress(2);
      inputNormalView.setUpperCase();
      inputNormalView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

      // A saved ID number pre-fills the field and enables continue. The text listener is attached
      // afterwards, so this value skips the 8–12 length check.
      if (TextUtils.isEmpty(mSessionManager.getIdNumber())) {
        uiv3Button.setButtonState(false, false);

      } else {
        inputNormalView.setText(mSessionManager.getIdNumber());
        uiv3Button.setButtonState(true, true);
      }

      inputNormalView.setOnTextChangeListenner(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Accepts 8 to 12 characters inclusive. For example, 9 enables continue and hides the
          // error, while 7 or 13 disables it and shows the message. Only the length is checked,
          // not the characters.
          if (s.length() >= 8 && s.length() <= 12) {
            uiv3Button.setButtonState(true, true);
            tvError.setVisibility(View.GONE);
          } else {
            uiv3Button.setButtonState(false, false);
            tvError.setVisibility(View.VISIBLE);
            tvError.setText("Số chứng minh thư / thẻ căn cước / hộ chiếu không chính xác. Vui lòng kiểm tra lại!");
          }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });

      uiv3Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          confirmInfor();
        }
      });
    }
    return view;
  }

  @Override
  public void onError(int i, BaseController.Error error, Response response) {
    ((BaseActivity) getActivity()).showProgressDialog(false);
    // The server's error description is shown in a one-button alert only when a response exists.
    // The button's handler is empty, so the user stays on this screen and can press continue
    // again.
    if (response != null) {
      new UIV3AlertDialogOneButton(getContext())
              .setTitle(getString(R.string.phone_ban_dialog_title))
              .setContent(response.getErrorDescription())
              .setButtonTitle(getString(R.string.dialog_ok_button))
              .setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
              }).show();
    }
  }
}
