/*
 * Hosts the cash-out request screen: onCreate inflates the shared home layout and puts a
 * CashOutRequestFragmentV2 into its fragment container, but only when that container is still
 * empty.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class CashOutActivity extends BaseActivity {
  private com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutRequestFragmentV2 mFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.home_activity);

    setCashOutFragment();
  }

  /**
   * Skipping the add when a fragment is already there keeps the one restored after recreation
   * instead of stacking a second copy.
   */
  private void setCashOutFragment() {
    if (!isCashOutFragmentExist()) {
      initCashOutFragment();
    }
  }

  private boolean isCashOutFragmentExist() {
    return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
  }

  private void initCashOutFragment() {
    mFragment = new com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.cashout.CashOutRequestFragmentV2();
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment, mFragment)
        .commitAllowingStateLoss();
  }
}
