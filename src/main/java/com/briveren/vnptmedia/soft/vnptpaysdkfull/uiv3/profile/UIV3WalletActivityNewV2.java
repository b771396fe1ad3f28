/*
 * Shows the account detail screen as two ViewPagers that scroll together. The top pager holds a
 * wallet card from WalletDetailNewAdapter, and the bottom one holds the detail fragment built in
 * setupData. The limit and fee lists are cached in static fields on Constants. If either list is
 * missing, a progress dialog is shown, and GetTransactionFeeLimitTask then GetFeeTask load both in
 * turn before setupData runs; otherwise setupData runs at once. Each task replaces its cached list
 * only when the response has entries.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.ListTransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionFeeLimitResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.TransactionService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3WalletActivityNewV2 extends BaseActivity {

    private ViewPager viewPager;
    private ViewPager viewPager2;
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    private SessionManager sessionManager;
    /**
     * Shown before the fee tasks start and hidden by GetFeeTask when loading ends, on completion
     * or cancellation.
     */
    private AwesomeProgressDialog mDialog = null;
    /**
     * Display width in pixels, passed to the detail fragment.
     */
    int screenWidth;

    private void setupData() {
        List<Fragment> listFragment = new ArrayList<>();
        // screenWidth must be set before this runs. onCreate measures it before either path can
        // reach setupData.
        listFragment.add(FragmentWalletDetailNewStepOne.getInstance(screenWidth));

        // The list holds one fragment, so setOffscreenPageLimit(1) keeps every page alive.
        UIV3WalletAdapter uiv3WalletAdapter = new UIV3WalletAdapter(getSupportFragmentManager(), listFragment);
        viewPager2.setAdapter(uiv3WalletAdapter);
        viewPager2.setOffscreenPageLimit(listFragment.size());
    }

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_user_uiv3_new_v2);
        mDialog = new AwesomeProgressDialog(this);
        sessionManager = SessionManager.getInstance(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        UIV3NavigationBar nbTitle = findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Tài Khoản");
        nbTitle.goneDivide();
        nbTitle.onBackClick(v -> {
            finish();
        });
        viewPager = findViewById(R.id.viewPager);
        viewPager2 = findViewById(R.id.viewPager2);

        // Each pager forwards every touch event it receives to the other pager's onTouchEvent. It
        // returns false so it still handles the event itself, and the two drag in step. Calling
        // onTouchEvent directly skips the other pager's OnTouchListener, which runs from
        // dispatchTouchEvent, so the forwarded event does not bounce back.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager2.onTouchEvent(event);
                return false;
            }
        });

        viewPager2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewPager.onTouchEvent(event);
                return false;
            }
        });

        Map<Integer, Boolean> mapIsOpenWallet = new HashMap<>();
        List<Integer> listIdWalletSelected = new ArrayList<>();

        // A status of 1 marks wallet 1 as open, and any other value marks it closed. Only wallet
        // id 1 is listed as selected.
        int walletStatus = sessionManager.getStatus();
        if (walletStatus == 1) {
            mapIsOpenWallet.put(1, true);
        } else {
            mapIsOpenWallet.put(1, false);
        }
        listIdWalletSelected.add(1);
        // Leaves a 15 dp gap between the top pager's pages.
        viewPager.setPageMargin(ScreenSizeUtils.dpToPx(15,this));
        WalletDetailNewAdapter uiv3WalletDetailAdapter = new WalletDetailNewAdapter(this, mapIsOpenWallet, listIdWalletSelected);
        viewPager.setAdapter(uiv3WalletDetailAdapter);

        // If either cached list is null or empty, both requests are made, because the chain always
        // runs the fee request after the limit request.
        boolean isNeedCallApi = false;
        if (Constants.TRANSACTION_FEE_LIMIT_LIST == null || Constants.TRANSACTION_FEE_LIMIT_LIST.isEmpty()) {
            isNeedCallApi = true;
        }
        if (Constants.FEE_LIST == null || Constants.FEE_LIST.isEmpty()) {
            isNeedCallApi = true;
        }
        if (isNeedCallApi) {
            mDialog.show();
            new GetTransactionFeeLimitTask().execute();
        } else {
            setupData();
        }

    }

    /**
     * First step of the loading chain. It fetches limits on a background thread and starts
     * GetFeeTask both on completion and on cancellation, so that task is what closes the dialog.
     */
    private class GetTransactionFeeLimitTask extends AsyncTask<String, String, TransactionFeeLimitResponse> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected TransactionFeeLimitResponse doInBackground(String... params) {
            TransactionService transactionService = new TransactionService();
            return transactionService.getTransactionFeeLimit();
        }

        @Override
        protected void onCancelled() {
            new GetFeeTask().execute();
        }

        @Override
        protected void onPostExecute(TransactionFeeLimitResponse transactionFeeLimitResponse) {
            // A null or empty response keeps the previously cached list, which may be null. A
            // non-empty response replaces it with a fresh list of the returned entries.
            if (transactionFeeLimitResponse != null && transactionFeeLimitResponse.getData() != null &&
                    transactionFeeLimitResponse.getData().getListTransactionLimit() != null && transactionFeeLimitResponse.getData().getListTransactionLimit().size() > 0) {
                Constants.TRANSACTION_FEE_LIMIT_LIST = new ArrayList<>();
                try {
                    for (int i = 0; i < transactionFeeLimitResponse.getData().getListTransactionLimit().size(); i++) {
                        TransactionFee fee = transactionFeeLimitResponse.getData().getListTransactionLimit().get(i);
                        Constants.TRANSACTION_FEE_LIMIT_LIST.add(fee);
                    }
                } catch (Exception ex) {

                }
            }

            new GetFeeTask().execute();
        }
    }

    /**
     * Second step of the chain: fetches the fee list, then closes the dialog and builds the pages.
     */
    private class GetFeeTask extends AsyncTask<String, String, ListTransactionFee> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ListTransactionFee doInBackground(String... params) {
            TransactionService transactionService = new TransactionService();
            return transactionService.getFeeLimit();
        }

        @Override
        protected void onCancelled() {
            // Cancellation still builds the pages, using whatever fee lists are already cached.
            mDialog.hide();
            setupData();
        }

        @Override
        protected void onPostExecute(ListTransactionFee listTransactionFee) {
            // Same replacement rule as the limit list: only a non-empty response overwrites
            // FEE_LIST.
            if (listTransactionFee != null && listTransactionFee.getData() != null && listTransactionFee.getData().size() > 0) {
                Constants.FEE_LIST = new ArrayList<>();
                try {
                    for (int i = 0; i < listTransactionFee.getData().size(); i++) {
                        TransactionFee fee = listTransactionFee.getData().get(i);
                        Constants.FEE_LIST.add(fee);
                    }
                } catch (Exception ex) {

                }
            }
            mDialog.hide();
            // A screen closed while the fees were loading builds no pages.
            if (!isFinishing()) {
                setupData();
            }
        }
    }
}
