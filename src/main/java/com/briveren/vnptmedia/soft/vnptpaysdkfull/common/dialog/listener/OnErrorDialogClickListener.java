package com.briveren.vnptmedia.soft.vnptpaysdkfull.common.dialog.listener;

import android.content.Intent;

/**
 * Buttons of an ErrorAlertDialogFragment; requestCode is the one given to newInstance.
 */
public interface OnErrorDialogClickListener {
    void onPositiveClick(int requestCode, Intent data);

    void onNegativeClick(int requestCode, Intent data);
}
