package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Wallet detail opened from the profile tab (for result 30001): hosts FragmentWalletStepOne, which
 * reads the recent transactions from here. "Chi tiết" there returns action 10 to the profile host.
 */
public class UIV3WalletActivity extends BaseActivity {
    private List<TransactionHistory> mTransactionHistories;
    private boolean mMoreDetail;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evn);
        if (mFragmentManager.findFragmentById(R.id.fragment) == null) {
            mFragmentManager.beginTransaction().replace(R.id.fragment, new FragmentWalletStepOne()).commitAllowingStateLoss();
        }
    }

    /**
     * Recent transactions of the wallet; null until they are loaded.
     */
    public List<TransactionHistory> getTransactionHistories() {
        return mTransactionHistories;
    }

    /**
     * True when the wallet has more transactions than the ones listed here.
     */
    public boolean isMoreDetail() {
        return mMoreDetail;
    }
}
