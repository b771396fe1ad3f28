/*
 * Shows a fingerprint prompt and, once FingerprintUiHelper reports a match, logs the user in again
 * with the phone number and password stored in SessionManager. newInstance stores the context,
 * listener and SessionManager in static fields, so it must run before the dialog is created, and
 * the latest call replaces them for every instance. createView starts listening for a fingerprint.
 * onAuthenticated closes the dialog and sends requestLogin while the host BaseActivity shows its
 * progress dialog. On a reply the session may be saved and the listener receives
 * onTouchIdRequestOnComplete; failures lead to a network error dialog or onTouchIdRequestOnError.
 * onDismiss stops listening.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.FingerprintUiHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletInfor;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TouchIdAlertDialogFragment extends WinsetBaseAlertDialogFragment implements View.OnClickListener, FingerprintUiHelper.Callback {
    public static final String TAG = "TouchIdAlertDialogFragment";

    /**
     * Static, so all instances share it; it is set in newInstance.
     */
    private static SessionManager mSessionManager;

    private ImageView mIcon;
    private TextView mStatus;
    private FingerprintManager mFingerprintManager;
    private FingerprintUiHelper mFingerprintUiHelper;
    private View mView;
    /**
     * Static and replaced by each newInstance call; it is null-checked before each use below.
     */
    private static TouchIdListener mListenner;
    /**
     * Static context set in newInstance; the request callbacks cast it to BaseActivity, so it must
     * be one.
     */
    private static Context mContext;
    private WalletUserController mWalletUserController;
    private ErrorAlertDialogFragment mErrorFragment;
    /**
     * Read from the arguments in onCreateDialog and passed back unchanged through
     * onTouchIdRequestOnComplete.
     */
    private boolean mIsSessionTimeout;

    /**
     * onTouchIdRequestOnComplete carries the session-timeout flag; onTouchIdRequestOnError
     * receives the server response, and only for failures while the network is up.
     */
    public interface TouchIdListener {
        void onTouchIdRequestOnComplete(boolean isSessionTimeout);
        void onTouchIdRequestOnError(Response response);
    }

    private View createView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.login_touchid_dialog, null);
        mIcon = mView.findViewById(R.id.fingerPrintIcon);
        mStatus = mView.findViewById(R.id.fingerPrintStatus);
        mFingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        mFingerprintUiHelper = new FingerprintUiHelper.FingerprintUiHelperBuilder(mFingerprintManager).build(mIcon, mStatus, this);
        // Listening starts only when Utility.isFingerPrintSupport approves; otherwise the view is
        // shown but startListening is not called.
        if (Utility.isFingerPrintSupport(getActivity(), (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE), mFingerprintUiHelper)) {
            mFingerprintUiHelper.startListening(getActivity());
        }

        return mView;
    }

    /**
     * Besides building the fragment, this overwrites the static context, listener and session
     * manager used by the login callbacks.
     */
    public static TouchIdAlertDialogFragment newInstance(Context context, int paddingLeft, int paddingTop, TouchIdListener listener) {
        mContext = context;
        mListenner = listener;
        TouchIdAlertDialogFragment alertDialogFragment = new TouchIdAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paddingLeft", paddingLeft);
        args.putInt("paddingTop", paddingTop);
        alertDialogFragment.setArguments(args);

        mSessionManager = SessionManager.getInstance(mContext);

        return alertDialogFragment;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        // Traditional theme with no title and only a skip button; authentication itself is what
        // moves the flow forward.
        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(getActivity(), AlertDialog.THEME_TRADITIONAL);
        builder.setTitle(null);
        builder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_share);
        builder.setCustomView(createView());
        return builder;
    }

    @Override
    public void onAuthenticated() {
        if (getActivity() != null) {
            // The result is set to RESULT_OK before the login request is sent, so it stays set
            // even if that login later fails.
            getActivity().setResult(Activity.RESULT_OK);
        }
        // Listening is stopped here only when the dialog was showing; onDismiss also stops it.
        if (isShowing()) {
            dismissAllowingStateLoss();
			if (mFingerprintUiHelper != null) {
				mFingerprintUiHelper.stopListening();
			}
        }
        // The callbacks below use the static mContext rather than getActivity(), which returns
        // null once this fragment is detached.
        mWalletUserController = new WalletUserController(getActivity());
        mWalletUserController.setRequestListener(new BaseController.RequestListener() {
            @Override
            public void onComplete(int requestId, Url url, Response response) {
                ((BaseActivity) mContext).showProgressDialog(false);
                if (response != null) {
                    if (response.getData() != null) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                    }
					// Only error code "00" stores a new session; for any non-null response,
					// whatever its code, the listener below is still told the request completed.
					if (response.getErrorCode().equals("00")) {
						Gson gson = new Gson();
						if (response.getData() != null) {
							// The data is turned into a string and parsed as WalletInfor; if it
							// holds no WalletUser, the stored session is left unchanged.
							WalletInfor infor = gson.fromJson(response.getData().toString(), WalletInfor.class);
							WalletUser user = infor.getWalletUser();
							if (user != null) {
								// Saves the user and wallet info with the refresh token from this
								// response and the password already stored.
								mSessionManager.createLoginSession(user, infor, response.getTokenRefresh()
										, mSessionManager.getPassword());
								PLog.e(TAG, PLog.LogCategory.UI, "------" + infor.getWallet().getId());
							}
						}
					}
                    if (mListenner != null) {
                        mListenner.onTouchIdRequestOnComplete(mIsSessionTimeout);
                    }
                }
            }

            @Override
            public void onError(int requestId, BaseController.Error error, Response response) {
                ((BaseActivity) mContext).showProgressDialog(false);
                // Offline failure: the negative button and cancel both finish the host activity,
                // and retry sends the login again with the stored credentials.
                if (!NetworkUtil.isAvailable(mContext)){
                    if (!((BaseActivity)mContext).isFinishing()) {
                        mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0,
                                new OnErrorDialogClickListener() {
                                    @Override
                                    public void onNegativeClick(int requestCode, Intent data) {
                                        ((BaseActivity) mContext).finish();
                                    }

                                    @Override
                                    public void onPositiveClick(int requestCode, Intent data) {
                                        mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
                                    }
                                }, new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        ((BaseActivity) mContext).finish();
                                    }
                                });
                        mErrorFragment.setCancelable(false);
                        showDialog((BaseActivity) mContext, mErrorFragment);
                    }
                } else {
                    // A failure with a null response while online is not reported to the listener.
                    if (response != null) {
                        if (response.getData() != null) {
                            PLog.d(TAG, PLog.LogCategory.UI, " - response = " + response.getData().toString());
                        }
                        if (mListenner != null) {
                            mListenner.onTouchIdRequestOnError(response);
                        }
                    }
                }
            }
        });
        // The progress dialog is shown only when the request is actually sent; both callbacks hide
        // it again.
        if (NetworkUtil.isAvailable(mContext)) {
            ((BaseActivity) mContext).showProgressDialog(true);
            mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
        } else {
            PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
            // When Utility.isValid rejects the activity, the failure is only logged and no retry
            // is offered.
            if (Utility.isValid(getActivity())) {
                mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR,0,
                        new OnErrorDialogClickListener() {
                            @Override
                            public void onNegativeClick(int requestCode, Intent data) {
                                ((BaseActivity) mContext).finish();
                            }

                            @Override
                            public void onPositiveClick(int requestCode, Intent data) {
                                mWalletUserController.requestLogin(mSessionManager.getPhoneNumber(), mSessionManager.getPassword());
                            }
                        });
                mErrorFragment.setCancelable(false);
                showDialog(getActivity(), mErrorFragment);
            } else {
                PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.negativeButton) {
            // Skip only dismisses; onDismiss then stops listening, and the listener is not called.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super runs first; stopping here covers every way the dialog closes, including skip and
        // successful authentication.
        super.onDismiss(dialog);
        if (mFingerprintUiHelper != null) {
            mFingerprintUiHelper.stopListening();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);
        // Bundle.getBoolean gives false when the key is missing, and newInstance does not put
        // "sessionTimeout", so this is true only if the caller adds it to the arguments.
        mIsSessionTimeout = getArguments().getBoolean("sessionTimeout");
        mAlertDialog = getBuilder().create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

}
