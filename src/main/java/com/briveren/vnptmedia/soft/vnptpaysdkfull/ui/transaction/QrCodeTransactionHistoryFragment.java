/*
 * Builds a read-only detail screen for one QR bill payment from a TransactionHistory record passed
 * in the fragment arguments. Amount, fee, discount and status are shown the same way as on the
 * MyTV detail screen. The '#'-separated detail string is read by position, and its provider code
 * (field 8) and QR service type (field 9) choose the row labels and decide which bill, note and
 * alternate rows stay visible. The alternate row layout is hidden first and is only shown for one
 * provider and service-type pair.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class QrCodeTransactionHistoryFragment extends Fragment {

    /**
     * It prints no decimals and groups thousands by locale, so 150000 shows as 150,000 in a
     * comma-grouping locale.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * The row layouts are kept as fields so the provider branch inside onCreateView can hide or
     * show them after they are looked up.
     */
    private View llthirdLabel;
    private View qrTypeFourLayout;
    private CustomTextView tvQrDateBill, tvQrDesc;
    private View llNote;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_code_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar uiv3NavigationBar = view.findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
        // Both back controls hand off to the host activity's back handling.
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
        // The arguments bundle must be set before the view is built; if the key is absent, the
        // record is null and the layout defaults stay in place.
        TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        CustomTextView tvSumAmount, tvTime, tvStatus, tvNguonTien, tvTransactoinId, date, tvSupplier, tvFee, tvPromontion
                , tvServiceName, tvQrPlace, tvQrPlaceCode, billNumber, tvNote;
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
        date = view.findViewById(R.id.date);
        ivServiceLogo = view.findViewById(R.id.ivServiceLogo);
        tvQrPlace = view.findViewById(R.id.tvQrPlace);
        tvQrPlaceCode = view.findViewById(R.id.tvQrPlaceCode);
        billNumber = view.findViewById(R.id.billNumber);
        tvNote = view.findViewById(R.id.tvNote);
        CustomTextView firstLabel = view.findViewById(R.id.firstTextviewLabel);
        CustomTextView secondLabel = view.findViewById(R.id.secondTextviewLabel);
        CustomTextView thirdLabel = view.findViewById(R.id.thirdTextviewLabel);
        CustomTextView fourLabel = view.findViewById(R.id.fourTextviewLabel);
        final LinearLayout billLayout = view.findViewById(R.id.billLayout);
        qrTypeFourLayout = view.findViewById(R.id.qrTypeFourLayout);
        tvQrDateBill = view.findViewById(R.id.tvQrDateBill);
        tvQrDesc = view.findViewById(R.id.tvQrDesc);
        llNote = view.findViewById(R.id.llNote);
        llthirdLabel = view.findViewById(R.id.llthirdLabel);
        // The alternate layout starts hidden, so it only appears when the provider 6205 with
        // service type "01" branch turns it on.
        qrTypeFourLayout.setVisibility(View.GONE);
        if (transactionDetail != null) {
            // A null or empty amount shows "0đ"; otherwise "250000" becomes "250,000đ".
            tvSumAmount.setText((transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("") ? amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ" : "0đ"));
            tvTime.setText(transactionDetail.getCreateDate());
            // "0" maps to the green success text, "-2" and "-45" to the red in-progress text, and
            // anything else to the red failure text.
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

            // A null, empty or "0" fee shows the free text instead of an amount.
            tvFee.setText((transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0") ? amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ" : "Miễn phí"));
            // The promotion amount takes priority; the discount amount is used only when the
            // promotion is missing, unparsable or zero, e.g. promotion "0" and discount "3000"
            // gives "3,000đ".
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
                // At least ten fields are needed; with fewer, none of the detail views or label
                // changes are applied. Fields 1 and 10 are not read.
                if (detail != null && detail.length >= 10){
                    String serviceType = detail[0] == null ? "" :  detail[0];
                    String supplierCode = detail[2] == null ? "" :  detail[2];
                    String customerCode = detail[3] == null ? "" :  detail[3];
                    String qrPlace = detail[4] == null ? "" : detail[4];
                    String qrPlaceCode = detail[5] == null ? "" : detail[5];
                    String qrBillNumber = detail[6] == null ? "" : detail[6];
                    String qrBillNotes = detail[7] == null ? "" : detail[7];
                    String qrProvider = detail[8] == null ? "" : detail[8];
                    String qrServiceType = detail[9] == null ? "" : detail[9];
                    String invoiceId = "";
                    // A twelfth field supplies the invoice id; a detail of ten or eleven fields
                    // falls back to the customer code in field 3 for the transaction-id row.
                    if (detail.length >= 12){
                        invoiceId = detail[11] == null ? "" : detail[11];
                    } else {
                        invoiceId = customerCode;
                    }

                    // Provider 6206 relabels the first three rows. Service type "12" also relabels
                    // the fourth row, and service type "11" hides the bill row.
                    if(qrProvider.equals("6206")){
                        firstLabel.setText(getResources().getString(R.string.text_supplier1));
                        secondLabel.setText(getResources().getString(R.string.text_service));
                        thirdLabel.setText(getResources().getString(R.string.text_customer_id));
                        if (qrServiceType.equals("12")){
                            fourLabel.setText(getResources().getString(R.string.text_water_date));
                        } else if (qrServiceType.equals("11")){
                            billLayout.setVisibility(View.GONE);
                        }

                    }else if(qrProvider != null && (qrProvider == null || qrProvider.equalsIgnoreCase("6205") || qrProvider.equalsIgnoreCase("6206"))){

                        // For service type "01" the note and third rows are replaced by the
                        // alternate layout, which shows field 5 and field 7.
                        if(qrProvider.equalsIgnoreCase("6205") && qrServiceType.equalsIgnoreCase("01")){
                            tvNote.setVisibility(View.GONE);
                            llthirdLabel.setVisibility(View.GONE);
                            llNote.setVisibility(View.GONE);
                            qrTypeFourLayout.setVisibility(View.VISIBLE);
                            tvQrDateBill.setText(qrPlaceCode);
                            tvQrDesc.setText(qrBillNotes);
                        }

                    } else {
                        // Providers other than 6205 and 6206 hide the bill row only for service
                        // type "11".
                        if(qrServiceType.equals("11")){
                            billLayout.setVisibility(View.GONE);
                        }
                    }

                    // This shared assignment runs after the provider branches for every detail of
                    // ten or more fields.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceType));
                    tvSupplier.setText(supplierCode);
                    tvTransactoinId.setText(invoiceId);
                    tvQrPlace.setText(qrPlace);
                    tvQrPlaceCode.setText(qrPlaceCode);
                    // An empty bill number hides the bill row whatever the provider branch did, so
                    // that row only stays visible when both the branch and this check allow it.
                    if(! TextUtils.isEmpty(qrBillNumber)){
                        billNumber.setText(qrBillNumber);
                    }else{
                        billLayout.setVisibility(View.GONE);
                    }

                    // The note text is always set, even when the 6205 or "01" branch has hidden
                    // its views.
                    tvNote.setText(qrBillNotes);
                }
            }
        }

        Button btnContinue = view.findViewById(R.id.continue_button);
        // Continue opens ActivityHome with NEW_TASK and CLEAR_TOP, which clears the activities
        // above an existing home instance, and then finishes the host activity.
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
