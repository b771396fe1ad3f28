/*
 * newInstance keeps the error type, request code and both listeners in plain fields.
 * onCreateDialog first runs checkSaveInstanceState, then builds the dialog from getBuilder and
 * stops taps outside from closing it. A button click dismisses the dialog and then tells the click
 * listener which button was hit. A cancel, such as the back key, goes only to the optional cancel
 * listener.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener.OnErrorDialogClickListener;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Error dialog with a retry (positive) and a skip (negative) button, reported to its listener
 * with the request code given to newInstance.
 */
public class ErrorAlertDialogFragment extends WinsetBaseAlertDialogFragment implements View.OnClickListener {

    /**
     * The only type; it is also the only one getBuilder gives a message for.
     */
    public enum ERROR_TYPE {
        NETWORK_ERROR
    }

    private ERROR_TYPE mErrorType;
    private int mRequestCode;
    private OnErrorDialogClickListener mListener;
    private DialogInterface.OnCancelListener mCancelListener;

    public static ErrorAlertDialogFragment newInstance(ERROR_TYPE errorType, int requestCode, OnErrorDialogClickListener listener) {
        return newInstance(errorType, requestCode, listener, null);
    }

    /**
     * The values are held in fields rather than in the fragment's arguments, so they exist only on
     * the instance built here.
     */
    public static ErrorAlertDialogFragment newInstance(ERROR_TYPE errorType, int requestCode, OnErrorDialogClickListener listener,
                                                       DialogInterface.OnCancelListener cancelListener) {
        ErrorAlertDialogFragment fragment = new ErrorAlertDialogFragment();
        fragment.mErrorType = errorType;
        fragment.mRequestCode = requestCode;
        fragment.mListener = listener;
        fragment.mCancelListener = cancelListener;
        return fragment;
    }

    /**
     * Runs first in onCreateDialog, before any builder is made.
     */
    @Override
    protected void checkSaveInstanceState(Bundle savedInstanceState) {
        // The listeners can't be restored: a dialog recreated by the system closes itself.
        if (savedInstanceState != null && mListener == null) {
            // Allows state loss because it can run while the host's state is already saved, where
            // a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected WinsetAlertDialogBuilder getBuilder() {
        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(getActivity());
        builder.setTitle(R.string.error_dialog_title);
        // A null type still gives the title and both buttons, with no message.
        if (mErrorType == ERROR_TYPE.NETWORK_ERROR) {
            builder.setMessage(R.string.str_network);
        }
        // Both buttons use this fragment as their click handler; onClick tells them apart by view
        // id.
        builder.setPositiveButtons(R.string.dialog_ok_button, this, R.drawable.ripple_effect_button_share);
        builder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        return builder;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        checkSaveInstanceState(savedInstanceState);
        mAlertDialog = getBuilder().create();
        // Only outside taps are blocked; the back key can still cancel, which reaches onCancel.
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before the listener runs, so the dialog closes even when there is no listener.
        dismissDialog();
        if (mListener == null) {
            return;
        }
        // Any view other than the positive button counts as the negative one.
        if (view.getId() == R.id.positiveButton) {
            // Both callbacks always get null data.
            mListener.onPositiveClick(mRequestCode, null);
        } else {
            mListener.onNegativeClick(mRequestCode, null);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a cancel reaches the cancel listener; button clicks dismiss the dialog and do not
        // cancel it.
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }
}
