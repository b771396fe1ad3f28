/*
 * Shows the detail screen for one VnTrip transaction history entry. onCreateView reads a
 * TransactionHistory from the fragment arguments and fills amount, time, status, fee and promotion
 * from its getters. It then splits the record's '#'-separated detail string to fill the service
 * name, booking code, transaction id, booked amount and logo. Both back controls defer to the host
 * activity's back handling, while the continue button opens VnTripActivity in a new task and
 * finishes the host.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip.VnTripActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class VnTripTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Groups thousands with no decimals, so 1500000 formats as 1,500,000 with the default locale's
     * grouping separator; every amount on this screen goes through it and gets a "đ" suffix.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vn_trip_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back action and the separate ivBack image both route to the host
        // activity's back handling, so they behave the same.
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The fragment must be created with an arguments Bundle holding a serializable
        // TransactionHistory under "transactionDetail"; when that value is null, only the header
        // controls and the continue button are wired.
        final TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        AppCompatTextView tvBookingCode = (CustomTextView) view.findViewById(R.id.tvBookingCode);
        AppCompatTextView tvTransAmount = (CustomTextView) view.findViewById(R.id.tvTransAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);


        Button buttonContinue = view.findViewById(R.id.continue_button);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VnTripActivity.class);
                // NEW_TASK together with finish() on the host means back from VnTripActivity does
                // not return to this history screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        if (transactionDetail != null) {
            // A null or empty final amount shows "0đ"; otherwise the string must be whole digits
            // for Long.parseLong, e.g. "250000" becomes "250,000đ".
            String sumAmount = (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("") ?
                    amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ" : "0đ");
            tvSumAmount.setText(sumAmount);
            tvTime.setText(transactionDetail.getCreateDate());
            // The status must not be null. "0" gets a green label, "-2" and "-45" share one red
            // label, and any other value gets a second red label.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                    transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows a fixed label instead of an amount; "15000" shows
            // "15,000đ".
            tvFee.setText(transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0") ?
                    amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ" : "Miễn phí");

            // Promotion amount falls back to the discount amount when it is zero or missing
            if ((transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase(""))) {
                // promo starts at 0 so that an unparseable promotion string acts like a zero one
                // and falls through to the discount check; promotion "0" with discount "5000"
                // shows "5,000đ", and both unparseable shows "0đ".
                long promo = 0L;
                try {
                    long promotionAmount = Long.parseLong(transactionDetail.getPromotionAmount());
                    promo = promotionAmount;
                } catch (Exception e) {

                }
                if ((promo == 0) && (transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase(""))) {
                    try {
                        long discountAmount = Long.parseLong(transactionDetail.getDiscountAmount());
                        promo = discountAmount;
                    } catch (Exception e) {
                    }
                }
                tvPromontion.setText(amountFormat.format(promo) + "đ");
            } else {
                // With no promotion value only the discount is used, and a discount that does not
                // parse as a long shows "0đ".
                if (transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        long promo = Long.parseLong(transactionDetail.getDiscountAmount());
                        tvPromontion.setText(amountFormat.format(promo) + "đ");
                    } catch (Exception e) {
                        tvPromontion.setText("0đ");
                    }

                } else {
                    tvPromontion.setText("0đ");
                }
            }

            String arr[] = null;
            // The detail needs at least four '#'-separated fields, and limit -1 keeps trailing
            // empty ones, so "X#P1#2500000#" still counts as four. Shorter records return early
            // and leave service name, supplier, booking code, transaction id, booked amount and
            // logo at layout defaults.
            if (transactionDetail.getDetail() == null || "".equalsIgnoreCase(transactionDetail.getDetail())
                    || ((arr = transactionDetail.getDetail().split("#", -1)) != null && arr.length < 4)) {
                return view;
            }
            // Fields are read by position: 0 service type, 1 booking code, 2 booked amount, 3
            // transaction id; anything after index 3 is ignored.
            String serviceType = arr[0] == null ? "" : arr[0];
            String pnr = arr[1] == null ? "" : arr[1];
            String priceTotal = arr[2] == null ? "" : arr[2];
            String transId = arr[3] == null ? "" : arr[3];

            tvServiceName.setText(Constants.LIST_SERVICES.get(serviceType));
            tvSupplier.setText("VnTrip");
            tvTransactoinId.setText(transId);
            tvBookingCode.setText(pnr);
            try {
                // Unlike the final amount above, a non-numeric booked amount is caught here and
                // shown as "0đ".
                tvTransAmount.setText(amountFormat.format(Long.parseLong(priceTotal)) + "đ");
            } catch (NumberFormatException e) {
                tvTransAmount.setText("0đ");
            }

            Context context = ivServiceLogo.getContext();

            // The drawable is found by the name Util.getDrawableByService returns for the service
            // type, and getIdentifier returns 0 when no drawable has that name. The same id is set
            // as both image and background.
            int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceType), "drawable", context.getPackageName());
            ivServiceLogo.setImageResource(id);
            ivServiceLogo.setBackgroundResource(id);
        }
        return view;
    }


}
