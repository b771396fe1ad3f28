/*
 * Shows a dialog with a custom layout, a title and two buttons: one opens the phone dialer and one
 * skips. getBuilder builds the title, buttons and inflated view, and onCreateDialog turns them
 * into a dialog that ignores taps outside it. Both buttons report to onClick, which tells them
 * apart by view id.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetAlertDialogBuilder;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetBaseAlertDialogFragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class PhoneBanAlertDialogFragment extends WinsetBaseAlertDialogFragment implements View.OnClickListener {
    public static final String TAG = "PhoneBanAlertDialogFragment";
    private View                        mView;

    /**
     * Inflates with a null parent, so layout params on the layout's root are not applied by
     * inflation; the view is also kept in mView.
     */
    private View createView() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_up_fragment_phone_ban_dialog,null);

        return mView;
    }

    /**
     * The padding values go into the arguments bundle under "paddingLeft" and "paddingTop"; this
     * class itself does not read those keys.
     */
    public static PhoneBanAlertDialogFragment newInstance(int paddingLeft, int paddingTop) {
        PhoneBanAlertDialogFragment alertDialogFragment = new PhoneBanAlertDialogFragment();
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
        WinsetAlertDialogBuilder builder = new WinsetAlertDialogBuilder(getActivity());
        builder.setTitle(R.string.phone_ban_dialog_title);
        // This fragment listens to both buttons, so onClick must branch on the clicked view's id.
        builder.setPositiveButtons(R.string.call_now,this, R.drawable.ripple_effect_button_share);
        builder.setNegativeButtons(R.string.skip, this, R.drawable.ripple_effect_button_disable);
        builder.setCustomView(createView());
        return builder;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positiveButton) {
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:0123456789"));
            startActivity(callIntent);
        } else if (view.getId() == R.id.negativeButton) {
            // The dialog is dismissed before the back press reaches the host activity;
            // getActivity() must still be attached here.
            dismissDialog();
            getActivity().onBackPressed();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The hook is empty here, so saved state is ignored and the dialog is rebuilt from the
        // builder every time.
        checkSaveInstanceState(savedInstanceState);
        mAlertDialog = getBuilder().create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }
}
