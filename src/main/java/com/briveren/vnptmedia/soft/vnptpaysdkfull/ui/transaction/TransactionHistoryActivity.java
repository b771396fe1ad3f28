/*
 * Hosts the transaction history screen by placing a TransactionHistoryFragmentMain in the fragment
 * container. It keeps three transaction lists that callers store with setData and read back
 * through the getters. On each resume after the first it compares the session's phone number with
 * the one recorded earlier, and it asks a visible fragment to reload when the number has changed.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TransactionHistoryActivity extends BaseActivity {

    private TransactionHistoryFragmentMain mFragment;
    private List<TransactionHistory> transactionDataIn = new ArrayList<>();
    private List<TransactionHistory> transactionDataOut = new ArrayList<>();
    private List<TransactionHistory> transactionData = new ArrayList<>();
    private String currentUser;
    private SessionManager sessionManager;

    /**
     * commitAllowingStateLoss lets the commit go through even after state has been saved, at the
     * cost of the change being lost if the activity is later restored from that state.
     */
    private void initHistoryFragment() {
        mFragment = new TransactionHistoryFragmentMain();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment)
                .commitAllowingStateLoss();
    }

    private boolean isHistoryFragmentExist() {
        return (getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
    }

    /**
     * The fragment is added only when the container is empty. A fragment restored by the system is
     * kept, and mFragment then refers to it.
     */
    private void setHistoryFragment() {
        if (!isHistoryFragmentExist()) {
            this.initHistoryFragment();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof TransactionHistoryFragmentMain) {
            mFragment = (TransactionHistoryFragmentMain) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }

    /**
     * Each getter returns the live list last given to setData, not a copy; all three start as
     * empty lists.
     */
    public List<TransactionHistory> getTransactionData() {
        return transactionData;
    }

    public List<TransactionHistory> getTransactionDataIn() {
        return transactionDataIn;
    }

    public List<TransactionHistory> getTransactionDataOut() {
        return transactionDataOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        setHistoryFragment();
        // Must be set here because onResume, which always follows onCreate, reads it.
        sessionManager = SessionManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only records the current phone number. Later resumes refresh only when
        // the number differs and the fragment is visible, so a fragment that is not visible is not
        // updated.
        if (currentUser == null) {
            String phone = sessionManager.getPhoneNumber();
            currentUser = sessionManager.getPhoneNumber();
        } else {
            if (!currentUser.equals(sessionManager.getPhoneNumber())) {
                currentUser = sessionManager.getPhoneNumber();
                if (mFragment != null && mFragment.isVisible()) {
                    mFragment.updateTransactionWhenLogin();
                }
            }
        }
    }

    /**
     * Replaces the three references rather than copying their contents.
     */
    public void setData(List<TransactionHistory> transactionData, List<TransactionHistory> transactionDataIn, List<TransactionHistory> transactionDataOut) {
        this.transactionData = transactionData;
        this.transactionDataIn = transactionDataIn;
        this.transactionDataOut = transactionDataOut;
    }
}
