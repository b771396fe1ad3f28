/*
 * Builds a read-only detail screen for one MyTV QR payment from a TransactionHistory record passed
 * in the fragment arguments. The record's amount, fee and discount strings are parsed and
 * formatted as đong, and its status code is mapped to a coloured status label. Its '#'-separated
 * detail string is then split by position into service, supplier, customer, province, package,
 * month, TV package and transaction code. The back controls return through the host activity, and
 * the continue button jumps to the home screen and closes the host.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class QrCodeMyTvTransactionHistoryFragment extends Fragment {

    /**
     * Shared by the amount, fee and discount views; it prints no decimals and groups thousands
     * with the locale's separator, so 150000 shows as 150,000 in a comma-grouping locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code_mytv_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar uiv3NavigationBar = view.findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        // The navigation bar's back control and the ivBack image both hand off to the host
        // activity's back handling, so leaving behaves like the system back key.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        ImageView imageView = view.findViewById(R.id.ivBack);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The record comes from the arguments under the key "transactionDetail", so the arguments
        // bundle must be set before the view is built; if the key is missing, the record is null
        // and every view keeps its layout default.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount, tvCode, tvTime, tvStatus, tvNguonTien, tvTransactoinId, tvMonth, tvSupplier, tvFee, tvPromontion
                , tvServiceName, tvProvince, tvPack, tvPackName;
        ImageView ivServiceLogo;
        tvSumAmount = view.findViewById(R.id.tvSumAmount);
        tvServiceName = view.findViewById(R.id.tvServiceName);
        tvTime = view.findViewById(R.id.tvTime);
        tvStatus = view.findViewById(R.id.tvStatus);
        tvFee = view.findViewById(R.id.tvFee);
        tvNguonTien = view.findViewById(R.id.tvNguonTien);
        tvPromontion = view.findViewById(R.id.tvPromontion);
        tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        tvSupplier = view.findViewById(R.id.tvSupplier);
        tvCode = view.findViewById(R.id.tvCustomerCode);
        ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        tvProvince = view.findViewById(R.id.tvProvince);
        tvPack = view.findViewById(R.id.tvPack);
        tvMonth = view.findViewById(R.id.tvMonth);
        tvPackName = view.findViewById(R.id.tvPackName);
        if (transactionDetail != null) {
            // A null or empty final amount shows "0đ"; any other value is parsed as a whole
            // number, so "250000" becomes "250,000đ".
            tvSumAmount.setText((transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("") ? amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ" : "0đ"));
            tvTime.setText(transactionDetail.getCreateDate());
            // Status "0" gets the success text in green, "-2" or "-45" get the in-progress text in
            // red, and every other value gets the failure text in red.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")){
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")){
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");

            // A null, empty or "0" fee shows the free-of-charge text; otherwise "1100" shows as
            // "1,100đ".
            tvFee.setText((transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0") ? amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ" : "Miễn phí"));
            // The promotion amount wins, and the discount amount is read only when the promotion
            // is missing, unparsable or zero. For example, promotion "abc" with discount "5000"
            // shows "5,000đ", and with both missing the view shows "0đ".
            long discount = 0;
            if (transactionDetail.getPromotionAmount() != null && !transactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    discount =  Long.parseLong(transactionDetail.getPromotionAmount());
                } catch (Exception e) {
                    discount = 0;
                }
            }
            if (discount == 0 && transactionDetail.getDiscountAmount() != null && !transactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                try {
                    discount =  Long.parseLong(transactionDetail.getDiscountAmount());
                } catch (Exception e) {
                    discount = 0;
                }
            }
            tvPromontion.setText(amountFormat.format(discount) + "đ");
            if (transactionDetail.getDetail() != null && ! "".equalsIgnoreCase(transactionDetail.getDetail())){
                // detail is a '#'-separated list of fields
                String detail[] = transactionDetail.getDetail().split("#", -1);
                // With fewer than nine fields no detail view is filled in; positions 6 and 8 are
                // never read.
                if (detail != null && detail.length >= 9){
                    String serviceType = detail[0] == null ? "" :  detail[0];
                    String supplierCode = detail[1] == null ? "" :  detail[1];
                    String customerCode = detail[2] == null ? "" :  detail[2];
                    String province = detail[3] == null ? "" : detail[3];
                    String package_ = detail[4] == null ? "" : detail[4];
                    String month = detail[5] == null ? "" : detail[5];
                    String packageTV = detail[7] == null ? "" : detail[7];
                    String transactionCode = "";
                    // The transaction code is an optional tenth field, so a nine-field detail
                    // leaves it blank.
                    if (detail.length >= 10){
                        transactionCode = detail[9] == null ? "" : detail[9];
                    }

                    // The first field is the key into the shared service-name map.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceType));
                    tvSupplier.setText(supplierCode);
                    tvTransactoinId.setText(transactionCode);
                    tvCode.setText(customerCode);
                    tvProvince.setText(province);
                    tvPack.setText(package_);
                    tvPackName.setText(packageTV);
                    tvMonth.setText(month);
                }
            }
        }

        // Continue starts ActivityHome with NEW_TASK and CLEAR_TOP, which removes the activities
        // above an existing home instance, and then finishes the current host activity.
        Button btnContinue = view.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
        return view;
    }
}
