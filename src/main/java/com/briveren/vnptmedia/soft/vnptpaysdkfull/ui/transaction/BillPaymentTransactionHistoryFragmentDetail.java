/*
 * Shows the detail screen for one bill-payment transaction. onCreateView inflates the layout and
 * wires both back controls to the activity's back press. It wires the continue button to a fresh
 * bill-payment activity. It then fills the views from the TransactionHistory stored under the
 * "transactionDetail" argument. Money values go through the shared grouping formatter and get an
 * "đ" suffix, while a '#'-separated detail string supplies the service, phone, supplier, customer,
 * price info, transaction id and logo.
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BillPaymentTransactionHistoryFragmentDetail extends Fragment {


    /**
     * Read from the arguments in onCreateView; while it is null every view keeps the text from the
     * layout.
     */
    private TransactionHistory mTransactionDetail = null;

    /**
     * The framework re-creates fragments through this no-argument constructor, so data must arrive
     * through the arguments bundle instead.
     */
    public BillPaymentTransactionHistoryFragmentDetail() {
    }

    /**
     * Groups digits in threes with the locale's separator and prints a long with no fraction, e.g.
     * 1500000 becomes "1,500,000" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.bill_payment_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar contentBar = rootView.findViewById(R.id.nbTitle);
        contentBar.setTittle("Chi Tiết Giao Dịch");
        contentBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the navigation bar arrow and the separate ivBack image call onBackPressed,
                // so they behave exactly like the system back key.
                getActivity().onBackPressed();
            }
        });
        ImageView mImgBackV2 = rootView.findViewById(R.id.ivBack);
        mImgBackV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        //get arguments
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments bundle.
        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);;
        CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvPhoneNumber = rootView.findViewById(R.id.tvPhoneNumber);
        CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        CustomTextView tvAmount = rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvPriceInfo = rootView.findViewById(R.id.tvPriceInfo);
        CustomTextView tvCustomerName = rootView.findViewById(R.id.tvCustomerName);
        Button mButtonContinue = rootView.findViewById(R.id.continue_button);
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new bill-payment screen is started and this activity is finished, so back
                // from there does not return to this history detail.
                Intent intent = new Intent(getActivity(), UIV3BillPaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });

        ImageView imgServiceLogo = rootView.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {
            // Null or empty final amount shows "0đ"; otherwise the value must be a whole-number
            // string, e.g. "250000" becomes "250,000đ".
            tvSumAmount.setText(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("") ? nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ" : "0" + "đ");
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Status "0" gets the success text in green; "-2" or "-45" gets the in-progress text
            // and anything else the failure text, both in red.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                tvStatus.setText(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ? "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows the free-of-charge text; otherwise e.g. "3300" shows
            // "3,300đ".
            tvFee.setText(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0") ? nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí");

            // The promotion amount is parsed first, and the discount amount is tried only when
            // that gives 0. A missing, empty, unparsable or zero promotion therefore falls
            // through, and if both fail the view shows "0đ".
            long promotionAmount=0;
            if(mTransactionDetail.getPromotionAmount()!=null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")){
                try{
                    promotionAmount= Long.parseLong(mTransactionDetail.getPromotionAmount());
                }catch (Exception ex){}
            }
            if(promotionAmount==0 && mTransactionDetail.getDiscountAmount()!=null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")){
                try{
                    promotionAmount= Long.parseLong(mTransactionDetail.getDiscountAmount());
                }catch (Exception ex){}
            }

            tvPromontion.setText(nft.format(promotionAmount) + "đ");

            // tvAmount is the same view as tvSumAmount, so a non-empty amount replaces the final
            // amount set above.
            if (mTransactionDetail.getAmount() != null && !mTransactionDetail.getAmount().equalsIgnoreCase(""))
                tvAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ");

            // split("#") drops trailing empty fields, so a detail ending in empty fields can fall
            // below 10 parts and leave all the detail views and the logo untouched.
            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail()) ) {
                // Any exception while reading the parts is swallowed, leaving the views that were
                // not yet set as they were.
                try{
                    String[] values = mTransactionDetail.getDetail().split("#");

                    if (values.length >= 10) {
                        String serviceCode = values[0];
                        String soDienThoai = values[1];
                        String serviceName = values[2];
                        // Parts 0, 1, 2, 4, 5, 7 and 9 are used; parts 3, 6 and 8 are not shown on
                        // this screen.
                        tvTransactoinId.setText(values[9]);
                        tvServiceName.setText(serviceName);
                        tvPhoneNumber.setText(soDienThoai);
                        tvSupplier.setText(values[4]);

                        tvCustomerName.setText(values[5]);
                        tvPriceInfo.setText(values[7]);
                        Context serviceLogoContext = imgServiceLogo.getContext();
                        // Util.getDrawableByService maps the service code to a drawable name, and
                        // getIdentifier looks it up in the app package, returning 0 when no such
                        // drawable exists. The same id is used as both the image and the
                        // background.
                        int id = serviceLogoContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", serviceLogoContext.getPackageName());
                        imgServiceLogo.setImageResource(id);
                        imgServiceLogo.setBackgroundResource(id);
                    }
                }catch (Exception ex){}
            }

        }

        return rootView;
    }


}
