package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK screens: keeps the support fragment manager in mFragmentManager for the
 * screens that host steps as fragments, shows the progress dialog, opens the login screen and
 * hides the keyboard when the user touches outside the focused field.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    protected FragmentManager mFragmentManager;
    private ProgressDialog mProgressDialog;
    private boolean mAllowHideKeyboard = true;
    private int mLoginRequestCode = -1;
    private final List<String> mStepActions = new ArrayList<>();

    /**
     * The new (uiv3) screens return true and get a light status bar (dark icons) from here; the
     * screens that don't override it set their status bar themselves.
     */
    public boolean isSetFlag() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        if (isSetFlag()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showProgressDialog(boolean show) {
        if (show) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Đang xử lý...");
                mProgressDialog.setCancelable(false);
            }
            if (!mProgressDialog.isShowing() && Utility.isValid(this)) {
                mProgressDialog.show();
            }
        } else if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Records the steps (screens) the user went through in this activity, in order.
     */
    public void pushTrashStepAction(String step) {
        mStepActions.add(step);
        PLog.d(TAG, PLog.LogCategory.UI, "step " + mStepActions.size() + " = " + step);
    }

    /**
     * Opens the login screen; when it ends with a login, onLoginSucces(requestCode) is called.
     * loginForView shows the phone entry even when no phone number is stored yet.
     */
    protected void showLogin(int requestCode, boolean loginForView) {
        mLoginRequestCode = requestCode;
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("loginForView", loginForView);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Called after a login started by showLogin succeeded.
     */
    public void onLoginSucces(int requestCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == mLoginRequestCode) {
            mLoginRequestCode = -1;
            if (resultCode == RESULT_OK) {
                onLoginSucces(requestCode);
            }
        }
    }

    /**
     * false keeps the keyboard open on touches outside the focused field.
     */
    public void setAllowHideKeyboard(boolean allow) {
        mAllowHideKeyboard = allow;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mAllowHideKeyboard && event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect bounds = new Rect();
                focused.getGlobalVisibleRect(bounds);
                if (!bounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                    Utility.hideKeyboard(this, focused);
                    focused.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        showProgressDialog(false);
        super.onDestroy();
    }
}
