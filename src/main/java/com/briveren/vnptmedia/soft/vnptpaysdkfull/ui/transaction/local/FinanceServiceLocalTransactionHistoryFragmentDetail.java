/*
 * Shows the details of one finance-service transaction from the "transactionDetail" argument. Its
 * detail string is split on "#" into ten positional fields, whose layout differs from the
 * electricity fragment, and these fill the summary views. Unlike that fragment, it inflates and
 * refills a new view on every onCreateView call and keeps no cached view. The arguments are read
 * outside any try, so the fragment must be created with a bundle holding a TransactionHistory.
 * Errors while parsing fields are swallowed, so views set before the failure keep their values.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FinanceServiceLocalTransactionHistoryFragmentDetail extends Fragment {

    private DecimalFormat nft = new DecimalFormat("###,###");
    private TransactionHistory mTransactionDetail = null;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar nb = view.findViewById(R.id.nbTitle);
        nb.setTittle("Chi Tiết Giao Dịch");
        nb.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // A null bundle throws here, and a value of another type throws a ClassCastException,
        // because neither is caught.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");


        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = view.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        final CustomTextView tvSumAmountCopy = view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
            try {
                String[] detailArray = mTransactionDetail.getDetail().split("#", -1);
                // Field layout: 0 is the service code, 1 the status, 3 the number shown as the
                // phone, 5 the money-source text, 6 the fee, 7 the discount, 8 the amount and 9
                // the transaction id; fields past index 9 are ignored.
                if (detailArray.length >= 10) {
                    String service = detailArray[0];
                    String status = detailArray[1];
                    String mobile_number = detailArray[2];
                    String mobile_owner = detailArray[3];
                    String customer = detailArray[4];
                    String serial = detailArray[5];


                    String fee = "";

                    // The fee must be digits only, so "1.000" or "-5" both become "0". A digit
                    // string too long for a long still throws later and is caught below.
                    if (TextUtils.isEmpty(detailArray[6]) || !TextUtils.isDigitsOnly(detailArray[6])) {
                        fee = "0";
                    } else {
                        fee = detailArray[6];
                    }

                    String discount = detailArray[7];
                    // The discount accepts any long, including negatives: "-5000" is kept and
                    // raises the total. A non-numeric discount becomes "0".
                    try {
                        Long.parseLong(discount);
                    } catch (NumberFormatException e) {
                        discount = "0";
                    }
                    String amount = detailArray[8];
                    String transaction = detailArray[9];
                    // The supplier text is fixed and does not depend on any detail field.
                    tvSupplier.setText("FE Credit");

                    tvServiceName.setText(Constants.LIST_SERVICES.get(service));
                    tvPhoneNumber.setText(mobile_owner);

                    tvTransactoinId.setText(transaction);
                    Context context = ivServiceLogo.getContext();
                    int id = context.getResources().getIdentifier(Util.getDrawableByService(service), "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);
                    // Only "-2" and "-45" count as processing here; "-85" falls through to failed,
                    // unlike the electricity fragment.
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
                    // The total is amount + fee - discount; for example, 150000 + 0 - 10000 gives
                    // "140,000đ". A non-numeric amount throws here and is caught below, leaving
                    // the time, fee, promotion and money source unset.
                    String total = nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ";
                    tvSumAmount.setText(total);
                    tvTime.setText(mTransactionDetail.getCreateDate());
                    // A non-zero fee also switches to the primary text color; a free fee keeps the
                    // layout's default color.
                    if (fee.equalsIgnoreCase("0")) {
                        tvFee.setText("Miễn phí");
                    } else {
                        tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");
                        tvFee.setTextColor(getResources().getColor(R.color.colorTextPrimary));
                    }
                    tvPromontion.setText(nft.format(Long.parseLong(discount)) + "đ");
                    // This writes to the same view as tvSumAmount and sets the same total as
                    // above, so the view ends with the total.
                    tvSumAmountCopy.setText(total);
                    tvNguonTien.setText(serial);
                }

            } catch (Exception ex) {

            }
        }
        return view;
    }
}
