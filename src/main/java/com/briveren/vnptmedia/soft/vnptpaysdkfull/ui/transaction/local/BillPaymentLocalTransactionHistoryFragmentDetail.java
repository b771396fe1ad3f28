/*
 * Shows the detail screen for one local bill-payment history entry. onCreateView keeps the
 * TransactionHistory from the arguments in a field. It takes only the creation time from the
 * model's getters and reads every other value from a '#'-separated detail string of at least 14
 * fields, including status, fee, discount, card price and the computed total. The continue button
 * opens the bill payment activity on top of this screen, and both back controls defer to the host
 * activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BillPaymentLocalTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Set once in onCreateView from the arguments and read only within that method.
     */
    private TransactionHistory mTransactionDetail = null;
    /**
     * Formats whole amounts with thousands grouping, e.g. 97000 as 97,000, before the "đ" suffix
     * is added.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        // Both this navigation bar action and the ivBack image hand control to the host activity's
        // back handling.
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

        // Requires an arguments Bundle with a serializable TransactionHistory under
        // "transactionDetail".
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        AppCompatTextView tvSumAmount = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) view.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) view.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) view.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) view.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) view.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromontion = (CustomTextView) view.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactoinId = (CustomTextView) view.findViewById(R.id.tvTransactoinId);
        AppCompatTextView tvPhoneNumber = (CustomTextView) view.findViewById(R.id.tvPhoneNumber);
        AppCompatTextView tvSupplier = (CustomTextView) view.findViewById(R.id.tvSupplier);
        // tvCardPrice and tvSumAmount bind the same view, so the total written later replaces the
        // card price.
        AppCompatTextView tvCardPrice = (CustomTextView) view.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvPriceInfo = (CustomTextView) view.findViewById(R.id.tvPriceInfo);
        AppCompatTextView tvCustomerName = (CustomTextView) view.findViewById(R.id.tvCustomerName);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        Button buttonContinue = view.findViewById(R.id.continue_button);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts UIV3BillPaymentActivity without flags and without finishing the host, so
                // back returns to this screen.
                Intent intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                startActivity(intent);
            }
        });

        tvTime.setText(mTransactionDetail.getCreateDate());

        // A null or empty detail string leaves every view except the time at its layout default.
        if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
            String[] arr = null;
            try {
                // split with a negative limit keeps trailing empty fields, so empty values at the
                // end still count in arr.
                arr = mTransactionDetail.getDetail().split("#", -1);
                if (arr.length < 14) {
                    return view;
                }
            } catch (Exception e) {
                return view;
            }
            try {
                // Field indices: 0 service type, 1 status, 2 booking code, 3 phone number, 4
                // source (shown as service name), 5 payment type, 6 fee, 7 discount, 8 card price,
                // 9 supplier, 10 customer name, 12 price info, 13 transaction id. Index 11 is not
                // read. A record with fewer than 14 fields is not read (above), and the whole
                // block keeps its layout defaults.
                String serviceType = arr[0];
                String status = arr[1];
                String pnr = arr[2];
                String isdn = arr[3];
                String source = arr[4];
                String paymentType = arr[5];
                String fee = arr[6];
                String discount = arr[7];
                String cardPrice = arr[8];
                String transId = arr[13];

                // Status comes from field 1 of the detail string, not from the model's status
                // getter. "0" gets green, "-2" and "-45" share one red label, and anything else
                // gets another red label.
                if (status.equalsIgnoreCase("0")) {
                    tvStatus.setText("Thành công");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                } else if (status.equalsIgnoreCase("-2") ||
                        status.equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    tvStatus.setText("Thất bại");
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                }

                // Unlike the VnTrip screen, the funds-source view shows text from the record
                // rather than a fixed string.
                tvNguonTien.setText(paymentType);
                // Fee, discount and card price must be whole-number strings. An empty or
                // non-numeric one throws NumberFormatException, which is caught below, so status
                // and payment type stay set while every later view, including the logo, keeps its
                // default.
                tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                tvPromontion.setText(amountFormat.format(Long.parseLong(discount)) + "đ");
                tvCardPrice.setText(amountFormat.format(Long.parseLong(cardPrice)) + "đ");
                // The total is card price plus fee minus discount: card price 100000, fee 2000 and
                // discount 5000 give 97,000đ.
                tvSumAmount.setText(amountFormat.format(Long.parseLong(cardPrice) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ");
                tvTransactoinId.setText(transId);
                tvServiceName.setText(source);
                tvPhoneNumber.setText(isdn);
                String supplier = arr[9];
                tvSupplier.setText(supplier);
                String customer_name = arr[10];
                tvCustomerName.setText(customer_name);
                String cardPriceInfo = arr[12];
                tvPriceInfo.setText(cardPriceInfo);

                Context context = ivServiceLogo.getContext();

                // The logo is resolved by the drawable name Util.getDrawableByService returns for
                // field 0, and getIdentifier returns 0 when no drawable has that name.
                int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceType), "drawable", context.getPackageName());
                ivServiceLogo.setImageResource(id);
                ivServiceLogo.setBackgroundResource(id);
            } catch (Exception e) {

            }

        }
        return view;
    }


}
