/*
 * Shows the result of a cash-out. onCreateView reads the amount, fee, linked bank and response
 * from the fragment arguments, fills the summary fields, then starts GetUserInfoFinishTask to
 * refresh the wallet balance held in SessionManager. The task fetches user info off the main
 * thread under a progress dialog and, on success, stores the summed balance of the wallet
 * accounts. The continue button restarts ActivityHome in a fresh task and closes the current
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.CashIn;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletUserService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class CashOutFragmentSuccess extends Fragment {

  private Button mContinue;
  /**
   * Groups thousands and drops decimals, e.g. 1500000 formats as 1,500,000, using the default
   * locale's grouping separator.
   */
  private DecimalFormat nft = new DecimalFormat("###,###");

  private String userId = "";
  private String userName = "";
  private String email = "";
  private String phone = "";

  private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

  private TextView tvAmount, tvBankAccount, tvFee, tvSumAmount;

  private CashIn cashInResponse;
  private WalletBankCustom walletBankConnected;
  private int sumAmount = 0;
  private int fee;

  private SessionManager mSessionManager =
      SessionManager.getInstance(getActivity());

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userName = SessionManager.getInstance(getActivity()).getUsername();
    userId = SessionManager.getInstance(getActivity()).getWalletUserId();
    email = SessionManager.getInstance(getActivity()).getEmail();
    phone = mSessionManager.getPhoneNumber();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView =
        LayoutInflater.from(getActivity()).inflate(R.layout.cashout_fragment_success, container,
            false);

    // A failure while reading the arguments is only logged, so the fields keep their defaults and
    // the views below are filled from those.
    try {
      sumAmount = getArguments().getInt("sumAmount");
      walletBankConnected = (WalletBankCustom) getArguments().getSerializable("walletBankConnected");
      cashInResponse = (CashIn) getArguments().getSerializable("cashInResponse");
      fee = getArguments().getInt("fee");
    } catch (Exception ex) {
      Log.e("====ex", ex.getMessage());
    }

    tvAmount = rootView.findViewById(R.id.tvAmount);
    tvAmount.setText(nft.format(sumAmount) + "Đ");

    tvSumAmount = rootView.findViewById(R.id.tvSumAmount);

    tvBankAccount = rootView.findViewById(R.id.tvBankAccount);
    tvBankAccount.setText(
        walletBankConnected.getCode() + " " + Util.maskBankAccount(walletBankConnected.getCardNumber()));

    tvFee = rootView.findViewById(R.id.tvFee);
    // A fee of zero or less is shown as free in green, and the total below still adds it, e.g.
    // sumAmount 200000 and fee 3300 show 203,300đ.
    int _fee = fee;

    Resources res =  getActivity().getResources();
    if (_fee > 0) {
      tvFee.setTextColor(res.getColor(R.color.colorTextPrimary));
      tvFee.setText(nft.format(_fee) + "đ");
    } else {
      tvFee.setTextColor(res.getColor(R.color.green));
      tvFee.setText("Miễn phí");
    }

    tvSumAmount.setText(nft.format(sumAmount + _fee) + "đ");

    mContinue = rootView.findViewById(R.id.continue_button);
    mContinue.setClickable(false);

    mGetUserInfoFinishTask = new GetUserInfoFinishTask(phone);
    mGetUserInfoFinishTask.execute();

    mContinue.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(getContext(), ActivityHome.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so home becomes the only screen and
        // back cannot return to this result.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
      }
    });

    return rootView;
  }

  /**
   * Fetches the user's wallet data for the given phone number in the background and writes the
   * balances into SessionManager when it returns; mGetUserInfoFinishTask is cleared when the task
   * finishes or is cancelled.
   */
  public class GetUserInfoFinishTask extends AsyncTask<String, String, WalletUserResponse> {
    private final AwesomeProgressDialog pDialog =
        new AwesomeProgressDialog(getActivity());

    private final String mPhoneNumber;

    GetUserInfoFinishTask(String phoneNumber) {
      mPhoneNumber = phoneNumber;
    }

    @Override protected void onPreExecute() {
      pDialog.show();
    }

    @Override protected WalletUserResponse doInBackground(String... params) {
      WalletUserService walletUserService = new WalletUserService();
      return walletUserService.getUserInfo(mPhoneNumber);
    }

    @Override protected void onCancelled() {
      mGetUserInfoFinishTask = null;
    }

    @Override protected void onPostExecute(final WalletUserResponse walletUserResponse) {
      mGetUserInfoFinishTask = null;
      pDialog.hide();

      // A null response leaves the stored balances untouched.
      if (walletUserResponse != null) {
        try {
          // Stores the first account's balance for now; the summing block below overwrites it
          // whenever the response data can be read.
          mSessionManager
              .setBalance(""
                  + walletUserResponse.getData()
                  .getWalletAccount()
                  .get(0)
                  .getAvailableBalance());
        } catch (Exception ex) {

        }

        try {
          // Sums each account's available balance, e.g. accounts holding 100000 and 50000 store
          // "150000"; an account that throws is skipped, and a type 1 account's balance is also
          // saved as the non-prepaid balance.
          long balance=0;
          if (walletUserResponse.getData().getWalletAccount()!=null)
          {
            for (WalletAccount item:walletUserResponse.getData().getWalletAccount()
            ) {
              try {
                balance += item.getAvailableBalance();
                if(item.getAccountType()==1){
                  SessionManager.getInstance(getActivity()).setBalanceNoPrepaid(""+item.getAvailableBalance());
                }
              }catch (Exception ignored){

              }

            }
            SessionManager.getInstance(getActivity()).setBalance(""+balance);
          }else{
            // With no account list the balance is set to zero instead of keeping an earlier value.
            SessionManager.getInstance(getActivity()).setBalance("0");
          }

        } catch (Exception ex) {
        }
      }
    }
  }
}
