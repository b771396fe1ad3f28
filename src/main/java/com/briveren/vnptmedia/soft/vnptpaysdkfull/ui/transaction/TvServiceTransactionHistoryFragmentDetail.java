/*
 * Shows the detail of one TV-service purchase, read from the TransactionHistory in the
 * "transactionDetail" argument. Each call to onCreateView inflates a fresh layout and fills
 * amount, status, fee and promotion from the history fields. It then parses the '#'-separated
 * detail record into package fields and a logo looked up by package id. The buy button opens
 * TvServiceDetailActivity with a fixed TV item and finishes the host activity.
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.TvServiceItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv.TvServiceDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TvServiceTransactionHistoryFragmentDetail extends Fragment {
    /**
     * Groups thousands with the default locale's separator and no decimals, e.g. 120000 becomes
     * "120,000".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar bar = view.findViewById(R.id.nbTitle);
        bar.setTittle("Chi Tiết Giao Dịch");
        bar.onBackClick(new View.OnClickListener() {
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

        // A missing key yields null, which skips the whole fill-in block; a null arguments bundle
        // throws here instead.
        TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromotion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactionId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = view.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvPackageName = view.findViewById(R.id.tvPackageName);
        CustomTextView tvExpireDate = view.findViewById(R.id.tvExpireDate);
        CustomTextView tvAmountPackage = view.findViewById(R.id.tvAmountPackage);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        if (mTransactionDetail !=null)
        {
            String money = "";
            // A null or empty final amount shows "0đ" without parsing; any other value must parse
            // as a long.
            if(mTransactionDetail.getFinalAmount()!=null&&!mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))
            {
                money = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount()))+"đ";
            }
            else
            {
                money = "0đ";
            }
            tvSumAmount.setText(money);
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Status "0" is green; "-2" and "-45" share one red label and every other code gets
            // another red label.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
            else
            {
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")||mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45"))
                {
                    tvStatus.setText("Đang xử lý");
                }
                else
                {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The money source is a fixed label, whatever the transaction data says.
            tvNguonTien.setText("Ví VNPT Pay");
            String fee="";

            // A null, empty or "0" fee all show the free label; any other fee must parse as a
            // long, e.g. "3300" gives "3,300đ".
            if(mTransactionDetail.getFee()!=null&&!mTransactionDetail.getFee().equalsIgnoreCase(""))
            {
                if(mTransactionDetail.getFee().equalsIgnoreCase("0"))
                    fee = "Miễn phí" ;
                else
                {  fee =  nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ"; }
            }
            else
            {
                fee = "Miễn phí";
            }
            tvFee.setText(fee);


            // Parse failures leave the amount at 0. For example, a promotion of "0" with a
            // discount of "5000" shows "5,000đ", while a promotion of "2000" shows "2,000đ" and
            // ignores the discount.
            long promotion = 0;
            if(mTransactionDetail.getPromotionAmount()!=null&&!mTransactionDetail.getPromotionAmount().equalsIgnoreCase(""))
            {
                try
                {promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());}
                catch (Exception ex){}
            }
            // fall back to the discount amount when there is no promotion
            if(promotion==0&&(mTransactionDetail.getDiscountAmount()!=null&&!mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")))
            {
                try
                {promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());}
                catch (Exception ex){}
            }
            money= nft.format(promotion)+"đ";
            tvPromotion.setText(money);
            // One try covers the whole parse, so an exception at any step stops there and leaves
            // the remaining package fields at their layout defaults.
            if(mTransactionDetail.getDetail()!=null&&!"".equalsIgnoreCase(mTransactionDetail.getDetail()))
                try
                {
                    // detail is a '#'-separated record of the purchased package
                    String[] arrs = mTransactionDetail.getDetail().split("#",-1);
                    // Index 10 is the highest field always read, so records with fewer than 11
                    // parts leave every package field unset.
                    if(arrs.length>=11)
                    {
                        String packageId = arrs[0];

                        // Fields are read by position: 0 package id, 2 supplier, 3 name, 4 amount,
                        // 8 expiry days, 10 account.
                        String accountId = arrs[10];
                        String supplier = arrs[2];
                        String transactionId = "";
                        // The transaction id comes only from a twelfth part; with exactly 11 parts
                        // the index error is caught and the id stays empty.
                        try {
                            transactionId = arrs[11];
                        }
                        catch (Exception ex){}
                        String packageName = arrs[3];
                        String expireDate = arrs[8];
                        String amount = arrs[4];

                        tvPackageName.setText(packageName);
                        // The expiry is shown with a days suffix, and the package amount is shown
                        // as stored, without the grouping used for the totals.
                        tvExpireDate.setText(expireDate+" ngày");
                        tvTransactionId.setText(transactionId);
                        tvAmountPackage.setText(amount+"đ");
                        // The service name comes from the lookup keyed by package id; the supplier
                        // label shows the parsed supplier field.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(packageId));
                        tvAccountId.setText(accountId);
                        tvSupplier.setText(supplier);
                        Context context = ivServiceLogo.getContext();
                        // getIdentifier returns 0 when no drawable has the name built from the
                        // package id, and the same id is used for both image and background.
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(packageId), "drawable",
                                context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                    }
                }
                catch (Exception ex){}

        }
        Button btnBuyNow = view.findViewById(R.id.continue_button);
        btnBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),TvServiceDetailActivity.class);
                // The item passed on is fixed, whatever package this transaction bought.
                intent.putExtra("tvServiceItem",new TvServiceItem(R.drawable.mytv,"Truyền hình MyTV Net"));
                // NEW_TASK plus finishing the host activity means Back does not return to this
                // detail.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();

            }
        });
        return view;
    }
}
