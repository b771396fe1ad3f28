package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.ArrayList;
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
        if (mFragmentManager.findFragmentById(R.id.fragment) != null) {
            return;
        }
        // The level's daily limits come from the fee-limit table, fetched once (as UIV3WalletActivityNewV2 does).
        new AsyncTask<Void, Void, TransactionFeeLimitResponse>() {
            @Override
            protected TransactionFeeLimitResponse doInBackground(Void... params) {
                return Constants.TRANSACTION_FEE_LIMIT_LIST == null ? new TransactionService().getTransactionFeeLimit() : null;
            }

            @Override
            protected void onPostExecute(TransactionFeeLimitResponse response) {
                if (response != null && response.getData() != null && response.getData().getListTransactionLimit() != null) {
                    Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>(response.getData().getListTransactionLimit());
                }
                mFragmentManager.beginTransaction().replace(R.id.fragment, new FragmentWalletStepOne()).commitAllowingStateLoss();
            }
        }.execute();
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
