package com.briveren.vnptmedia.soft.vnptpaysdkfull.common;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the SDK screens: keeps the support fragment manager in mFragmentManager for the
 * screens that host steps as fragments.
 */
public class BaseActivity extends AppCompatActivity {
    protected FragmentManager mFragmentManager;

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
}
