/*
 * Runs the password-or-fingerprint sign-in screen. It fills the user header from the fragment
 * arguments or the stored session. It shows the touch-ID dialog as soon as the view is built. Then
 * it reacts to results from the dialog listener or the WalletUserController callbacks. A success
 * stores the login session, may push the FireBase token in the background through
 * UpdateFireBaseTokenTask, and then either finishes with RESULT_OK or restarts at ActivityHome.
 * Error codes "901" and "902" with data open LoginNewDeviceInputOtp. Any other error shows its
 * description under the password field.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.TouchIdAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.OtpItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.NotificationService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Serves as both the click listener for its own views and the request listener of
 * mWalletUserController, so onComplete and onError below receive the controller's login replies.
 */
public class LoginWithFingerFragment extends Fragment implements View.OnClickListener, BaseController.RequestListener {
    private final static String TAG = LoginWithFingerFragment.class.getName();
    private TextView mUserName;
    private TextView mPhoneNumber;
    private CircleImageView mAvatar;
    private TextView mForgetPassword;
    private ImageView mButtonLoginContinue;
    private boolean isHide;
    private TextView mChangePhone;
    private TextView mInvalidPassword;
    private ImageView mHidePasswordImg;
    /**
     * Chooses which password onComplete stores: false keeps the text typed in mPasswordEditText,
     * true reuses mSessionManager.getPassword(). Reset to false on every onCreateView; set to true
     * only by the fingerprint icon.
     */
    private boolean mIsLoginWithFinger;
    /**
     * Read from the "sessionTimeOut" argument. When true, a successful login marks the session
     * logged in and returns RESULT_OK to the calling activity instead of launching ActivityHome.
     */
    private boolean mIsSessionTimeout;
    private TextView mRegisterAccount;
    private TextView mLoginLater;
    private ImageView mFingerPrint;
    private WalletUserController mWalletUserController;
    private SessionManager mSessionManager;
    /**
     * Cleared by the watcher's afterTextChanged on any edit.
     */
    private boolean mIsPasswordError;
    /**
     * Created once per view; shown at start and again from the fingerprint icon.
     */
    private TouchIdAlertDialogFragment mTouchIdFragment;
    private UpdateFireBaseTokenTask mUpdateFireBaseTokenTask;
    /**
     * A second SessionManager, from the session package, that holds the FireBase token
     * bookkeeping; it is distinct from mSessionManager.
     */
    private com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager session;
    /**
     * Taken from the "isSignup" argument, defaulting to false, and passed to every
     * UpdateFireBaseTokenTask.
     */
    private boolean isSignUp;
    private EditText mPasswordEditText;
    private LinearLayout mPasswordLayout;
    /**
     * Keeps the continue button's image and clickability in step with the password length on every
     * edit.
     */
    private TextWatcher mPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The minimum is 8 characters: with 7 typed the button shows signin_disable and
            // ignores taps; the 8th character switches it to signin_enable and makes it clickable.
            if (s.length() < 8) {
                mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.signin_disable));
                mButtonLoginContinue.setClickable(false);
            } else {
                mButtonLoginContinue.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.signin_enable));
                mButtonLoginContinue.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Tags the field with true on any edit, including deletions.
            mPasswordEditText.setTag(true);
            if (mIsPasswordError) {
                mIsPasswordError = false;
            }
        }
    };

    public LoginWithFingerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.login_fragment_with_finger_tip, container, false);
        // Each new view starts in password mode until the fingerprint icon is tapped.
        mIsLoginWithFinger = false;
        mSessionManager = SessionManager.getInstance(getActivity());
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mPhoneNumber = rootView.findViewById(R.id.phoneNumber);
        mUserName = rootView.findViewById(R.id.username);
        mAvatar = rootView.findViewById(R.id.avatar);
        Bundle bundle = null;
        boolean isPhoneExisted = false;
        String phoneNumber = "";
        String name = "";
        String avatarUrl = "";
        // The keys "isPhoneExisted", "sessionTimeOut" and "isSignup" all read as false when
        // absent. With no arguments at all, every flag stays false.
        bundle = this.getArguments();
        if (bundle != null) {
            isPhoneExisted = bundle.getBoolean("isPhoneExisted");
            mIsSessionTimeout = bundle.getBoolean("sessionTimeOut");
            isSignUp = bundle.getBoolean("isSignup", false);
        }
        // The argument bundle is only dereferenced here when isPhoneExisted is true, which can
        // only happen when the bundle was non-null. Otherwise name, phone and avatar come from the
        // stored session.
        if (isPhoneExisted) {
            name = bundle.getString("name");
            avatarUrl = bundle.getString("avatarUrl");
            phoneNumber = bundle.getString("phoneNumber");
        } else {
            name = mSessionManager.getUsername();
            phoneNumber = mSessionManager.getPhoneNumber();
            avatarUrl = mSessionManager.getAvatarUrl();
        }
        // A null or empty value hides the view rather than showing blank text. A hidden phone view
        // keeps empty text, so the token update and OTP phone extras below are skipped.
        if (name == null || name.equals("")) {
            mUserName.setVisibility(View.GONE);
        } else {
            mUserName.setText(name);
        }
        if (phoneNumber == null || phoneNumber.equals("")) {
            mPhoneNumber.setVisibility(View.GONE);
        } else {
            mPhoneNumber.setText(phoneNumber);
        }
        // The avatar falls back in three steps: the chosen URL, then the session's URL, then a
        // local JPEG named after the wallet user id. If none applies, the layout's default image
        // stays.
        if (avatarUrl != null && !avatarUrl.equals("")) {
            Glide.with(getActivity()).load(avatarUrl).into(mAvatar);
        } else {
            if (mSessionManager.getAvatarUrl() != null && !mSessionManager.getAvatarUrl().equals("")) {
                Glide.with(getActivity()).load(mSessionManager.getAvatarUrl()).into(mAvatar);
            } else {
                String walletUserId = mSessionManager.getWalletUserId();
                // decodeFile returns null when the file is missing or unreadable, which the null
                // check below absorbs.
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/VNPTPAY/Avatar/" + walletUserId + ".jpg");
                if (bitmap != null) {
                    mAvatar.setImageBitmap(bitmap);
                }
            }
        }
        mForgetPassword = rootView.findViewById(R.id.forgetPassword);
        mForgetPassword.setOnClickListener(this);
        mButtonLoginContinue = rootView.findViewById(R.id.login_btn_continue);
        mButtonLoginContinue.setOnClickListener(this);
        isHide = true;
        mPasswordEditText = rootView.findViewById(R.id.passwordEditText);
        mPasswordEditText.addTextChangedListener(mPasswordTextWatcher);
        mChangePhone = rootView.findViewById(R.id.changePhone);
        mChangePhone.setOnClickListener(this);
        mInvalidPassword = rootView.findViewById(R.id.invalid_password_error);
        mHidePasswordImg = rootView.findViewById(R.id.hidePassword);
        mHidePasswordImg.setClickable(true);
        mHidePasswordImg.setOnClickListener(this);
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);
        // The listener below handles both outcomes of the touch-ID dialog. Its error path repeats
        // the same OTP and error-display rules as onError.
        mTouchIdFragment = TouchIdAlertDialogFragment.newInstance(getActivity(), getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                getResources().getDimensionPixelSize(R.dimen.dialog_padding_top), new TouchIdAlertDialogFragment.TouchIdListener() {
                    @Override
                    public void onTouchIdRequestOnComplete(boolean isComplete) {
                        // A completed touch-ID login returns RESULT_OK and closes the host.
                        // Otherwise ActivityHome starts as the only task, with NEW_TASK and
                        // CLEAR_TASK clearing the back stack.
                        if (isComplete) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        } else {
                            Intent intent = new Intent(getActivity(), ActivityHome.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        // dung de cập nhật lai token firebase
                        if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
                            if (session.getFireBaseMsisdn() != null) {
                                if ((!session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber.getText().toString())
                                        || !session.isChangeFirebaseNotifi()) && !TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            } else {
                                if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                                    mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
                                    mUpdateFireBaseTokenTask.execute();
                                }
                            }
                        }

                    }

                    @Override
                    public void onTouchIdRequestOnError(Response response) {
                        // Only codes "901" and "902" that come with response data lead to the OTP
                        // screen; every other failure, or one without data, falls to the else
                        // branch.
                        if (response != null && response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901"))) {
                            String otpId = "";
                            try {
                                // Parsing the OTP details may throw; the error is logged and otpId
                                // stays empty, so the OTP screen still opens without an "otpId"
                                // extra.
                                OtpItem otp = mWalletUserController.getOtpDetail(response);
                                if (otp != null) {
                                    otpId = otp.getOtpId();
                                }
                            } catch (Exception e) {
                                PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
                            }
                            Fragment otpFragment = new LoginNewDeviceInputOtp();
                            Bundle bundle = new Bundle();
                            // The phone and the timeout flag travel together, and only when a
                            // phone is displayed.
                            if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
                                String phoneNumber = mPhoneNumber.getText().toString();
                                bundle.putString("phoneNumber", phoneNumber);
                                bundle.putBoolean("sessionTimeOut", mIsSessionTimeout);
                            }
                            if (!otpId.equals("")) {
                                bundle.putString("otpId", otpId);
                            }
                            otpFragment.setArguments(bundle);
                            // The OTP screen replaces the R.id.fragment container and is pushed on
                            // the back stack, so Back returns here. commitAllowingStateLoss lets
                            // the swap run even after the activity's state was saved.
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fragment, otpFragment).addToBackStack(null).commitAllowingStateLoss();
                        } else {
                            // Other failures show the server's description and the error
                            // background, but only when data is present; a response without data
                            // changes nothing.
                            if (response != null && response.getData() != null) {
                                PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                                if (mInvalidPassword != null) {
                                    mInvalidPassword.setText(response.getErrorDescription());
                                    mInvalidPassword.setVisibility(View.VISIBLE);
                                    mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
                                }
                            }
                        }
                    }
                });
        // The dialog receives the timeout flag under the key "sessionTimeout".
        Bundle bundleTouchID = new Bundle();
        bundleTouchID.putBoolean("sessionTimeout", mIsSessionTimeout);
        mTouchIdFragment.setArguments(bundleTouchID);
        // The dialog opens as soon as the view is created, before the user can type.
        WinsetBaseAlertDialogFragment.showDialog(getActivity(), mTouchIdFragment);
        mFingerPrint = rootView.findViewById(R.id.fingerPrint);
        // Reopens the same dialog instance and switches onComplete to store the saved password
        // instead of the typed one.
        mFingerPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WinsetBaseAlertDialogFragment.showDialog(getActivity(), mTouchIdFragment);
                mIsLoginWithFinger = true;
            }
        });
        mRegisterAccount = rootView.findViewById(R.id.registerAccount);
        mRegisterAccount.setOnClickListener(this);
        mLoginLater = rootView.findViewById(R.id.loginLater);
        mLoginLater.setOnClickListener(this);
        mPasswordLayout = rootView.findViewById(R.id.passwordLayout);
        mPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus shows custom_bg_blue and blur restores custom_bg_main, which also replaces
                // any error_invalid_input background set after a failure.
                mPasswordLayout.setBackground((hasFocus) ? getResources().getDrawable(R.drawable.custom_bg_blue) : getResources().getDrawable(R.drawable.custom_bg_main));
            }
        });
        session = new com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager(getActivity());
        return rootView;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A RESULT_OK is only logged; no state changes here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            PLog.d(TAG, PLog.LogCategory.UI, " - resultCode = OK");
        }
    }

    @Override
    public void onComplete(int requestCode, Url url, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            // "00" is the only code that takes the success path; any other code, even with data,
            // shows the error text.
            if (response.getErrorCode().equals("00")) {
                WalletInfor walletInfor = null;
                WalletUser walletUser = null;
                Gson gson = new Gson();
                if (response.getData() != null) {
                    PLog.d(TAG, PLog.LogCategory.COMMON, " - token received");
                    // The data object is reparsed from its string form into WalletInfor. The
                    // session is only written when a WalletUser is present in it.
                    walletInfor = gson.fromJson(response.getData().toString(), WalletInfor.class);
                    walletUser = walletInfor.getWalletUser();
                    walletInfor.getWallet();
                    walletInfor.getWalletAccount();
                    if (walletUser != null) {
                        mSessionManager.setVerifyIdNumber(walletUser.getVerifyIdNumber());
                        // update infor
                        if (!mIsLoginWithFinger) {
                            // The typed password is stored with the new session and refresh token.
                            mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mPasswordEditText.getText().toString());
                        } else {
                            // Fingerprint login has no typed password, so the one already stored
                            // is written back.
                            mSessionManager.createLoginSession(walletUser, walletInfor, response.getTokenRefresh(), mSessionManager.getPassword());
                        }

                    }
                }
                // dung de cập nhật lai token firebase
                if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
                    // Same token-update rule as in the touch-ID listener: send when the shown
                    // phone differs from the stored msisdn or the change flag is false, and the
                    // token is non-empty.
                    if (session.getFireBaseMsisdn() != null) {
                        if ((!session.getFireBaseMsisdn().equalsIgnoreCase(mPhoneNumber.getText().toString())
                                || !session.isChangeFirebaseNotifi()) && !TextUtils.isEmpty(session.getFireBaseToken())) {
                            mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
                            mUpdateFireBaseTokenTask.execute();
                        }
                    } else {
                        if (!TextUtils.isEmpty(session.getFireBaseToken())) {
                            mUpdateFireBaseTokenTask = new UpdateFireBaseTokenTask(mPhoneNumber.getText().toString(), session.getFireBaseToken(), isSignUp);
                            mUpdateFireBaseTokenTask.execute();
                        }
                    }
                }


                // A timed-out session is resumed in place: the login flag is set and the caller
                // gets RESULT_OK. A fresh login instead restarts the app at ActivityHome with a
                // cleared task stack.
                if (mIsSessionTimeout) {
                    mSessionManager.setLogin(true);
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            } else {
                // A non-"00" reply shows its description and marks the password box as invalid.
                mInvalidPassword.setText(response.getErrorDescription());
                mInvalidPassword.setVisibility(View.VISIBLE);
                mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));
            }
        }
    }

    /**
     * Controller failures come here; a null response is ignored apart from hiding the progress
     * dialog.
     */
    @Override
    public void onError(int requestCode, BaseController.Error error, Response response) {
        ((BaseActivity) getActivity()).showProgressDialog(false);
        if (response != null) {
            // Mirrors the touch-ID error rule: "901" or "902" with data goes to the OTP screen,
            // carrying the phone, the timeout flag and the otpId when known.
            if (response.getData() != null && (response.getErrorCode().equals("902") || response.getErrorCode().equals("901"))) {
                String otpId = "";
                try {
                    OtpItem otp = mWalletUserController.getOtpDetail(response);
                    if (otp != null) {
                        otpId = otp.getOtpId();
                    }
                } catch (Exception e) {
                    PLog.e(TAG, PLog.LogCategory.SNS_AUTH, e.getMessage());
                }
                Fragment otpFragment = new LoginNewDeviceInputOtp();
                Bundle bundle = new Bundle();
                if (mPhoneNumber != null && !mPhoneNumber.getText().toString().equals("")) {
                    String phoneNumber = mPhoneNumber.getText().toString();
                    bundle.putString("phoneNumber", phoneNumber);
                    bundle.putBoolean("sessionTimeOut", mIsSessionTimeout);
                }
                if (!otpId.equals("")) {
                    bundle.putString("otpId", otpId);
                }
                otpFragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment, otpFragment).addToBackStack(null).commitAllowingStateLoss();
            } else {
                // Unlike the touch-ID path, the error text here is shown even when the response
                // carries no data.
                if (response.getData() != null) {
                    PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                }
                mInvalidPassword.setText(response.getErrorDescription());
                mInvalidPassword.setVisibility(View.VISIBLE);
                mPasswordLayout.setBackground(getResources().getDrawable(R.drawable.error_invalid_input));

            }
        }
    }

    /**
     * Inner, non-static task, so onPostExecute can write the enclosing fragment's session field.
     * The msisdn and token are fixed at construction; execute() passes no parameters.
     */
    public class UpdateFireBaseTokenTask extends AsyncTask<String, String, NotificationResult> {

        private final String mMsisdn;
        private final String mApp_token;
        /**
         * Copied from the fragment's isSignUp when the task is built.
         */
        private boolean isSignUp;

        UpdateFireBaseTokenTask(String msisdn, String app_token, boolean isSignUp) {
            mMsisdn = msisdn;
            mApp_token = app_token;
            this.isSignUp = isSignUp;
        }

        @Override
        protected void onPreExecute() {

        }


        /**
         * Runs on a background thread. The token update runs first and its result is returned to
         * onPostExecute. For sign-ups a TimerThread is started with the same msisdn, but this
         * method does not wait for it.
         */
        @Override
        protected NotificationResult doInBackground(String... params) {
            NotificationService notificationService = new NotificationService();
            NotificationResult result = notificationService.updateFireBaseToken(mMsisdn, mApp_token);
            if (isSignUp) {
                TimerThread thread = new TimerThread(mMsisdn);
                thread.start();
            }
            return result;
        }

        @Override
        protected void onCancelled() {

        }

        /**
         * Runs back on the main thread with whatever doInBackground returned, including null.
         */
        @Override
        protected void onPostExecute(NotificationResult result) {

            // Lưu cho phone này, only once the server took the token: a failed update is sent
            // again at the next login.
            if (result != null && "00".equals(result.getErrorCode())) {
                session.createFireBaseTokenSession(mMsisdn, mApp_token);
                session.setChangeSuccess();
            }

        }

    }

}
