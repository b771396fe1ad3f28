/*
 * Shows a wallet's daily limits for payment, cash-in, cash-out, transfer and received money across
 * three tiers, and for inactive accounts an activation checklist. onCreateView inflates the
 * layout, reads the screen width from the arguments and binds views. It then shows the active or
 * inactive section according to sessionManager.getStatus(), and calls setupData last, because
 * setupData draws on the views it has just bound. setupData overwrites the tier fields from the
 * shared Constants fee lists, picks the current limits from the wallet level and sizes the
 * progress bars. The two tab click handlers share the isDisLayout flag, which updateDataDis reads
 * to recolour the titles and switch the inactive bars' mode.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect.ActivityChoseBankToConnect;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogImageOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3IndentifiProgressBarNew;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheck;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FragmentWalletDetailNewStepOne extends Fragment {
    /**
     * Tier limits in dong, with defaults of 0, 30,000,000 and 50,000,000 per category; setupData
     * replaces them when a matching fee entry exists, and they are divided by 1,000,000 before
     * reaching the bars, so 30000000 becomes 30.
     */
    int minPayment = 0, normalPayment = 30000000, maxPayment = 50000000;
    int minTransfer = 0, normalTransfer =  30000000, maxTransfer = 50000000;
    /**
     * The received tiers are filled from getMaxTransferPerDay, the same value as the transfer
     * tiers, not from a separate received limit.
     */
    int minReceived = 0, normalReceived =  30000000, maxReceived = 50000000;

    /**
     * Cash-in and cash-out tiers come only from FEE_LIST entries whose bank id is 165, so without
     * such entries they keep these defaults.
     */
    int minCashin = 0, normalCashin =  30000000, maxCashin = 50000000;
    int minCashout = 0, normalCashout =  30000000, maxCashout = 50000000;
    private SessionManager sessionManager;
    /**
     * Outer key 1, 2 or 3 selects the min, normal or max tier; inner key 0 to 4 selects payment,
     * cash-in, cash-out, transfer and received, with values in millions; filled by setupData.
     */
    private Map<Integer, Map<Integer, Integer>> mapValue = new HashMap<>();
    private UIV3TextView tvDisTextTitle;
    private View vDivideDis;

    private UIV3TextView tvActTextTitle;
    private View vDivideAct;
    /**
     * True selects the rlDis tab and false the rlActive tab; each tab's click handler sets it
     * before calling updateDataDis.
     */
    private boolean isDisLayout = true;

    /**
     * Bars for activated accounts, bound in onCreateView only when status is 1 and otherwise left
     * null, so setupData touches them only under that same status check.
     */
    UIV3IndentifiProgressBarNew progressReceivedPayment,progressTransferPayment,progressCashoutPayment,progressCashinPayment,progressMaxPayment;
    /**
     * Bars for the inactive layout, bound whatever the status, so updateDataDis can use them from
     * either tab handler.
     */
    UIV3IndentifiProgressBarNew progressReceivedPaymentDis,progressTransferPaymentDis,progressCashoutPaymentDis,progressCashinPaymentDis,progressMaxPaymentDis;
    UIV3IndentifiProgressBarNew progressTotalPayment;


    /**
     * Zero until setupData copies one tier into them according to the wallet level.
     */
    int currentPayment;
    int currentTransfer;
    int currentReceived;

    int currentCashin;
    int currentCashout;

    UIV3TextView tvCashinTitle,tvCashoutTitle,tvTransferTitle,tvReceiveTitle,tvPaymentDis;
    /**
     * Pixel width passed through getInstance under the key "WIDTH" and read back in onCreateView.
     */
    int screenWidth;

    /**
     * onCreateView reads "WIDTH" from the arguments, so a fragment created without this factory
     * has no arguments to read there.
     */
    public static FragmentWalletDetailNewStepOne getInstance(int screenWidth) {
        FragmentWalletDetailNewStepOne fragmentWalletDetailNewStepOne = new FragmentWalletDetailNewStepOne();
        Bundle args = new Bundle();
        args.putInt("WIDTH", screenWidth);
        fragmentWalletDetailNewStepOne.setArguments(args);
        return fragmentWalletDetailNewStepOne;

    }
    /**
     * Runs once at the end of onCreateView: first the tier fields, then mapValue, then the bars
     * for whichever layout the status selected.
     */
    private void setupData(){
        if (Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
            for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                // Only walletAccountType 1 entries count. Level "1" is skipped, so the min fields
                // keep their defaults, and "3" and "4" both feed the normal tier. If the list
                // holds more than one entry for a level, the later one overwrites the earlier.
                if (transactionFee.getWalletAccountType() == 1) {
                    switch (transactionFee.getWalletLevel()){
                        case "1":
                            break;
                        case "2":
                            minPayment = transactionFee.getMaxPaymentPerDay();
                            minTransfer = transactionFee.getMaxTransferPerDay();
                            minReceived = transactionFee.getMaxTransferPerDay();
                            break;
                        case "3":
                        case "4":
                            normalPayment = transactionFee.getMaxPaymentPerDay();
                            normalTransfer = transactionFee.getMaxTransferPerDay();
                            normalReceived = transactionFee.getMaxTransferPerDay();
                            break;
                        case "5":
                            maxPayment = transactionFee.getMaxPaymentPerDay();
                            maxTransfer = transactionFee.getMaxTransferPerDay();
                            maxReceived = transactionFee.getMaxTransferPerDay();
                            break;
                    }
                }
            }
        }

        if (Constants.FEE_LIST != null && Constants.FEE_LIST.size() > 0) {
            for (TransactionFee transactionFee : Constants.FEE_LIST) {
                // Same tier mapping as above, limited to bank id 165 and to the cash-in and
                // cash-out per-day limits.
                if (transactionFee.getBankId() == 165){
                    if (transactionFee.getWalletAccountType() == 1){
                        switch (transactionFee.getWalletLevel()){
                            case "1":
                                break;
                            case "2":
                                minCashin = transactionFee.getMaxCashInPerDay();
                                minCashout = transactionFee.getMaxCashOutPerDay();
                                break;
                            case "3":
                            case "4":
                                normalCashin = transactionFee.getMaxCashInPerDay();
                                normalCashout = transactionFee.getMaxCashOutPerDay();
                                break;
                            case "5":
                                maxCashin = transactionFee.getMaxCashInPerDay();
                                maxCashout = transactionFee.getMaxCashOutPerDay();
                                break;

                        }
                    }
                }
            }

        }
        // The min tier is stored as all zeros whatever values minPayment and the other min fields
        // hold.
        Map<Integer, Integer> mapMin = new HashMap<>();
        mapMin.put(0,0);
        mapMin.put(1,0);
        mapMin.put(2,0);
        mapMin.put(3,0);
        mapMin.put(4,0);

        Map<Integer, Integer> mapNormal = new HashMap<>();
        // Integer division truncates, so 30,500,000 becomes 30 and any limit under 1,000,000
        // becomes 0.
        mapNormal.put(0,normalPayment/1000000);
        mapNormal.put(1,normalCashin/1000000);
        mapNormal.put(2,normalCashout/1000000);
        mapNormal.put(3,normalTransfer/1000000);
        mapNormal.put(4,normalReceived/1000000);


        Map<Integer, Integer> mapMax = new HashMap<>();
        mapMax.put(0,maxPayment/1000000);
        mapMax.put(1,maxCashin/1000000);
        mapMax.put(2,maxCashout/1000000);
        mapMax.put(3,maxTransfer/1000000);
        mapMax.put(4,maxReceived/1000000);

        mapValue.put(1,mapMin);
        mapValue.put(2,mapNormal);
        mapValue.put(3,mapMax);

        // Bar width is the screen width less two 16dp margins and an 80dp block; if those resolved
        // to 48 px and 240 px, a 1080 px screen would give 1080 - 96 - 240 = 744.
        int widthItemTemplate = screenWidth - getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) * 2 - getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
        // Must match the status test in onCreateView, because the active bars are non-null only
        // when status is 1.
        if (sessionManager.getStatus() == 1) {

            String walletLevel = sessionManager.getWalletLevel();
            // An empty level, "1" or "2" shows the tier-2 limits, "3" or "4" shows the normal
            // ones, and "5" shows the max ones. Any other level leaves every current value at its
            // field default of zero.
            if (TextUtils.isEmpty(walletLevel) || walletLevel.equalsIgnoreCase("1") || walletLevel.equalsIgnoreCase("2")) {
                // Level "1" shares this branch with "2", so both show the tier-2 values read from
                // the fee list, or zero when the list had no level-2 entry.
                currentPayment = minPayment;
                currentTransfer = minTransfer;
                currentReceived = minReceived;

                currentCashin = minCashin;
                currentCashout = minCashout;

            } else if (walletLevel.equalsIgnoreCase("3") || walletLevel.equalsIgnoreCase("4")) {
                currentPayment = normalPayment;
                currentTransfer = normalTransfer;
                currentReceived = normalReceived;

                currentCashin = normalCashin;
                currentCashout = normalCashout;

            } else if (walletLevel.equalsIgnoreCase("5")) {
                currentPayment = maxPayment;
                currentTransfer = maxTransfer;
                currentReceived = maxReceived;

                currentCashin = maxCashin;
                currentCashout = maxCashout;

            }

            // Each bar gets width, min 0, normal, max and current in millions; with the default
            // fields and level "3", payment passes 30, 50 and current 30.
            progressMaxPayment.setMarginActive(widthItemTemplate, 0, normalPayment / 1000000, maxPayment / 1000000, currentPayment / 1000000);
            progressCashinPayment.setMarginActive(widthItemTemplate, 0, normalCashin / 1000000, maxCashin / 1000000, currentCashin / 1000000);
            progressCashoutPayment.setMarginActive(widthItemTemplate, 0, normalCashout / 1000000, maxCashout / 1000000, currentCashout / 1000000);
            progressTransferPayment.setMarginActive(widthItemTemplate, 0, normalTransfer / 1000000, maxTransfer / 1000000, currentTransfer / 1000000);
            progressReceivedPayment.setMarginActive(widthItemTemplate, 0, normalReceived / 1000000, maxReceived / 1000000, currentReceived / 1000000);

            // The total bar is narrower than the others by a further 16dp plus 80dp and receives
            // the fixed value 100 for normal, max and current alike.
            int dimenTotal = getResources().getDimensionPixelOffset(R.dimen.dimen_16dp) + getResources().getDimensionPixelOffset(R.dimen.dimen_80dp);
            int widthItemTotalTemplate = widthItemTemplate - dimenTotal;
            progressTotalPayment.setMarginTotal(widthItemTotalTemplate, 0, (100), (100), (100));
        } else {
            // Inactive bars get the same scale but no current value, since an inactive account has
            // no tier applied.
            progressMaxPaymentDis.setMarginDisAll(widthItemTemplate, 0, normalPayment / 1000000, maxPayment / 1000000);
            progressCashinPaymentDis.setMarginDisAll(widthItemTemplate, 0, normalCashin / 1000000, maxCashin / 1000000);
            progressCashoutPaymentDis.setMarginDisAll(widthItemTemplate, 0, normalCashout / 1000000, maxCashout / 1000000);
            progressTransferPaymentDis.setMarginDisAll(widthItemTemplate, 0, normalTransfer / 1000000, maxTransfer / 1000000);
            progressReceivedPaymentDis.setMarginDisAll(widthItemTemplate, 0, normalReceived / 1000000, maxReceived / 1000000);

            // Applies whichever tab isDisLayout currently selects, which is the rlDis tab on first
            // display.
            updateDataDis();
        }

    }

    /**
     * Highlights the selected tab's title in primary_500, sets the other title to neural_900 and
     * shows only the selected tab's divider. It then puts all five inactive bars into disabled
     * mode for the rlDis tab or active mode for the rlActive tab. It uses only views bound
     * whatever the status, and is called from setupData and both tab handlers.
     */
    private void updateDataDis() {
        if (isDisLayout) {
            tvDisTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            tvActTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));

            vDivideDis.setVisibility(View.VISIBLE);
            vDivideAct.setVisibility(View.GONE);
            progressMaxPaymentDis.setMarginDisable();
            progressCashinPaymentDis.setMarginDisable();
            progressCashoutPaymentDis.setMarginDisable();
            progressTransferPaymentDis.setMarginDisable();
            progressReceivedPaymentDis.setMarginDisable();
        } else {
            tvDisTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            tvActTextTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_500));
            vDivideDis.setVisibility(View.GONE);
            vDivideAct.setVisibility(View.VISIBLE);

            progressMaxPaymentDis.setMarginDisActive();
            progressCashinPaymentDis.setMarginDisActive();
            progressCashoutPaymentDis.setMarginDisActive();
            progressTransferPaymentDis.setMarginDisActive();
            progressReceivedPaymentDis.setMarginDisActive();

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before setupData runs at the end, and the active bars are bound only in
        // the status-1 branch.
        View view = inflater.inflate(R.layout.fragment_wallet_detail_new,container,false);
        sessionManager = SessionManager.getInstance(getContext());
        // Read before any view setup because setupData sizes every bar from it.
        screenWidth = getArguments().getInt("WIDTH");

        View llInactive = view.findViewById(R.id.llInactive);
        View llActive = view.findViewById(R.id.llActive);

        tvCashinTitle = view.findViewById(R.id.tvCashinTitle);
        tvCashoutTitle = view.findViewById(R.id.tvCashoutTitle);
        tvTransferTitle = view.findViewById(R.id.tvTransferTitle);
        tvReceiveTitle = view.findViewById(R.id.tvReceiveTitle);
        tvPaymentDis = view.findViewById(R.id.tvPaymentDis);
        progressReceivedPaymentDis = view.findViewById(R.id.progressReceivedPaymentDis);
        progressTransferPaymentDis = view.findViewById(R.id.progressTransferPaymentDis);
        progressCashoutPaymentDis = view.findViewById(R.id.progressCashoutPaymentDis);
        progressCashinPaymentDis = view.findViewById(R.id.progressCashinPaymentDis);
        progressMaxPaymentDis = view.findViewById(R.id.progressMaxPaymentDis);


        tvDisTextTitle = view.findViewById(R.id.tvDisTextTitle);
        vDivideDis = view.findViewById(R.id.vDivideDis);
        tvActTextTitle = view.findViewById(R.id.tvActTextTitle);
        vDivideAct = view.findViewById(R.id.vDivideAct);

        // Both tab handlers set the flag first, since updateDataDis reads it to decide which tab
        // to highlight.
        view.findViewById(R.id.rlDis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisLayout = true;
                updateDataDis();
            }
        });
        view.findViewById(R.id.rlActive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDisLayout = false;
                updateDataDis();
            }
        });




        // Status 1 shows the limit bars for an activated account; any other status shows the
        // activation checklist and the inactive bars.
        if (sessionManager.getStatus() == 1){//kích hoạt
            //active
            llActive.setVisibility(View.VISIBLE);
            llInactive.setVisibility(View.GONE);

            progressCashinPayment = view.findViewById(R.id.progressCashinPayment);
            progressCashoutPayment = view.findViewById(R.id.progressCashoutPayment);
            progressTransferPayment = view.findViewById(R.id.progressTransferPayment);
            progressReceivedPayment = view.findViewById(R.id.progressReceivedPayment);
            progressMaxPayment = view.findViewById(R.id.progressMaxPayment);
            progressTotalPayment = view.findViewById(R.id.progressTotalPayment);

        }else{//chưa kích hoạt
            //de active
            llActive.setVisibility(View.GONE);
            llInactive.setVisibility(View.VISIBLE);

            // The second setState call repeats the DEACTIVE state and also supplies the
            // explanatory text.
            UIV3TextViewCheck textCheck2 = view.findViewById(R.id.text_check1);
            textCheck2.setState(UIV3TextViewCheck.TextState.DEACTIVE);

            textCheck2.setState(UIV3TextViewCheck.TextState.DEACTIVE, "Tài khoản được kích hoạt khi có đủ thông tin chủ tài khoản, đảm bảo an toàn cho thanh toán điện tử.");
            UIV3Button btnDo = view.findViewById(R.id.btnDo);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            UIV3TextView tvPercent = view.findViewById(R.id.tvPercent);
            ImageView ivIden = view.findViewById(R.id.ivIden);
            TextView tvIden = view.findViewById(R.id.tvIden);
            ImageView ivBank = view.findViewById(R.id.ivBank);
            TextView tvBank = view.findViewById(R.id.tvBank);

            boolean bIdentDisable;
            // Identity counts as done when a customer info id above zero exists or eKYC succeeded,
            // and also when KYC status is 1 even if neither holds.
            if (sessionManager.getCustomerInfoId() <= 0 && !sessionManager.isEkycSuccess()) {
                bIdentDisable = true;
            } else {
                bIdentDisable = false;
            }
            if (bIdentDisable && sessionManager.getKycStatus() == 1) {
                bIdentDisable = false;
            }
            boolean bBankDisable;
            // Bank linking counts as done once the link count is above zero.
            if (sessionManager.getNumberTimeLinkbank() <= 0) {
                //Chưa liên kết ngân hàng
                bBankDisable = true;
            } else {
                bBankDisable = false;
            }

            if (bIdentDisable) {
                ivIden.setImageResource(R.drawable.ic_radio_off);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivIden.setImageResource(R.drawable.icon_success);
                tvIden.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }
            if (bBankDisable) {
                ivBank.setImageResource(R.drawable.ic_radio_off);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.neural_900));
            } else {
                ivBank.setImageResource(R.drawable.icon_success);
                tvBank.setTextColor(ContextCompat.getColor(getContext(), R.color.sematic_success_500));
            }

            // Both steps pending gives 0% and one pending gives 50%; when both are done neither
            // the bar nor the text is set here, so they keep whatever the layout gave them.
            if (bIdentDisable && bBankDisable) {
                progressBar.setProgress(0);
                tvPercent.setText("0%");
            } else if (bIdentDisable || bBankDisable) {
                progressBar.setProgress(50);
                tvPercent.setText("50%");
            }

            // Identity takes priority: the button offers verification while identity is pending,
            // and bank linking only once identity is done. If both are done, no text or listener
            // is set here.
            if (bIdentDisable) {
                btnDo.setText("Xác thực ngay");
                btnDo.setOnClickListener(v -> {
                    // KYC status 0 shows a fixed dialog whose button listener is empty; any other
                    // status opens IdentificationActivity.
                    if (sessionManager.getKycStatus() == 0) {
                        final UIV3AlertDialogImageOneButton alertDialog = new UIV3AlertDialogImageOneButton(getContext());
                        alertDialog.setTitle("Gửi Hồ Sơ")
                                .setContent("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ gửi thông báo cho bạn khi thông tin tài khoản được xác thực.")
                                .setButtonTitle("Đồng Ý")
                                .setButtonBackground(R.drawable.bkg_uiv3_one_button_blue)
                                .setImage(R.drawable.fly)
                                .setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    } else {
                        Intent intentIden = new Intent(getContext(), IdentificationActivity.class);
                        startActivity(intentIden);
                    }
                });
            } else if (bBankDisable) {
                btnDo.setText("Liên kết ngay");
                btnDo.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), ActivityChoseBankToConnect.class);
                    startActivity(intent);
                });
            }

        }

        // The label is at index 0 and its length is 31, so the bold neutral style covers the label
        // and leaves " (đ)" plain. Editing the label text means changing the hard-coded 31 to
        // match.
        String itemPaymentLimit = "Hạn mức của Tài khoản Ví / ngày" + " (đ)";
        SpannableString ss1 = new SpannableString(itemPaymentLimit);
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), itemPaymentLimit.indexOf("Hạn mức của Tài khoản Ví / ngày"), itemPaymentLimit.indexOf("Hạn mức của Tài khoản Ví / ngày") + 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new StyleSpan(Typeface.BOLD), itemPaymentLimit.indexOf("Hạn mức của Tài khoản Ví / ngày"), itemPaymentLimit.indexOf("Hạn mức của Tài khoản Ví / ngày") + 31, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((UIV3TextView) view.findViewById(R.id.tvDisLimitTitle)).setText(ss1);
        ((UIV3TextView) view.findViewById(R.id.tvTitlePaymentActive)).setText(ss1);

        // Same styling as above with a 20-character label, which again must be kept in step with
        // the text.
        String itemPaymentWhole = "Tổng hạn mức / tháng" + " (đ)";
        SpannableString ss2 = new SpannableString(itemPaymentWhole);
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.neural_900)), itemPaymentWhole.indexOf("Tổng hạn mức / tháng"), itemPaymentWhole.indexOf("Tổng hạn mức / tháng") + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new StyleSpan(Typeface.BOLD), itemPaymentWhole.indexOf("Tổng hạn mức / tháng"), itemPaymentWhole.indexOf("Tổng hạn mức / tháng") + 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((UIV3TextView) view.findViewById(R.id.tvTitleTotalActive)).setText(ss2);

        // Called last because it needs the views bound above, sessionManager and screenWidth.
        setupData();

        return view;
    }
}
