package com.briveren.vnptmedia.soft.vnptpaysdkfull.winset;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the SDK's alert dialogs: a subclass builds its AlertDialog from getBuilder() in
 * onCreateDialog and keeps it in mAlertDialog. The "paddingLeft"/"paddingTop" arguments, when
 * given, pad the dialog window.
 */
public abstract class WinsetBaseAlertDialogFragment extends DialogFragment {
    protected AlertDialog mAlertDialog;

    protected abstract void checkSaveInstanceState(Bundle savedInstanceState);

    protected abstract WinsetAlertDialogBuilder getBuilder();

    /**
     * Shows dialog on activity (a FragmentActivity), tagged with the dialog's class name; a
     * finishing activity shows nothing.
     */
    public static void showDialog(Activity activity, WinsetBaseAlertDialogFragment dialog) {
        if (activity == null || activity.isFinishing() || dialog == null || dialog.isAdded()) return;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        Dialog dialog = getDialog();
        if (args != null && dialog != null && dialog.getWindow() != null) {
            int left = args.getInt("paddingLeft", 0);
            int top = args.getInt("paddingTop", 0);
            dialog.getWindow().getDecorView().setPadding(left, top, left, top);
        }
    }
}
