/*
 * First step of the profile update: collects the user's full name, then opens the ID-number step.
 * On the first view creation it pre-fills the name from the session and starts a background lookup
 * keyed by the session phone number. If that lookup returns a non-empty full name, the name
 * overwrites the field, upper-cased and without diacritics. Continue is enabled for names of five
 * or more characters. It replaces the frame with UIV3FragmentInputId, passing the cleaned name and
 * bigDataIdNumber, and adds the change to the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.BigDataUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3InputNormalView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Unicode2Nosign;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3FragmentInputName extends Fragment {

  private View view;
  private UIV3NavigationBar uiv3NavigationBar;
  private ProgressBar progressBar;
  private UIV3TextView textStep;
  private UIV3TextView textTitle;
  private UIV3InputNormalView inputNormalView;
  private UIV3Button uiv3Button;

  /**
   * Session phone number, used as the key for the lookup task.
   */
  private String mPhoneNumber = "";


  private String mOtpId = "";
  private String mUserTempId = "";

  private String bigDataIdNumber = "";

  /**
   * Holds the running lookup; the task sets this back to null when it finishes or is cancelled.
   */
  private GetInfoBigDataTask mGetInfoBigDataTask;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Wiring and the lookup happen only on the first creation; a view restored from the back stack
    // is returned unchanged.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_uiv3_input_name, container,
              false);
      SessionManager sessionManager = SessionManager.getInstance(getContext());
      mPhoneNumber = sessionManager.getPhoneNumber();

      uiv3NavigationBar = view
              .findViewById(R.id.navigation);
      progressBar = view.findViewById(R.id.progress);
      textStep = view.findViewById(R.id.text_step);
      textTitle = view.findViewById(R.id.text_tittle);
      inputNormalView = view.findViewById(R.id.input_name);
      uiv3Button = view.findViewById(R.id.button_continue);
      uiv3Button.setButtonState(false, false);
      inputNormalView.setHintText("Họ và tên");
      uiv3NavigationBar.setTittle("Cập Nhật Thông Tin");
      uiv3NavigationBar.onBackClick(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          getActivity().onBackPressed();
        }
      });
      // Progress 1 marks the first step; the ID screen sets 2.
      progressBar.setProgress(1);
      inputNormalView.setUpperCase();
      inputNormalView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
      // A saved name pre-fills the field and enables continue. The listener is attached later, so
      // this text is not length-checked.
      if (TextUtils.isEmpty(sessionManager.getUsername())) {
        uiv3Button.setButtonState(false, false);
      } else {
        inputNormalView.setText(sessionManager.getUsername());
        uiv3Button.setButtonState(true, true);
      }

      inputNormalView.setOnTextChangeListenner(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Names shorter than five characters, spaces included, keep continue disabled. For
          // example, "AN B" (4) is blocked and "AN BA" (5) passes.
          if (s.length() < 5) {
            uiv3Button.setButtonState(false, false);
          } else {
            uiv3Button.setButtonState(true, true);
          }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });

      uiv3Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The name is trimmed and stripped of diacritics before it is handed on; addToBackStack
          // lets Back return to this screen with its cached text.
          UIV3FragmentInputId inputId = UIV3FragmentInputId.getInstance(Unicode2Nosign.convert(inputNormalView.getText().trim()), bigDataIdNumber);
          getActivity().getSupportFragmentManager().
                  beginTransaction()
                  .replace(R.id.frame, inputId)
                  .addToBackStack(null)
                  .commit();
        }
      });

      // Started after the field may already hold a saved name, which a non-empty lookup result
      // then overwrites.
      mGetInfoBigDataTask = new GetInfoBigDataTask(mPhoneNumber);
      mGetInfoBigDataTask.execute();
    }
    return view;
  }


  /**
   * Inner, non-static class so that onPostExecute can reach inputNormalView. It shows a progress
   * dialog while the service call runs off the main thread.
   */
  public class GetInfoBigDataTask extends AsyncTask<String, String, BigDataUserResponse> {
    /**
     * The dialog is built when the task is constructed, using the fragment's context at that
     * moment.
     */
    private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getContext());
    private String mPhoneNumber = "";

    GetInfoBigDataTask(String phoneNumber) {
      // A null phone number throws here and is caught, leaving the empty default as the lookup
      // key.
      try {
        this.mPhoneNumber = Unicode2Nosign.convert(phoneNumber.trim());
      } catch (Exception e) {

      }
    }


    @Override
    protected BigDataUserResponse doInBackground(String... params) {
      WalletUserService walletUserService= new WalletUserService();
      BigDataUserResponse bigDataResponse = null;
      // Any failure in the service call becomes null, which onPostExecute treats as no result.
      try {
        bigDataResponse = walletUserService.checkInfoBigData(mPhoneNumber);
      }
      catch (Exception ex) {
        bigDataResponse = null;
      }
      return bigDataResponse;
    }


    @Override
    protected void onCancelled() {
      mGetInfoBigDataTask = null;
      pDialog.hide();
    }

    @Override
    protected void onPostExecute(BigDataUserResponse response) {
      mGetInfoBigDataTask = null;
      pDialog.hide();
      if (response != null) {
        // Only a non-null, non-empty full name replaces the field text, converted without
        // diacritics and upper-cased to match the field's upper-case input.
        if (response.getFullName() != null && !"".equalsIgnoreCase(response.getFullName())) {
          inputNormalView.setText(Unicode2Nosign.convert(response.getFullName()).toUpperCase());
        }
      }
    }

    @Override
    protected void onPreExecute() {
      pDialog.show();
    }
  }

}
