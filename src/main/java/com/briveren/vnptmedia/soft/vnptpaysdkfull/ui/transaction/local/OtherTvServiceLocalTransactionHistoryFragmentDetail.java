/*
 * Shows the details of one TV-service transaction passed in the arguments under
 * "transactionDetail". The total, time, status, fee and discount come straight from
 * TransactionHistory getters. The supplier, phone number, funding account and transaction id come
 * from the '#'-separated detail string, whose supplier field also picks the logo drawable by name.
 * The screen offers no action besides going back.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class OtherTvServiceLocalTransactionHistoryFragmentDetail extends Fragment {
    private TransactionHistory mTransactionDetail = null;
    private DecimalFormat nft = new DecimalFormat("###,###");

    public OtherTvServiceLocalTransactionHistoryFragmentDetail() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Both this image and the navigation bar's back action call the activity's back handling,
        // so either closes the screen the same way.
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Unlike the detail parsing below, this is outside any try, so the fragment must be
        // created with arguments holding a TransactionHistory.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        final CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        final CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        final CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        final CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        final CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        final CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        final CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        final CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        final CustomTextView tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber);
        final CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        final CustomTextView tvTotalPrice = rootView.findViewById(R.id.tvSumAmount);
        final ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {
            // Only a null or empty final amount falls back to 0đ; any other text must parse as a
            // long, since no exception is caught at this point.
            if(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            else
                tvSumAmount.setText("0đ");

            tvTime.setText(mTransactionDetail.getCreateDate());

            //status
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // A fee that is null, empty or exactly "0" shows the free label; "2000" shows 2,000đ.
            if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }
            // With no discount the promotion label keeps the text from the layout.
            if(mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                tvPromontion.setText(nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");

            if(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))
                tvTotalPrice.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            //detail
            if(mTransactionDetail.getDetail()!= null && !"".equalsIgnoreCase(mTransactionDetail.getDetail()))
            {
                try
                {
                    // The -1 limit keeps trailing empty fields so the count is exact; nine fields
                    // are required though only indices 0, 1, 4 and 8 are read.
                    String []detailArray = mTransactionDetail.getDetail().split("#", -1);
                    if(detailArray.length >= 9)
                    {
                       String supplierName = detailArray[0];
                        String phoneNumber = detailArray[1];
                        String accountNumber = detailArray[4];
                        String transId = detailArray[8];

                        tvNguonTien.setText(accountNumber);
                        tvTransactoinId.setText(transId);

                        // The same lookup by supplier fills both the service name and the supplier
                        // label.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(supplierName));
                        tvPhoneNumber.setText(phoneNumber);
                        tvSupplier.setText(Constants.LIST_SERVICES.get(supplierName));

                        Context c = ivServiceLogo.getContext();
                        // Resources.getIdentifier returns 0 when no drawable in this package has
                        // the name built from the supplier field, so that name must match a
                        // drawable for a logo to show.
                        int id = c.getResources().getIdentifier(Util.getDrawableByService(supplierName), "drawable", c.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                }
                catch(Exception e)
                {

                }
            }
        }
        return rootView;
    }
}
