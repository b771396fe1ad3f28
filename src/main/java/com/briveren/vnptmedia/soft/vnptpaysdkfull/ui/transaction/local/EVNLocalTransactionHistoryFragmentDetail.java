/*
 * Shows the details of one electricity-style transaction passed in the arguments under
 * "transactionDetail". The transaction's detail string is split on "#" into positional fields,
 * which fill the header views; field 5 is parsed as a JSON list of BillDetail, and addTime appends
 * one row per bill to llDetail. The view is inflated and filled once and kept in mView, so later
 * onCreateView calls return it without reparsing. Parsing errors are swallowed, so views set
 * before the failure keep their text and the rest keep their layout defaults. The continue button
 * restarts the home screen in a fresh task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential.PrudentialActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class EVNLocalTransactionHistoryFragmentDetail extends Fragment {
    private static final String TAG = PrudentialActivity.class.getName();
    private AwesomeProgressDialog mDialog = null;
    /**
     * Groups digits in threes with the default locale's grouping separator and shows no fraction
     * digits; it is shared by addTime and onCreateView for every money value.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Read from the arguments in onCreateView; it stays null when the bundle is missing or holds
     * another type, and then no detail field is filled.
     */
    private TransactionHistory mTransactionDetail = null;
    private Button mContinueButton;
    private String mContinueText = "", serial = "", pincode = "", expireDate = "";
    private ImageView ivBack;
    /**
     * Container for bill rows, assigned in onCreateView before any addTime call; addTime depends
     * on it being set.
     */
    private LinearLayout llDetail;
    /**
     * Cached root view; a non-null value makes onCreateView skip inflation, argument parsing and
     * row building.
     */
    private View mView;

    /**
     * Builds one horizontal row with the period label on the left half and the right-aligned
     * amount on the right half, then appends it to llDetail, so rows appear in list order.
     */
    private void addTime(BillDetail item) {
        // Converts 6dp to pixels for the amount's right padding, so it scales with screen density;
        // for example, a density of 2.0 gives 12px.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());

        // The row height is a fixed 100 raw pixels, not dp, so its physical height varies by
        // screen density.
        LinearLayout. LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 100,1f);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);


        AppCompatTextView periodText = new CustomTextView(getContext());
        // A period of "Others", in any case, gets the service-fee label; any other value is shown
        // after the month prefix. A null period month throws, which ends the caller's loop in its
        // catch, so no later rows are added.
        periodText.setText(item.getPeriodMonth().equalsIgnoreCase("Others")?"Phí dịch vụ điện":"Tháng " + item.getPeriodMonth());
        periodText.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextPrimary));
        // Width 0 with weight 0.5 on both text views splits the row evenly, whatever the text
        // lengths.
        LinearLayout.LayoutParams periodParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT,0.5f);
        periodText.setPadding(0, 0, 0, 0);
        periodText.setLayoutParams(periodParams);
        periodText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        layout.addView(periodText);

        AppCompatTextView amountText = new CustomTextView(getContext());
        // A blank or non-numeric amount is shown as given, and the remaining rows are still
        // added. Example: "1500000" shows as 1,500,000đ.
        String periodAmount = item.getPeriodAmount();
        try {
            periodAmount = nft.format(Long.parseLong(periodAmount));
        } catch (Exception ex) {
        }
        amountText.setText(periodAmount + "đ");
        amountText.setTextColor(ContextCompat.getColor(getContext(),R.color.colorBlue));
        LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT,0.5f);
        amountText.setPadding(0,0,marginPx,0);
        amountText.setLayoutParams(amountParams);
        amountText.setGravity(Gravity.END);
        amountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(amountText);
        llDetail.addView(layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and fills the view. On return from the back stack the cached
        // view is reused, so bill rows are not added a second time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_electric, container, false);

            UIV3NavigationBar nb = mView.findViewById(R.id.nbTitle);
            nb.setTittle("Chi Tiết Giao Dịch");
            // Both the navigation bar's back action and ivBack delegate to the activity's back
            // handling.
            nb.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });

            ivBack = mView.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            // A null arguments bundle or a value of the wrong type is caught here, leaving
            // mTransactionDetail null.
            try {
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception ignored) {
            }

            TextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            TextView tvTime = mView.findViewById(R.id.tvTime);
            TextView tvStatus = mView.findViewById(R.id.tvStatus);
            TextView tvFee = mView.findViewById(R.id.tvFee);
            TextView tvNguonTien = mView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            TextView tvCustomerName = mView.findViewById(R.id.customerName);
            llDetail = mView.findViewById(R.id.llDetail);

            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                try {
                    // The limit of -1 keeps trailing empty fields. For example, "a#b##" gives four
                    // entries instead of two, so the length check counts trailing blanks.
                    String[] detailArray = mTransactionDetail.getDetail().split("#", -1);
                    // Field layout: 0 is the service code, 1 the status, 2 the account, 4 the
                    // customer name, 5 the bill JSON, 6 the money-source text, 7 the fee, 8 the
                    // discount and 9 the amount, with an optional transaction id in 10. Fewer than
                    // ten fields leaves every view untouched.
                    if (detailArray.length >= 10) {
                        String service = detailArray[0];
                        String status = detailArray[1];
                        String account = detailArray[2];
                        String serial = detailArray[6];
                        String discount = detailArray[8];
                        String amount = detailArray[9];
                        String transaction = "";
                        if (detailArray.length >= 11) {
                            transaction = detailArray[10];
                        }

                        String fee = detailArray[7];

                        // A blank fee or one not parseable as a long becomes "0", so the fee never
                        // breaks the total; for example, "abc" gives "0".
                        if (fee == null || fee.isEmpty()) {
                            fee = "0";
                        } else {
                            try {
                                Long.valueOf(fee);
                            } catch (Exception ex) {
                                fee = "0";
                            }
                        }
                        tvServiceName.setText(Constants.LIST_SERVICES.get(service));
                        tvAccountId.setText(account);
                        tvTransactoinId.setText(transaction);
                        Context context = ivServiceLogo.getContext();
                        // Resolves the drawable by the name that Util returns for the service;
                        // getIdentifier returns 0 when no drawable matches. The logo is hidden in
                        // either case.
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(service), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                        ivServiceLogo.setVisibility(View.GONE);

                        // Status "0" is success in green; "-2", "-45" and "-85" show as
                        // processing; any other value shows as failed, also in red.
                        if (status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45") || status.equalsIgnoreCase("-85")) {
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } else {
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }
                        // The total is amount + fee - discount. For example, 200000 + 1100 - 5000
                        // gives "196,100đ". A non-numeric amount or discount throws here and is
                        // caught below, so the status stays set while the time, fee, promotion,
                        // money source, customer and bill rows stay unset.
                        tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ");
                        tvTime.setText(mTransactionDetail.getCreateDate());
                        // A fee of "0" shows the free label; any other fee is formatted with
                        // grouping and the currency sign.
                        tvFee.setText(TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0") ? "Miễn phí" : nft.format(Long.parseLong(fee)) + "đ");
                        tvPromontion.setText(nft.format(Long.parseLong(discount)) + "đ");
                        tvNguonTien.setText(serial);
                        String billDetailsJson= detailArray[5];
                        tvCustomerName.setText(detailArray[4]);

                        // Parses field 5 as a JSON array of BillDetail. Malformed JSON throws and
                        // is caught below, so no bill rows are added; a null or empty list also
                        // adds none.
                        List<BillDetail> billDetails = new Gson().fromJson(billDetailsJson, new TypeToken<List<BillDetail>>() {
                        }.getType());
                        if (billDetails != null && billDetails.size() > 0) {
                            for (BillDetail item : billDetails) {
                                addTime(item);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent i = new Intent(getActivity(), ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK removes the existing task's activities and starts
                    // the home screen as its root, so back cannot return to this screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                }
            });

        }
        return mView;
    }
}
