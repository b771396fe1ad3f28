/*
 * Builds the first page of the wallet profile screen: it inflates its layout once, then fills the
 * balances, phone, identification level, daily payment limit and an upgrade prompt from
 * SessionManager and Constants.TRANSACTION_FEE_LIMIT_LIST. The inflated view is cached in a field,
 * so later onCreateView calls return the same view without reading the session again. On its first
 * onResume only, the fragment pulls transaction history from the hosting UIV3WalletActivity and
 * either binds it to a RecyclerView or shows the empty-history block. margin shifts the inner
 * frame sideways and has no effect until the view exists.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.payment.TransactionFee;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc.ActivityIdentifiInfo;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FragmentWalletStepOne extends Fragment {

    private View view;
    /**
     * Groups digits with the default locale's separator, so under comma grouping 2000000 prints as
     * 2,000,000; every amount on this page gets " đ" appended after formatting.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private FrameLayout fragmeMoveOne;
    private View llNoHistory, tvDetail;
    RecyclerView rvHistory;
    /**
     * Set on the first onResume so the history adapter is built once per fragment instance,
     * however many times the fragment resumes.
     */
    private boolean isShowData = false;

    /**
     * Sets only the left margin and zeroes the other three; the layout params are cast to
     * FrameLayout.LayoutParams, so the frame's parent must be a FrameLayout. Before onCreateView
     * runs, fragmeMoveOne is null and the call is ignored.
     */
    public void margin(int margin) {
        if (fragmeMoveOne != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragmeMoveOne.getLayoutParams();
            params.setMargins(margin, 0, 0, 0);
            fragmeMoveOne.setLayoutParams(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call; later calls reuse it, so balances and level
        // shown here reflect the session at first creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_wallet_first_page, container, false);

            UIV3TextView tvAmount = view.findViewById(R.id.tvAmount);
            SessionManager sessionManager = SessionManager.getInstance(getContext());
            tvAmount.setText(nft.format(Long.valueOf(sessionManager.getBalance())) + " đ");

            UIV3TextView tvWalletAmount = view.findViewById(R.id.tvWalletAmount);
            tvWalletAmount.setText(nft.format(Long.valueOf(sessionManager.getBalanceNoPrepaid())) + " đ");

            View llPrepaid = view.findViewById(R.id.llPrepaid);
            View llNote = view.findViewById(R.id.llNote);
            llNote.setVisibility(View.GONE);
            llPrepaid.setVisibility(View.GONE);

            UIV3TextView tvLevel = view.findViewById(R.id.tvLevel);
            // A level other than empty, 1, 2, 3 or 4 matches neither branch and leaves tvLevel
            // with the layout's own text.
            String level = "";
            // An empty wallet level is treated as level 1
            if (TextUtils.isEmpty(sessionManager.getWalletLevel()) ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("1") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                level = "(Định danh cấp 1)";
                tvLevel.setText(level);
            } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                level = "(Định danh cấp 2)";
                tvLevel.setText(level);
            }


            UIV3TextView tvPhone = view.findViewById(R.id.tvPhone);
            tvPhone.setText(Utility.convertPhone(sessionManager.getPhoneNumber()));

            fragmeMoveOne = view.findViewById(R.id.fragmeMoveOne);

            UIV3TextView tvMoneyPay = view.findViewById(R.id.tvMoneyPay);


            llNoHistory = view.findViewById(R.id.llNoHistory);
            tvDetail = view.findViewById(R.id.tvDetail);
            // Stays hidden unless onResume finds history and the host activity reports
            // isMoreDetail.
            tvDetail.setVisibility(View.GONE);

            view.findViewById(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands RESULT_OK with action 10 back to whoever started the host activity,
                    // then closes that activity.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("action", 10);
                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                    getActivity().finish();
                }
            });

            view.findViewById(R.id.cvIden).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(), ActivityIdentifiInfo.class);
                    startActivity(intent);
                }
            });

            rvHistory = view.findViewById(R.id.rvHistory);
            // Auto-measure makes the list size itself from its items, and with nested scrolling
            // off the list does not consume scroll gestures itself.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean isAutoMeasureEnabled() {
                    return true;
                }
            };
            linearLayoutManager.setAutoMeasureEnabled(true);
            rvHistory.setNestedScrollingEnabled(false);
            rvHistory.setLayoutManager(linearLayoutManager);


            UIV3TextView tvContent = view.findViewById(R.id.tvContent);
            String levelStr = "";
            if (TextUtils.isEmpty(sessionManager.getWalletLevel()) ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("1") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("2")) {
                levelStr = "cấp độ 1";
                // Built-in limit for level 1 is 2,000,000; any fee entry with walletLevel "2"
                // replaces it, and if several match, the last one in the list wins because each
                // match overwrites the text. An exception inside the loop is ignored, keeping
                // whatever value was set last.
                tvMoneyPay.setText(nft.format(2000000) + " đ");

                try {
                    if(Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                        for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                            if(transactionFee.getWalletLevel().equalsIgnoreCase("2")) {
                                tvMoneyPay.setText(nft.format(transactionFee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {

                }

            } else if (sessionManager.getWalletLevel().equalsIgnoreCase("3") ||
                    sessionManager.getWalletLevel().equalsIgnoreCase("4")) {
                levelStr = "cấp độ 2";
                // Same scheme for level 2: default 10,000,000, replaced by the last fee entry
                // whose walletLevel is "3" or "4".
                tvMoneyPay.setText(nft.format(10000000) + " đ");

                try {
                    if(Constants.TRANSACTION_FEE_LIMIT_LIST != null && Constants.TRANSACTION_FEE_LIMIT_LIST.size() > 0) {
                        for (TransactionFee transactionFee : Constants.TRANSACTION_FEE_LIMIT_LIST) {
                            if(transactionFee.getWalletLevel().equalsIgnoreCase("3") ||
                                    transactionFee.getWalletLevel().equalsIgnoreCase("4")) {
                                tvMoneyPay.setText(nft.format(transactionFee.getMaxPaymentPerDay()) + " đ");
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            // The span colours the first occurrence of levelStr; when levelStr is empty, indexOf
            // returns 0 and the span covers no characters, so nothing is highlighted.
            String text = "Bạn đang ở " + levelStr + ". Vui lòng lên cấp định danh để trải nghiệm đầy đủ tính năng";
            SpannableString content = new SpannableString(text);
            content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), text.indexOf(levelStr), text.indexOf(levelStr) + levelStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(content);

            ImageView ivWalletBanner = view.findViewById(R.id.ivWalletBanner);
            // Glide loads the local banner drawable and crops it to fill the ImageView.
            Glide.with(getContext()).load(R.drawable.bkg_wallet_banner).centerCrop().into(ivWalletBanner);
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        if (!isShowData) {
            isShowData = true;
            // The cast throws ClassCastException if this fragment is hosted by any other activity,
            // so it must only be placed in UIV3WalletActivity.
            UIV3WalletActivity activity = (UIV3WalletActivity) getActivity();
            List<TransactionHistory> transactionHistoryList = activity.getTransactionHistories();
            // A null or empty list shows the empty-history block and keeps the detail link hidden,
            // even when isMoreDetail is true.
            if (transactionHistoryList != null && transactionHistoryList.size() != 0) {
                if (activity.isMoreDetail()) {
                    tvDetail.setVisibility(View.VISIBLE);
                }
                llNoHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                // The adapter receives the activity's list directly, so rows show whatever that
                // list holds at the time of this first resume.
                UIV3WalletHistoryAdapter adapter = new UIV3WalletHistoryAdapter(getContext(), transactionHistoryList, new UIV3WalletHistoryAdapter.OnHistoryClick() {
                    @Override
                    public void onHistoryClick(TransactionHistory transactionHistory) {

                    }
                });
                rvHistory.setAdapter(adapter);
            } else {
                llNoHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.GONE);
                tvDetail.setVisibility(View.GONE);
            }
        }
    }
}
