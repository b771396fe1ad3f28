/*
 * Renders the detail screen for one TV-service transaction from a TransactionHistory passed under
 * the "transactionDetail" argument. Summary amount, fee, discount and status come from the
 * record's own getters. Package, account, expiry, source and logo come from fixed positions in its
 * '#'-joined detail string. The continue button always opens the TV service screen for a fixed
 * item, whatever service the record holds.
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

public class TvServiceLocalTransactionHistoryFragmentDetail extends Fragment {

    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the top-up screen, this one inflates the view on every call, so arguments are
        // read and the record is bound again each time.
        View view = inflater.inflate(R.layout.tv_service_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = view.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Arguments are read without a guard, so the fragment must be created with a bundle; a
        // null value under the key only skips the binding block.
        TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = view.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = view.findViewById(R.id.tvTime);
        CustomTextView tvStatus = view.findViewById(R.id.tvStatus);
        CustomTextView tvFee = view.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = view.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = view.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = view.findViewById(R.id.tvSupplier);
        CustomTextView tvPackageName = view.findViewById(R.id.tvPackageName);
        CustomTextView tvExpireDate = view.findViewById(R.id.tvExpireDate);
        CustomTextView tvAmountPackage = view.findViewById(R.id.tvAmountPackage);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        if(mTransactionDetail!=null){
            // Final amount must be null, empty or a whole number. Empty gives "0đ" and "250000"
            // gives 250,000đ, and this parse sits outside any try.
            tvSumAmount.setText((mTransactionDetail.getFinalAmount()==null || mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))?"0đ":
                    nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Uses the same status mapping as the top-up screen: "0" is green success, "-2" or
            // "-45" is red in-progress, and anything else is red failure.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")){
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // The source label is cleared first, so it stays blank when the detail record lacks
            // field 13.
            tvNguonTien.setText("");
            // A null, empty or "0" fee shows the "Miễn phí" label instead of an amount; any other
            // value must parse as a long.
            tvFee.setText(mTransactionDetail.getFee()==null||mTransactionDetail .getFee().equalsIgnoreCase("")||mTransactionDetail .getFee().equalsIgnoreCase("0")?"Miễn phí":
                    (nft.format(Long.parseLong(mTransactionDetail .getFee())) + "đ"));
            // The discount label is written only when a value exists; otherwise it keeps its
            // layout default.
            if(mTransactionDetail.getDiscountAmount()!=null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                tvPromontion.setText(nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");
            }
            if(mTransactionDetail.getDetail()!=null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())){
                try{
                    // Detail is a '#'-separated list of transaction fields
                    String[] detail = mTransactionDetail.getDetail().split("#", -1);
                    // Field order: 0 service id, 1 account id, 2 account name, 3 package, 4
                    // amount, 8 expiry days, 13 source name, 17 trans id. A record with fewer
                    // than 9 fields is not read, and the views keep their layout defaults.
                    if(detail.length>=9) {
                        String serviceId = detail[0];
                        String accountId = detail[1];
                        String accountName = detail[2];
                        String transId = "";
                        // Fields 13 and 17 are read in their own try. With 9 to 13 fields neither
                        // is set, and with 14 to 17 the source is set but the id stays empty.
                        try{
                            String balanceSourceName = detail[13];
                            tvNguonTien.setText(balanceSourceName);
                            transId = detail[17];
                        }catch (Exception ex){}
                        String packageName = detail[3];
                        String expireDays = detail[8];
                        String amount = detail[4];

                        tvPackageName.setText(packageName);
                        tvExpireDate.setText(expireDays + " ngày");
                        tvTransactoinId.setText(transId);
                        // The package amount is shown raw, without the thousands grouping used for
                        // the other amounts, e.g. "100000đ".
                        tvAmountPackage.setText(amount+"đ");
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                        tvAccountId.setText(accountId);
                        // The supplier label reuses the service-name lookup, keyed by the same
                        // service id.
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceId));

                        Context ivServiceLogoContext = ivServiceLogo.getContext();
                        // The drawable name from Util is resolved at runtime; getIdentifier
                        // returns 0 when no drawable has that name.
                        int logoIndex = ivServiceLogoContext.getResources().getIdentifier(Util.getDrawableByService(serviceId), "drawable", ivServiceLogoContext.getPackageName());
                        ivServiceLogo.setImageResource(logoIndex);
                        ivServiceLogo.setBackgroundResource(logoIndex);
                    }

                }catch (Exception ex){

                }

            }
        }
        Button mContinueButton = view.findViewById(R.id.continue_button);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new TvServiceItem from a fixed drawable and title rather than from the
                // record, then starts the screen in a new task and finishes the host activity.
                Intent intent = new Intent(getActivity(), TvServiceDetailActivity.class);
                intent.putExtra("tvServiceItem", new TvServiceItem(R.drawable.mytv, "Truyền hình MyTV Net"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return view;
    }
}
