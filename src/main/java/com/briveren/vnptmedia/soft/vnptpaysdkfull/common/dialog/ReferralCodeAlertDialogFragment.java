/*
 * Collects a referral code in a dialog and checks it with the server before passing it on. While
 * the user types, a text watcher swaps the save button's background according to the code's
 * length. Pressing save creates a WalletUserController with this fragment as its request listener
 * and sends the code; when offline it shows a network error dialog whose retry sends the code
 * again. onComplete dismisses the dialog and, for error code "00", hands the current text to the
 * OnSaveReferralListener set through setListener. onError either shows the network dialog or
 * reveals the inline error text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnSaveReferralListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.BaseController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.WalletUserController;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.Response;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.WalletUser.WalletUser;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ReferralCodeAlertDialogFragment extends WinsetBaseAlertDialogFragment
        implements View.OnClickListener , BaseController.RequestListener {
    public static final String TAG = "ReferralCodeAlertDialogFragment";
    private View                        mView;
    private EditText mRefCodeEditText;
    private WalletUserController mWalletController;
    private ErrorAlertDialogFragment mErrorFragment;
    private TextView mInvalidRefCode;
    private WinsetAlertDialogBuilder mBuilder;
    private OnSaveReferralListener mOnSaveReferralListener;

    /**
     * Inflates the input layout, attaches the length watcher, and caches the inline error TextView
     * that onError later fills.
     */
    private View createView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_input_referral_code,null);
        mRefCodeEditText = mView.findViewById(R.id.refCodeEditText);
        mRefCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Highlight the save button only for codes of 10 to 11 characters
            @Override
            public void afterTextChanged(Editable editable) {
                // Example: 9 characters gives the disabled drawable, 10 or 11 give the share
                // drawable, and 12 goes back to disabled. Only the background changes, and onClick
                // has no length check, so save still sends a code of any length.
                if (editable.length() < 10 || editable.length() > 11){
                    mBuilder.getPositiveButton().setBackgroundResource(R.drawable.ripple_effect_button_disable);
                } else {
                    if (mBuilder != null && mBuilder.getPositiveButton() != null) {
                        mBuilder.getPositiveButton().setBackgroundResource(R.drawable.ripple_effect_button_share);
                    }
                }
            }
        });
        mInvalidRefCode = mView.findViewById(R.id.invalidRefCode);
        return mView;
    }

    public static ReferralCodeAlertDialogFragment newInstance(int paddingLeft, int paddingTop) {
        ReferralCodeAlertDialogFragment alertDialogFragment = new ReferralCodeAlertDialogFragment();
        Bundle args = new Bundle();
        args.putInt("paddingLeft",paddingLeft);
        args.putInt("paddingTop",paddingTop);
        alertDialogFragment.setArguments(args);
        return alertDialogFragment;
    }

    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        // Kept in a field, unlike the local builder in the other dialogs, because the text watcher
        // reaches the positive button through mBuilder.
        mBuilder = new WinsetAlertDialogBuilder(getActivity());
        mBuilder.setTitle(R.string.referral_code_dialog_title);
        mBuilder.setPositiveButtons(R.string.save_referral_code,this, R.drawable.ripple_effect_button_share);
        mBuilder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        mBuilder.setCustomView(createView());
        return mBuilder;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positiveButton) {
            // A new controller is created on every save press; the retry callbacks read the field,
            // so they use the newest controller.
            mWalletController = new WalletUserController(getActivity());
			mWalletController.setRequestListener(this);
			if (NetworkUtil.isAvailable(getActivity())) {
				// The code is read from the field when the request is sent, and onComplete reads
				// it again, so edits made while waiting change what the listener receives.
				mWalletController.checkReferralCode(mRefCodeEditText.getText().toString(), WalletUser.CHECK_REFERENCE_CODE);
			} else {
				PLog.e(TAG, PLog.LogCategory.UI, "Network is not available");
				if (Utility.isValid(getActivity())) {
					// Retry sends the same check again; the negative button calls finishAffinity,
					// closing the host activity and those below it in the same task.
					mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR,0,
							new OnErrorDialogClickListener() {
								@Override
								public void onNegativeClick(int requestCode, Intent data) {
									getActivity().finishAffinity();
								}

								@Override
								public void onPositiveClick(int requestCode, Intent data) {
									mWalletController.checkReferralCode(mRefCodeEditText.getText().toString(), WalletUser.CHECK_REFERENCE_CODE);
								}
							});
					// Not cancelable, so the user has to pick retry or the negative button.
					mErrorFragment.setCancelable(false);
					showDialog(getActivity(), mErrorFragment);
				} else {
					PLog.e(TAG, PLog.LogCategory.UI, "Activity is not valid.");
				}
			}
        } else if (view.getId() == R.id.negativeButton) {
            // Skip only closes the dialog; the save listener is not called.
            dismissDialog();
        }
    }

    @Override
    public void onComplete(int requestId, Url url, Response response) {
        // The dialog is closed on every completion; for a response whose code is not "00", or a
        // null response, nothing is reported.
        dismissDialog();
        if (response != null){
            if (response.getErrorCode() != null && response.getErrorCode().equals("00")) {
                // setListener must have been called before a check succeeds, since the listener is
                // called here without a null check.
                mOnSaveReferralListener.onPositiveClick(mRefCodeEditText.getText().toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);
        mAlertDialog = getBuilder().create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

    @Override
	public void onError(int requestId, BaseController.Error error, Response response) {
		// Network state is checked again when the failure arrives. Unlike the offline dialog in
		// onClick, both cancel and the negative button here only close this dialog rather than the
		// activity.
		if (!NetworkUtil.isAvailable(getActivity())){
			// Skips showing the error dialog when the host activity is already finishing.
			if (!getActivity().isFinishing()) {
				mErrorFragment = ErrorAlertDialogFragment.newInstance(ErrorAlertDialogFragment.ERROR_TYPE.NETWORK_ERROR, 0,
						new OnErrorDialogClickListener() {
							@Override
							public void onNegativeClick(int requestCode, Intent data) {
								dismissDialog();
							}

							@Override
							public void onPositiveClick(int requestCode, Intent data) {
								mWalletController.checkReferralCode(mRefCodeEditText.getText().toString(), WalletUser.CHECK_REFERENCE_CODE);
							}
						}, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dismissDialog();
                    }
                });
				mErrorFragment.setCancelable(false);
				showDialog(getActivity(), mErrorFragment);
			}
        } else {
            // With the network up, the failure is shown inline: the description from the response,
            // or a fixed fallback text when the response is null.
            mInvalidRefCode.setVisibility(View.VISIBLE);
            if (response != null) {
				// Closes a network error dialog left open by an earlier offline failure, so the
				// inline message is not hidden behind it.
				if (mErrorFragment != null && mErrorFragment.isShowing()) {
					mErrorFragment.dismissDialog();
				}
				PLog.d(TAG, PLog.LogCategory.UI, " - errorCode = " + response.getErrorCode());
				mInvalidRefCode.setText(response.getErrorDescription());
            } else {
                mInvalidRefCode.setText("Dữ liệu rỗng");
            }
        }
    }

    public void setListener(OnSaveReferralListener onSaveReferralListener) {
        this.mOnSaveReferralListener = onSaveReferralListener;
    }
}
