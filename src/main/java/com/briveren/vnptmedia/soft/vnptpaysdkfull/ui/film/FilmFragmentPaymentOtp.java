/*
 * Collects a six-digit OTP to confirm a film-ticket payment and opens the payment success screen
 * when the debit goes through. Fragment arguments carry the transaction and order data. When the
 * pin is entered, the OTP id, the merchant order id and the entered code are combined with the
 * refresh token read in onResume into a debit-with-OTP request, which runs on
 * CoreAppDebitDiscountWithOtpTask. That task's onPostExecute does one of three things: refreshes
 * user info and then launches PaymentSuccessActivity, shows a notice dialog, or shows an error
 * dialog. onComplete and onError receive WalletUserController results, and the only controller
 * request made here is the OTP re-validation offered by the network-error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.film;

import static com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser.VALIDATE_OTP_FOR_CHANGE_DEVICE;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.PaymentSuccessActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.ErrorAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.PhoneBanAlertDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.GetUserInfoFinishTask;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PinEntryEditText;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.CoreAppDebitRequestWithOtp;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUserResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitObject;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.debit.DebitRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.ConfirmOrderFilmInputResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film.CreateOrderFilmRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.promotion.DebitUsingGiftCardRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Implements RequestListener so the WalletUserController created in onCreateView reports back
 * through onComplete and onError. The View.OnClickListener onClick has an empty body, so back
 * navigation uses separate anonymous listeners.
 */
public class FilmFragmentPaymentOtp extends Fragment implements BaseController.RequestListener, View.OnClickListener {

    private static final String TAG = FilmFragmentPaymentOtp.class.getName();

    /**
     * Session values are copied once in onCreate, so later changes to the session are not seen by
     * this fragment.
     */
    private String userId = "";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";

    private String mOtpStr;
    private TextView mInvalidPhone;
    private WalletUserController mWalletUserController;

    private int mOtpClickedCount;
    private int invalidOtp = 0;
    private String mPhoneNumber = "";


    private PinEntryEditText mOtpEditText;
    private ErrorAlertDialogFragment mErrorFragment;
    private String mOtpId = "";
    private TextView mOtpDes;
    private ImageView mBackImage;
    /**
     * Counts onError calls that happen while the network is available. It is reset to 0 each time
     * onCreateView runs, and reaching 2 shows the phone-ban dialog.
     */
    private int mInvalidCount;
    private String supplierValue ="";

    /**
     * Replaced by the "topupSuccess" argument and filled in later with the transaction id and
     * payment code before it is passed to the success screen.
     */
    private TopupSuccess mTopupSuccess = new TopupSuccess();
    private DebitRequest mDebitRequest = null;
    private DebitUsingGiftCardRequest mDebitUsingGiftCardRequest = null;
    private TopupRequest mTopupRequest = null;

    private GetUserInfoFinishTask mGetUserInfoFinishTask = null;

    private AwesomeProgressDialog mDialog = null;

    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;

    private String debitGiftcardStatus = "";
    private CoreAppDebitDiscountWithOtpTask mCoreAppDebitDiscountWithOtpTask;
    /**
     * Read from the "sumAmountGiftCard" argument (default 0) and forwarded unchanged to
     * PaymentSuccessActivity.
     */
    private int mSumAmountGiftCard = 0;
    private SessionManager mSessionManager = SessionManager.getInstance(getActivity());

    /**
     * Refreshed from the session in every onResume, so each OTP request carries the token that was
     * current at the last resume.
     */
    private String tokenRefresh = "";
    private String deviceInfo = "";
    /**
     * Comes from the "otpId" argument and is the first field of the debit-with-OTP request, unlike
     * mOtpId, which is used only by the retry in onError.
     */
    private String otpId = "";

    /**
     * Both come from arguments: createTransactionResponse supplies the merchant order id for the
     * request, and createOrderFilmRequest is passed through to the success screen.
     */
    private CreateOrderFilmRequest createOrderFilmRequest;
    private CreateTransactionResponse createTransactionResponse;
    private ImageView mBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOtpClickedCount = 0;
        userName = SessionManager.getInstance(getActivity()).getUsername();
        userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        email = SessionManager.getInstance(getActivity()).getEmail();
        phone = SessionManager.getInstance(getActivity()).getPhoneNumber();
        active_balance = SessionManager.getInstance(getActivity()).getBalance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.signup_fragment_input_otp, container, false);

        // The progress, error and notice dialogs are built once and reused. The progress dialog is
        // shown before the task starts and hidden in onPostExecute and in both notice-dialog
        // buttons.
        mDialog = new AwesomeProgressDialog(getActivity());
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .setButtonText(getString(R.string.dialog_ok_button));

        // Used only for error code "98". The neutral button goes home, and the positive button
        // opens the dialer with a prefilled number, which ACTION_DIAL does without needing call
        // permission.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        // NEW_TASK together with CLEAR_TASK empties the task's back stack, so
                        // pressing back from home does not return to the payment screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:18000000"));
                        startActivity(callIntent);
                    }
                });

        // mBack and mBackImage look up the same backImg view, so the listener set later in this
        // method replaces this one; both call onBackPressed.
        mBack = view.findViewById(R.id.backImg);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        mInvalidCount = 0;
        // Any exception while reading arguments, such as a null bundle, is only logged. Fields
        // assigned before the failure keep their new values and the rest keep their defaults.
        try {
            supplierValue =  getArguments().getString("supplierValue");
            mTopupSuccess = (TopupSuccess) getArguments().getSerializable("topupSuccess");
            mDebitRequest = getArguments().getParcelable("debitRequest");
            mTopupRequest = getArguments().getParcelable("topUpRequest");
            // The session phone number is used both for the masked hint below and as the account
            // key for GetUserInfoFinishTask after a successful debit.
            mPhoneNumber = phone;
            // Fills in a missing transaction id. A top-up request supplies its reference id if it
            // is non-empty, otherwise its partner id; without a top-up request, a non-empty debit
            // reference id is used. For example, a top-up with reference "" and partner "P1" gives
            // "P1".
            if (mTopupSuccess != null && (mTopupSuccess.getTransactionId() == null || mTopupSuccess.getTransactionId().equals(""))) {
                if (mTopupRequest != null) {
                    mTopupSuccess.setTransactionId((mTopupRequest.getReferenceTransactionId() != null && !mTopupRequest.getReferenceTransactionId().equals("")) ? mTopupRequest.getReferenceTransactionId() : mTopupRequest.getPartnerTransactionId());
                } else if (mDebitRequest != null && mDebitRequest.getReferenceTransactionId() != null && !mDebitRequest.getReferenceTransactionId().equals("")) {
                    mTopupSuccess.setTransactionId(mDebitRequest.getReferenceTransactionId());
                }
            }
            mDebitUsingGiftCardRequest = (DebitUsingGiftCardRequest) getArguments().getSerializable("debitUsingGiftCardRequest");
            mSumAmountGiftCard = getArguments().getInt("sumAmountGiftCard", 0);
            otpId = getArguments().getString("otpId");
            createTransactionResponse = (CreateTransactionResponse) getArguments().getSerializable("createTransactionResponse");
            createOrderFilmRequest = (CreateOrderFilmRequest) getArguments().getSerializable("createOrderFilmRequest");
        } catch (Exception ex) {
            Log.e("====ex", String.valueOf(ex.getMessage()), ex);
        }

        // Mask the phone number, showing only the digits after the sixth
        String phone = "******";
        // Example: "0123456789" has length 10, so substring(6) gives "6789" and the hint reads
        // "******6789". A number of six characters leaves only the six asterisks.
        if (mPhoneNumber.length() > 5) {
            phone += mPhoneNumber.substring(6, mPhoneNumber.length());
        }
        mOtpDes = view.findViewById(R.id.tvOtpDes);
        mOtpDes.setText(getActivity().getResources().getString(R.string.input_otp_des) + "  " + phone);

        mBackImage = view.findViewById(R.id.backImg);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Numeric keyboard and a maximum of six digits to match the OTP length.
        mOtpEditText = view.findViewById(R.id.txt_pin_entry1);
        mOtpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mOtpEditText.setMaxLength(6);

        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(this);

        // The listener and focus are set only when the pin view was found in the layout.
        if (mOtpEditText != null) {
            mOtpEditText.setAnimateText(false);
            mOtpEditText.forceFocus();
            mOtpEditText.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    PLog.d(TAG, PLog.LogCategory.UI, " onPinEntered");
                    // Kept in a field so the network-error retry in onError can resend the same
                    // code.
                    mOtpStr = str.toString();

                    // The network is checked before the task is created. Offline, an error dialog
                    // is shown only if Utility.isValid accepts the activity, and otherwise the
                    // problem is only logged.
                    if (NetworkUtil.isAvailable(getActivity())) {
                        mDialog.show();
                        // The request fields are the OTP id argument, the merchant order id from
                        // createTransactionResponse, the typed OTP, two empty strings, the refresh
                        // token and deviceInfo, which is never reassigned and stays "".
                        CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp = new
                                CoreAppDebitRequestWithOtp(
                                otpId,
                                createTransactionResponse.getMerchantOrderId(),
                                mOtpStr,
                                "", "", tokenRefresh, deviceInfo);
                        // A new task is created for each pin entry, and the field keeps only the
                        // most recent one.
                        mCoreAppDebitDiscountWithOtpTask = new CoreAppDebitDiscountWithOtpTask(coreAppDebitRequestWithOtp);
                        mCoreAppDebitDiscountWithOtpTask.execute();
                    } else {
                        PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                        if (Utility.isValid(getActivity())) {
                            new AwesomeErrorDialog(getContext())
                                    .setTitle(getString(R.string.phone_ban_dialog_title))
                                    .setMessage(getString(R.string.str_network))
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {

                                        }
                                    })
                                    .setButtonText(getString(R.string.dialog_ok_button))
                                    .show();
                        } else {
                            PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                        }
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onComplete(int action, Url methodUrl, Response data) {

        // Runs for every controller result. It hides the keyboard and dismisses any open error
        // dialog first, so results other than "00" end with nothing else shown.
        Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + (data != null ? data.getData() : null));
        if (mErrorFragment != null && mErrorFragment.isShowing()) {
            mErrorFragment.dismissDialog();
        }
        if (data != null && data.getErrorCode().equals("00")) {
            WalletInfor walletInfor;
            WalletUser walletUser;
            Gson gson = new Gson();
            if (data.getData() != null) {
                // The response body is turned back into text and parsed as WalletInfor. If a
                // wallet user is present, the login session is rebuilt with it, the response's
                // refresh token and the stored password.
                walletInfor = gson.fromJson(data.getData().toString(), WalletInfor.class);
                walletUser = walletInfor.getWalletUser();

                if (walletUser != null) {
                    SessionManager.getInstance(getActivity()).createLoginSession(walletUser, walletInfor, data.getTokenRefresh(), SessionManager.getInstance(getActivity()).getPassword());
                }
            }
            // Navigation home happens on any "00" result, even when the response carries no data.
            Intent homeIntent = new Intent(getActivity(), ActivityHome.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeIntent);
        }
    }

    @Override
    public void onError(int action, BaseController.Error response, Response data) {
        // When offline, the other failure handling is skipped: the early return leaves
        // mInvalidCount unchanged and shows a non-cancelable dialog if the activity is not
        // finishing. Retry re-runs validateOTP with the stored phone, OTP id and code, and the
        // negative button closes every activity in the task through finishAffinity.
        if (!NetworkUtil.isAvailable(getActivity())) {
            if (!getActivity().isFinishing()) {
                PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
                if (Utility.isValid(getActivity())) {
                    mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0, new OnErrorDialogClickListener() {
                        @Override
                        public void onPositiveClick(int fragmentId, Intent data) {
                            mWalletUserController.validateOTP(mPhoneNumber, mOtpId, mOtpStr, VALIDATE_OTP_FOR_CHANGE_DEVICE);

                        }

                        @Override
                        public void onNegativeClick(int fragmentId, Intent data) {
                            getActivity().finishAffinity();
                        }
                    });
                    mErrorFragment.setCancelable(false);
                    WinsetBaseAlertDialogFragment.showDialog(getActivity(), mErrorFragment);
                } else {
                    PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
                }
            }
            return;
        }
        // Shows the server's error description, if a response came back, under the pin field.
        mInvalidCount++;
        mInvalidPhone.setVisibility(View.VISIBLE);
        if (data != null) {
            mInvalidPhone.setText(data.getErrorDescription());
            Log.d(TAG, "errorCode = " + data.getErrorCode());
        }
        // Posted on the pin view's handler, so the message disappears 5000 ms after each failure.
        mOtpEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInvalidPhone.setVisibility(View.GONE);
            }
        }, 5000);
        // The equality test means the ban dialog appears only on the second failure. Third and
        // later failures show just the inline message until onCreateView resets the count.
        if (mInvalidCount == 2) {
            Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            PhoneBanAlertDialogFragment fragmentBan = PhoneBanAlertDialogFragment.newInstance(
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_left),
                    getResources().getDimensionPixelSize(R.dimen.dialog_padding_top));
            WinsetBaseAlertDialogFragment.showDialog(getActivity(), fragmentBan);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the token here keeps the next OTP request in step with any refresh made while
        // the fragment was paused.
        tokenRefresh = mSessionManager.getTokenKey();
    }

    /**
     * Sends the debit-with-OTP request off the UI thread and turns the result into navigation or a
     * dialog on the UI thread.
     */
    public class CoreAppDebitDiscountWithOtpTask extends
            AsyncTask<String, String, CheckTransactionStatusResponseV2> {
        private CoreAppDebitRequestWithOtp mCoreAppDebitRequestWithOtp;

        public CoreAppDebitDiscountWithOtpTask(CoreAppDebitRequestWithOtp coreAppDebitRequestWithOtp) {
            mCoreAppDebitRequestWithOtp = coreAppDebitRequestWithOtp;
        }

        @Override
        protected CheckTransactionStatusResponseV2 doInBackground(String... params) {
            // Creates a new WalletService for each run and returns its response unchanged to
            // onPostExecute, which may receive null.
            WalletService walletService = new WalletService();
            return walletService
                    .coreAppDebitDiscountWithOtp(mCoreAppDebitRequestWithOtp);
        }

        @Override
        protected void onPostExecute(final CheckTransactionStatusResponseV2 data) {
            mDialog.hide();
            // Default message used when there is no response, when the response has no error code,
            // or when the code is neither "00", "98" nor a key of ERRORS_WALLET.
            String message = "Hệ thống đang bận, vui lòng thử lại!";
            // Wrapped in try/catch because getActivity() can be null once the fragment is
            // detached, and the resulting exception must not stop the dialogs below.
            try {
                Utility.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
            } catch (Exception ex) {
                //do nothing
            }
            if (data != null && data.getErrorCode() != null) {
                if (data.getErrorCode().equalsIgnoreCase("00")) {
                    PLog.d(TAG, PLog.LogCategory.UI, "data = " + data.getErrorCode());
                    final GetUserInfoFinishTask getUserInfoFinishTask;
                    try {
                        // The response data is parsed in two levels: the outer JSON becomes a
                        // DebitObject, whose own responseData string is parsed again inside
                        // onSuccess as ConfirmOrderFilmInputResponse.
                        final DebitObject debitObject = new Gson().fromJson(data.getResponseData(), DebitObject.class);
                        // The success screen opens only from onSuccess, after user info has been
                        // reloaded for mPhoneNumber. onFail does nothing, so the user stays on
                        // this screen with the progress dialog already hidden, and onExpire passes
                        // the message to Utility.retryLogin.
                        getUserInfoFinishTask = new GetUserInfoFinishTask(mPhoneNumber, true, getActivity(), new GetUserInfoFinishTask.GetUserInfoListener() {
                            @Override
                            public void onSuccess(WalletUserResponse walletUserResponse) {
                                PLog.e(TAG, PLog.LogCategory.UI, "Thanh cong");
                                Intent intent = new Intent(getActivity(), PaymentSuccessActivity.class);
                                {
                                    // The transaction id returned by the debit replaces any id set
                                    // in onCreateView, and the film payment code is stored in the
                                    // phone-number field of TopupSuccess for the success screen.
                                    mTopupSuccess.setTransactionId(debitObject.getTransactionId());
                                    String responseData = debitObject.getResponseData();
                                    ConfirmOrderFilmInputResponse confirmOrderFilmInputResponse = new Gson().fromJson(responseData, ConfirmOrderFilmInputResponse.class);
                                    String payment_code = confirmOrderFilmInputResponse.getConfirmOrderResponse().getResult().getPayment_code();
                                    mTopupSuccess.setPhoneNumber(payment_code);
                                    intent.putExtra("topupSuccess", mTopupSuccess);
                                    // The success screen receives the fixed type "FILM123" along
                                    // with the confirmed order and the original order request.
                                    intent.putExtra("paymentType", "FILM123");
                                    intent.putExtra("confirmOrderFilmResponse", confirmOrderFilmInputResponse.getConfirmOrderResponse());
                                    intent.putExtra("createOrderFilmRequest", createOrderFilmRequest);
                                }
                                intent.putExtra("sumAmountGiftCard", mSumAmountGiftCard);

                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onFail() {

                            }

                            @Override
                            public void onExpire(String errorMessage) {
                                Utility.retryLogin(getActivity(), errorMessage);
                            }
                        });
                        // Runs the user-info task. Any exception from parsing or from building the
                        // task is caught below and only logged, so no dialog appears in that case.
                        getUserInfoFinishTask.execute();
                    } catch (Exception ex) {
                        PLog.e(TAG, PLog.LogCategory.UI, "exception = " + ex.getMessage());
                    }
                } else {
                    // Code "98" gets the reusable notice dialog with its contact and skip buttons
                    // instead of the plain error dialog.
                    if (data.getErrorCode().equalsIgnoreCase("98")) {
                        message = "Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.";
                        mAwesomeNoticeDialog.setMessage(message).show();
                    } else {
                        // ERRORS_WALLET maps known error codes to display text. An unknown code
                        // keeps the default message.
                        if (Constants.ERRORS_WALLET.get(data.getErrorCode()) != null) {
                            message = Constants.ERRORS_WALLET.get(data.getErrorCode());
                        }
                        mAwesomeErrorDialog.setMessage(message).show();
                    }
                }
            } else {
                // Also reached when the response is null or has a null error code.
                mAwesomeErrorDialog.setMessage(message).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
