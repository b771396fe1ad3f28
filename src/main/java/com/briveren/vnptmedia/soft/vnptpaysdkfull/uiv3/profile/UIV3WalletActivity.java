package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Wallet detail opened from the profile tab (for result 30001): hosts FragmentWalletStepOne, which
 * reads the recent transactions from here. "Chi tiết" there returns action 10 to the profile host.
 */
public class UIV3WalletActivity extends BaseActivity {
    /** How many of the month's transactions are listed here; "Chi tiết" leads to the rest. */
    private static final int RECENT = 5;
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
                loadRecentTransactions();
            }
        }.execute();
    }

    /** This month's transactions (newest first), as the history screen asks for them; then the page is shown. */
    private void loadRecentTransactions() {
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyyMM").format(now.getTime());
        JSONObject body;
        try {
            body = new JSONObject().put("walletId", SessionManager.getInstance(this).getWalletId()).put("fromTime", month + "01000000")
                    .put("toTime", month + now.getActualMaximum(Calendar.DAY_OF_MONTH) + "235959");
        } catch (JSONException e) {
            return; // the names are never null
        }
        Common.post(new Url("transaction/getListTransactionHistory"), body, response -> {
            if (response != null && "00".equals(response.optString("errorCode")) && response.optJSONObject("data") != null) {
                List<TransactionHistory> all = new Gson().fromJson(String.valueOf(response.optJSONObject("data")
                        .optJSONArray("listTransactionHistory")), new TypeToken<List<TransactionHistory>>() { }.getType());
                if (all != null) {
                    mTransactionHistories = all.subList(0, Math.min(RECENT, all.size()));
                    mMoreDetail = all.size() > RECENT;
                }
            }
            mFragmentManager.beginTransaction().replace(R.id.fragment, new FragmentWalletStepOne()).commitAllowingStateLoss();
        }, "walletId", "fromTime", "toTime");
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
