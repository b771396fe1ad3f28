/*
 * Shows the signed-in wallet user's profile, reading each value from the SessionManager singleton
 * and showing empty ones as a not-updated placeholder. Tapping a row opens ProfileEditorActivity,
 * or the email OTP confirmation screen, with request code 1. A successful return starts
 * GetUserInfoFinishTask, whose onSuccess writes the fresh data back into the session and then
 * redraws the views from it. The email verify action goes through WalletUserController and is
 * answered in onComplete or onError. When no prepaid card number is cached, GetPrepaidCardInfoTask
 * fetches it in the background, caches it in the session, and updates the card panel and the value
 * the copy button puts on the clipboard.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.prepaid.PrePaidCardInfoResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.Otp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PrepaidService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Listens both for user-info reloads (GetUserInfoListener) and for controller requests
 * (RequestListener), so every callback below works on the same views and session.
 */
public class ProfileFragmentInfo extends Fragment implements GetUserInfoFinishTask.GetUserInfoListener, BaseController.RequestListener {

    private static final String TAG = ProfileFragmentInfo.class.getSimpleName();
    private View mView;
    private String userId = "";
    private String userName = "";
    private String phone = "";

    /**
     * Verification flag read from the session; 0 selects the unverified branch in
     * updateEmailStatus, and any other value selects the verified one.
     */
    private int emailStatus;
    /**
     * Card number shown in the prepaid panel and copied by ivCopy; filled from the session in
     * onCreateView and overwritten by GetPrepaidCardInfoTask when the lookup succeeds.
     */
    private String prePaidCard = "";

    private CustomTextView mTvFullName;
    private CustomTextView mTvPhoneNumber;
    private CustomTextView mTvEmail;
    private CustomTextView mTvCMND;
    private CustomTextView mTvBirthday;
    private CustomTextView mTvSex;
    private CustomTextView mTvAddress;
    private CustomTextView tvCardNumber;
    private CustomTextView tvPrepaidLevel;
    private ImageView ivCopy;
    private LinearLayout lnEmail;
    private LinearLayout lnPrePaidCardInfo;
    private LinearLayout lnMyIdentification;

    private LinearLayout mVerifyLayout;
    private CustomTextView mResendVerifyEmail;
    private CustomTextView mVerifyStatus;
    private CustomTextView mWarningCMND;

    private SessionManager mSessionManager;
    private WalletUserController mWalletUserController;
    private String email = "";
    private String idNumber = "";
    private String birthday = "";
    private String sex = "";
    private String address = "";
    private long walletId = 0;

    private String[] arrAmountName = {"0đ", "300.000đ", "500.000đ"};
    private String[] arrPriceValues = {"0", "300000", "500000"};

    private String[] arrTypeName = {"Nhận OTP", "Vân tay"};
    private String[] arrTypeValues = {"0", "1"};
    /**
     * Holds the running card lookup; the task sets it back to null when it finishes or is
     * cancelled.
     */
    private GetPrepaidCardInfoTask mGetPrepaidCardInfoTask = null;

    public ProfileFragmentInfo() {
    }

    /**
     * Copies the cached profile from the session into fields; mSessionManager must already be set,
     * which onCreate does before onCreateView calls this.
     */
    private void initValue() {
        walletId = mSessionManager.getWalletId();
        userName = mSessionManager.getUsername();
        userId = mSessionManager.getWalletUserId();
        email = mSessionManager.getEmail();
        phone = mSessionManager.getPhoneNumber();
        idNumber = mSessionManager.getIdNumber();
        sex = mSessionManager.getSex();
        address = mSessionManager.getAddress();
        birthday = mSessionManager.getDob();
        emailStatus = mSessionManager.getVerifyEmailStatus();
    }

    /**
     * Hides the card panel for a null or empty number and shows it otherwise; the text is set
     * either way, so tvCardNumber and lnPrePaidCardInfo must already be found.
     */
    private void setupPrePaidCard(String cardNumber){
        if (cardNumber==null || cardNumber.equalsIgnoreCase("")){
            lnPrePaidCardInfo.setVisibility(View.GONE);
        }else {
            lnPrePaidCardInfo.setVisibility(View.VISIBLE);
        }
        tvCardNumber.setText(cardNumber);
    }

    /**
     * A missing ID number shows the placeholder plus a warning marker; a present one hides the
     * warning.
     */
    private void updateCMND() {
        if (idNumber == null || idNumber.equals("")) {
            mTvCMND.setText(getString(R.string.text_not_update));
            mWarningCMND.setVisibility(View.VISIBLE);
        } else {
            mTvCMND.setText(idNumber);
            mWarningCMND.setVisibility(View.GONE);
        }
    }

    private void updateEmailStatus() {
        // Registered again on each call; the email row always opens the editor, with no wallet
        // level check.
        lnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                profileIntent.putExtra("focusView", "lnEmail");
                startActivityForResult(profileIntent, 1);
            }
        });
        // Unverified: with no email the verify area is hidden, and with one, tapping the area
        // requests a verification OTP.
        if (emailStatus == 0) {
            if (email == null || email.equals("")) {
                mVerifyLayout.setVisibility(View.GONE);
                mTvEmail.setText(getString(R.string.text_not_update));
            } else {
                mTvEmail.setText(email);
                mVerifyLayout.setVisibility(View.VISIBLE);
                mResendVerifyEmail.setVisibility(View.VISIBLE);
                mVerifyStatus.setText(getString(R.string.text_not_verify));
                mVerifyLayout.setClickable(true);
                mVerifyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When online, a progress dialog is shown and activeEmail is sent with an
                        // Otp whose id and extra info are empty; the dialog is closed and the
                        // reply handled in onComplete or onError.
                        if (NetworkUtil.isAvailable(getActivity())) {
                            Otp otp = new Otp();
                            otp.setId("");
                            otp.setAdditionalInfo("");
                            ((BaseActivity) getActivity()).showProgressDialog(true);
                            mWalletUserController.activeEmail(otp, mSessionManager.getWalletUserId(), WalletUser.ACTIVE_EMAIL);
                        } else {
                            AwesomeWarningDialog dialog = new AwesomeWarningDialog(

                                    getActivity())
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage(getString(R.string.str_network))
                                    .setWarningButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    });
                            dialog.setButtonText(getString(R.string.dialog_ok_button));
                            dialog.show();
                        }
                    }
                });
                // From API 24 the fromHtml overload that takes a mode is used, and earlier
                // releases use the single-argument one; both render the prompt followed by the
                // resend text in a colored font.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mResendVerifyEmail.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>" +getResources().getString(R.string.resend_otp_again), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mResendVerifyEmail.setText(Html.fromHtml(getResources().getString(R.string.text_send_verify_email) + " <font color=#057aff>" + getResources().getString(R.string.resend_otp_again)));
                }
            }
        } else {
            // Any non-zero status shows the verified label, hides the resend prompt and makes the
            // area not clickable.
            mVerifyLayout.setVisibility(View.VISIBLE);
            mVerifyStatus.setText(getString(R.string.text_verify));
            mVerifyStatus.setVisibility(View.VISIBLE);
            mResendVerifyEmail.setVisibility(View.GONE);
            mVerifyLayout.setClickable(false);
            mTvEmail.setText(email);
        }
    }

    /**
     * Reloads the fields from the session, so the session must be written first; updateEmailStatus
     * and updateCMND then put back the email and ID placeholders and the verify state.
     */
    private void updateProfile(WalletUserResponse response) {
        initValue();
        mTvFullName.setText(userName);
        mTvPhoneNumber.setText(phone);
        mTvEmail.setText(email);
        mTvCMND.setText(idNumber);
        mTvBirthday.setText(birthday);
        mTvSex.setText(sex);
        mTvAddress.setText(address);
        updateEmailStatus();
        updateCMND();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads; every editor launch and the OTP screen use
        // that code, so a cancelled edit leaves the views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Reloads user info for the current phone; the result comes back through
                // onSuccess.
                new GetUserInfoFinishTask(phone, true, getActivity(), this).execute();
            }
        }
    }

    @Override
    public void onComplete(int requestCode, Url url, Response data) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Only error code "00" with a non-empty otpId moves on to ConfirmOtpEmailActivity; any
        // other reply just closes the progress dialog.
        if (data != null && data.getErrorCode().equals("00")) {
            if (data.getData() != null) {
                String otpId = data.getData().optString("otpId");
                if (otpId != null && !otpId.equals("")) {
                    Intent profileIntent = new Intent(getActivity(), ConfirmOtpEmailActivity.class);
                    profileIntent.putExtra("otpId", otpId);
                    startActivityForResult(profileIntent, 1);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so initValue in onCreateView can read from it.
        mSessionManager = SessionManager.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_fragment_info, container, false);

        // Runs before the views are found; the fields it fills decide each placeholder below.
        initValue();

        ImageView ivBack = mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    getActivity().onBackPressed();

            }
        });
        lnPrePaidCardInfo = mView.findViewById(R.id.lnPrePaidCardInfo);
        lnMyIdentification=mView.findViewById(R.id.lnMyIdentification);
        tvCardNumber = mView.findViewById(R.id.tvCardNumber);
        tvPrepaidLevel = mView.findViewById(R.id.tvPrepaidLevel);
        // An exception anywhere in this block, such as userId failing to parse, is swallowed, and
        // the wallet level label setup after it is then skipped too.
        try {
            prePaidCard = SessionManager.getInstance(getActivity()).getPrepaidCardNumber() != null ? SessionManager.getInstance(getActivity()).getPrepaidCardNumber() : "";
            setupPrePaidCard(prePaidCard);
            if (prePaidCard==null || prePaidCard.equalsIgnoreCase("")){
                // Runs only when no card is cached: the lookup runs in the background, with userId
                // parsed to a long.
                mGetPrepaidCardInfoTask = new GetPrepaidCardInfoTask(walletId, Long.parseLong(userId),phone);
                mGetPrepaidCardInfoTask.execute();
            }
            // Wallet level "5" shows the high label, "3" or "4" the medium one, and "1" or "2" the
            // low one; any other or missing level hides the label.
            if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && mSessionManager.getWalletLevel().equalsIgnoreCase("5")){
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức cao");
            }else if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))){
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh trung bình");
            }else if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && (mSessionManager.getWalletLevel().equalsIgnoreCase("1") || mSessionManager.getWalletLevel().equalsIgnoreCase("2"))){
                lnMyIdentification.setVisibility(View.VISIBLE);
                tvPrepaidLevel.setText("Định danh mức thấp");
            }else {
                tvPrepaidLevel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
        ivCopy = mView.findViewById(R.id.ivCopy);
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies whatever prePaidCard holds at tap time, including a number loaded
                    // later by the task; failures are ignored.
                    ClipData clip = ClipData.newPlainText("Copy", prePaidCard);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getActivity(), "Đã sao chép: " + prePaidCard, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
        mTvFullName = mView.findViewById(R.id.tvFullName);
        if (userName!=null && !userName.equals("")){
            mTvFullName.setText(userName);
        }else{
            mTvFullName.setText(getString(R.string.text_not_update));
        }

        mTvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
        if (phone!=null && !phone.equals("")){
            mTvPhoneNumber.setText(phone);
        }else{
            mTvPhoneNumber.setText(getString(R.string.text_not_update));
        }

        // Created before updateEmailStatus so the verify click handler has a controller to call.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);

        mTvEmail = mView.findViewById(R.id.tvEmail);
        lnEmail = mView.findViewById(R.id.lnEmail);
        mVerifyLayout = mView.findViewById(R.id.verifyEmailLayout);
        mResendVerifyEmail = mView.findViewById(R.id.resendVerifyEmail);
        mVerifyStatus = mView.findViewById(R.id.verifyStatus);
        // Must follow the findViewById calls above, since it writes into those views.
        updateEmailStatus();

        mTvCMND = mView.findViewById(R.id.tvCMDN);
        mWarningCMND = mView.findViewById(R.id.warningCMND);
        updateCMND();

        LinearLayout lnCmnd = mView.findViewById(R.id.lnCMND);
        lnCmnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At wallet level "3" or "4" the tap does nothing, so the ID number can't be
                // edited; other levels open the editor on the ID row.
                if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))){
                }else{
                    Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                    profileIntent.putExtra("focusView", "lnCMND");
                    startActivityForResult(profileIntent, 1);
                }
            }
        });
        // Callers can pass focusIdNumber as true to focus the ID row on open.
        if (getArguments()!=null && getArguments().getBoolean("focusIdNumber", false)){
            lnCmnd.requestFocus();
        }
        mTvBirthday = mView.findViewById(R.id.tvBirthday);
        if (birthday!=null && !birthday.equals("")){
            mTvBirthday.setText(birthday);
        }else{
            mTvBirthday.setText(getString(R.string.text_not_update));
        }

        mTvSex = mView.findViewById(R.id.tvSex);

        if (sex!=null && !sex.equals("")){
            mTvSex.setText(sex);
        }else{
            mTvSex.setText(getString(R.string.text_not_update));
        }

        mTvAddress = mView.findViewById(R.id.tvAddress);
        if (address!=null && !address.equals("")){
            mTvAddress.setText(address);
        }else{
            mTvAddress.setText(getString(R.string.text_not_update));
        }

        LinearLayout lnFullName = mView.findViewById(R.id.lnFullName);
        lnFullName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same level "3" or "4" lock as the ID row.
                if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && (mSessionManager.getWalletLevel().equalsIgnoreCase("3") || mSessionManager.getWalletLevel().equalsIgnoreCase("4"))){
                }else{
                    Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                    profileIntent.putExtra("focusView", "lnFullName");
                    startActivityForResult(profileIntent, 1);
                }
            }
        });

        LinearLayout lnBirthday = mView.findViewById(R.id.lnBirthday);
        lnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Birthday is locked only at level "3"; level "4" still opens the editor.
                if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && mSessionManager.getWalletLevel().equalsIgnoreCase("3")){
                }else{
                    Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                    profileIntent.putExtra("focusView", "lnBirthday");
                    startActivityForResult(profileIntent, 1);
                }
            }
        });

        LinearLayout lnSex = mView.findViewById(R.id.lnSex);
        lnSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same level "3" lock as birthday.
                if(mSessionManager != null && mSessionManager.getWalletLevel()!=null && mSessionManager.getWalletLevel().equalsIgnoreCase("3")){
                }else{
                    Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                    profileIntent.putExtra("focusView", "lnSex");
                    startActivityForResult(profileIntent, 1);
                }
            }
        });

        LinearLayout lnAddress = mView.findViewById(R.id.lnAddress);
        // Address can be edited at every level.
        lnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent profileIntent = new Intent(getActivity(), ProfileEditorActivity.class);
                profileIntent.putExtra("focusView", "lnAddress");
                startActivityForResult(profileIntent, 1);
            }
        });

        return mView;
    }

    @Override
    public void onError(int requestCode, BaseController.Error error, Response data) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        // Shows the server's error text, or a fixed busy message when no response body arrived.
        AwesomeErrorDialog dialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setMessage(data==null ? "Hệ thống đang bận" : data.getErrorDescription())
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
        dialog.show();
    }

    @Override
    public void onExpire(String error) {
        // Session expiry is handed to Utility.retryLogin with the error text.
        Utility.retryLogin(getActivity(), error);
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess(WalletUserResponse data) {
        // A reply without data is ignored.
        if (data != null && data.getData() != null) {
            com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser walletUser = data.getData().getWalletUser();
            WalletInfor walletInfor = data.getData();
            if (walletUser != null) {
                // Set only when the wallet user object is present.
                mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
            }
            // Rewrites the session with the new user, wallet and refresh token while keeping the
            // stored password; this must come before updateProfile, which reads back from the
            // session.
            mSessionManager.createLoginSession(walletUser, walletInfor, data.getTokenRefresh(), mSessionManager.getPassword());
            PLog.e(TAG, PLog.LogCategory.UI, "------" + data.getData().getWallet().getId());
            updateProfile(data);
        }
    }

    /**
     * Fetches the prepaid card info off the main thread, then updates the shared prePaidCard field
     * and the panel on it; a progress dialog stays open for the duration.
     */
    public class GetPrepaidCardInfoTask extends AsyncTask<String, String, PrePaidCardInfoResult> {
        private final long mWalletId;
        private final long mWalletUserId;
        private final String mPhoneNumber;
        /**
         * Built with the host activity when the task is created, which happens inside onCreateView
         * while the fragment is attached.
         */
        private AwesomeProgressDialog pDialog = new AwesomeProgressDialog(getActivity());


        GetPrepaidCardInfoTask(long walletId, long walletUserId,String phoneNumber) {
            mWalletId = walletId;
            mWalletUserId = walletUserId;
            mPhoneNumber = phoneNumber;
        }

        @Override
        protected PrePaidCardInfoResult doInBackground(String... params) {
            // Any service exception leaves res null, which onPostExecute treats as no result.
            PrePaidCardInfoResult res = null;
            PrepaidService mPrepaidService = new PrepaidService();
            try {
                res = mPrepaidService.getPrepaidCardInfo(mWalletId, mWalletUserId,mPhoneNumber);
            } catch (Exception e) {
            }
            return res;
        }

        @Override
        protected void onCancelled() {
            // Cleared so the fragment no longer holds a cancelled task.
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();
        }


        @Override
        protected void onPostExecute(PrePaidCardInfoResult prePaidCardInfoResult) {
            // Runs on the main thread, so changing prePaidCard and the views here can't overlap
            // the click handlers.
            mGetPrepaidCardInfoTask = null;
            pDialog.hide();
            if (prePaidCardInfoResult != null && prePaidCardInfoResult.getErrorCode() != null) {
                // On "00" the card token becomes the card number and is cached in the session, so
                // later openings skip this lookup.
                if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("00")) {
                    if (prePaidCardInfoResult.getData()!=null){
                        try {
                            prePaidCard = prePaidCardInfoResult.getData().getCardToken();
                            SessionManager.getInstance(getContext()).setPrepaidCardNumber(prePaidCard);
                        }catch (Exception ex){}
                    }
                } else if (prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("112") || prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("111") || prePaidCardInfoResult.getErrorCode().equalsIgnoreCase("900")) {
                    // Codes "111", "112" or "900" mark the session logged out and hand off to
                    // Utility.retryTimeOut.
                    SessionManager.getInstance(getActivity()).setLogin(false);
                    Utility.retryTimeOut(getActivity(), prePaidCardInfoResult.getErrorCode());
                }
            }
            // Runs for every outcome; if the number is still empty the panel stays hidden.
            setupPrePaidCard(prePaidCard);
        }

        @Override
        protected void onPreExecute() {
            // Shown before the background call starts and hidden in onPostExecute or onCancelled.
            pDialog.show();
        }
    }
}
