/*
 * Shows the detail screen for one locally stored VnTrip booking transaction. It parses the
 * '#'-separated detail string from the "transactionDetail" argument into a freshly inflated layout
 * on each onCreateView. Listeners are wired before parsing. Parsing and display share one try
 * block whose failures are logged, so a malformed record leaves the remaining views at their
 * layout defaults. The continue button opens VnTripActivity and finishes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class VnTripLocalTransactionHistoryFragmentDetail extends Fragment {


    /**
     * Groups thousands with no decimals; every amount shown gets "đ" appended.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    /**
     * Filled from the arguments on each onCreateView; stays null when they hold no record.
     */
    private TransactionHistory mTransactionDetail = null;
    private ImageView ivBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vn_trip_local_history_detail_fragment, container, false);
        UIV3NavigationBar uiv3NavigationBar = view.findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // A second back control in the layout that behaves like the navigation bar's back action.
        this.ivBack = view.findViewById(R.id.ivBack);
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvSourceName = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);

        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvBookingCode = view.findViewById(R.id.tvBookingCode);
        CustomTextView tvTransAmount = view.findViewById(R.id.tvTransAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        Button mContinueButton = view.findViewById(R.id.continue_button);
        // Set up before parsing so the button works even if the detail cannot be read.
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VnTripActivity.class);
                // Only NEW_TASK is set, so the task is not cleared; finishing the current activity
                // keeps back from returning to this detail screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        try {
            // Absent arguments throw here and land in the catch below, leaving the screen unfilled
            // but its buttons working.
            mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // The -1 limit keeps trailing empty fields so they still count toward the length
                // check.
                String[] list = mTransactionDetail.getDetail().split("#", -1);
                // Field positions: 0 service id, 1 status, 3 booking code, 5 source, 6 fee, 7
                // promotion amount, 8 base price, 9 transaction id; fewer than 10 fields leaves
                // every view unset.
                if (list.length >= 10) {
                    String serviceId = list[0];
                    String status = list[1];
                    String bookingCode = list[3];
                    String source = list[5];
                    String fee = list[6];
                    // Only an empty fee becomes "0"; a non-numeric fee reaches Long.parseLong
                    // below and throws into the catch.
                    if (fee == null || "".equalsIgnoreCase(fee)) {
                        fee = "0";
                    }
                    String preMoney = list[7];
                    String basePrice = list[8];
                    String transactionId = list[9];
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                    tvBookingCode.setText(bookingCode);
                    // The supplier is fixed text, not read from the detail fields.
                    tvSupplier.setText("VnTrip");
                    tvTransactoinId.setText(transactionId);
                    Context context = ivServiceLogo.getContext();

                    // The drawable is resolved by the name Util returns for the service id and is
                    // used as both image and background.
                    int id = context.getResources().getIdentifier(
                            Util.getDrawableByService(serviceId), "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);

                    // Status "0" shows success in green, "-2" or "-45" shows processing in red,
                    // any other code failure in red.
                    if (status.equalsIgnoreCase("0")) {
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    } else {
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }
                    // Total paid is base price plus fee minus promotion, e.g. 1500000 + 0 - 100000
                    // = 1400000, displayed as "1,400,000đ".
                    long sum = (Long.parseLong(basePrice) + Long.parseLong(fee)) - Long.parseLong(preMoney);
                    tvSumAmount.setText(amountFormat.format(sum) + "đ");
                    tvTime.setText(mTransactionDetail.getCreateDate());

                    // A zero fee shows the word for free in green; any other fee shows its amount
                    // in the primary color.
                    if (fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    } else {
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                    }
                    tvPromontion.setText(amountFormat.format(Long.parseLong(preMoney)) + "đ");
                    // The base price on its own, before fee and promotion, is shown as the
                    // transaction amount.
                    tvTransAmount.setText(amountFormat.format(Long.parseLong(basePrice)) + "đ");

                    tvSourceName.setText(source);
                }
            }
        } catch (Exception e) {
            // Catches every parse or lookup failure above; views filled before the failure keep
            // their values.
            Log.e("VnTripLocalTransDetail", "Cannot show transaction detail", e);
        }

        return view;
    }
}
