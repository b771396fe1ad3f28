/*
 * Shows the details of one water-bill payment, like the local variant, but with a different
 * detail-string layout. The funding source is always the wallet label. The promotion comes from
 * the record's promotionAmount, falling back to discountAmount. The '#'-separated detail needs
 * only seven fields, and the reference comes from index 3, or from index 7 when index 3 is empty.
 * Back controls return through the activity, and the continue button opens ActivityHome.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class WaterTransactionHistoryFragment extends Fragment {
    /**
     * Formats whole amounts with thousands grouping and no fraction digits, using the default
     * locale's symbols.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.water_service_transaction_history_detail_fragment, viewGroup, false);
        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            public void onClick(View view) {
                WaterTransactionHistoryFragment.this.getActivity().onBackPressed();
            }
        });
        ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WaterTransactionHistoryFragment.this.getActivity().onBackPressed();
            }
        });
        // Arguments must be set; a missing key gives a null record, and only the static wiring
        // below runs.
        TransactionHistory transactionHistory = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        CustomTextView tvAccountId = rootView.findViewById(R.id.tvAccountId);
        CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        CustomTextView customerName = rootView.findViewById(R.id.customerName);
        CustomTextView date = rootView.findViewById(R.id.date);
        ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
        CustomTextView customerTitle = rootView.findViewById(R.id.customerTitle);
        if (transactionHistory != null) {
            String finalAmount = transactionHistory.getFinalAmount();
            // Both branches below overwrite this initial value; a null or empty amount shows zero.
            String format = "0đ";
            if (finalAmount == null || transactionHistory.getFinalAmount().equalsIgnoreCase("")) {
                format = "0đ";
            } else {
                format = this.numberFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(format);
            tvTime.setText(transactionHistory.getCreateDate());
            // Status "0" gets the success label in green. "-2" and "-45" share the in-progress
            // label in red, and all other codes get the failure label in red.
            if (transactionHistory.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionHistory.getTransactionStatus().equalsIgnoreCase("-2") || transactionHistory.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // The funding source is a fixed label here and is not read from the detail string.
            tvNguonTien.setText( "Ví VNPT Pay");
            // A null, empty or "0" fee shows the free label; otherwise the fee is parsed and
            // formatted as whole đồng.
            tvFee.setText((transactionHistory.getFee() == null || transactionHistory.getFee().equalsIgnoreCase("") || transactionHistory.getFee().equalsIgnoreCase("0")) ? "Miễn phí" : this.numberFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ");

            // A promotionAmount that cannot be parsed leaves zero in place. Any zero result,
            // whether missing, empty, unparsable or really "0", falls back to discountAmount. For
            // example, promotionAmount "0" with discountAmount "5000" shows "5,000đ", and if both
            // are absent the field shows "0đ".
            long promotion = 0;
            if (transactionHistory.getPromotionAmount() != null && !transactionHistory.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(transactionHistory.getPromotionAmount());
                } catch (Exception e) {
                }
            }
            if (promotion == 0) {
                if (transactionHistory.getDiscountAmount() != null && !transactionHistory.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(transactionHistory.getDiscountAmount());
                    } catch (Exception e2) {
                    }
                }
            }
            tvPromontion.setText(this.numberFormat.format(promotion) + "đ");
            if (!(transactionHistory.getDetail() == null || "".equalsIgnoreCase(transactionHistory.getDetail()))) {
                String cid, acno, pcode, pname, custname, month, statno;

                // A limit of -1 keeps trailing empty fields, so positional indices stay fixed even
                // when the last values are blank.
                String[] parts = transactionHistory.getDetail().split("#", -1);
                // Seven fields cover indices 0 to 6: service id, account, provider code,
                // reference, provider name, customer and months. Index 7 is only read as the
                // reference fallback. Shorter details leave the detail views with their layout
                // defaults.
                if (parts.length >= 7) {
                    cid = parts[0] == null ? "" : parts[0];
                    acno = parts[1] == null ? "" : parts[1];
                    pcode = parts[2] == null ? "" : parts[2];
                    pname = parts[4] == null ? "" : parts[4];
                    custname = parts[5] == null ? "" : parts[5];
                    month = parts[6] == null ? "" : parts[6];
                    // Use the fourth field, or the eighth one when the fourth is empty
                    try {
                        // With exactly seven fields and an empty index 3, reading index 7 throws
                        // out of bounds. The catch below then turns that into an empty reference.
                        // For example "W#A1#P##Name#Cust#5#R9" yields "R9".
                        if ((parts[3] != null) && !"".equalsIgnoreCase(parts[3])) {
                            statno = parts[3] != null ? parts[3] : "";
                        }else{
                            statno = parts[7] != null ? parts[7] : "";
                        }
                    } catch (Exception e) {
                        statno = "";
                    }
                    // The service name is whatever Constants.LIST_SERVICES holds for the service
                    // id in field 0.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(cid));
                    customerName.setText(custname);
                    tvSupplier.setText(pname);
                    tvTransactoinId.setText(statno);
                    tvAccountId.setText(acno);
                    // Months joined by '|' become one prefixed line each; for example "5|6"
                    // becomes "Tháng 5" and "Tháng 6" on separate lines, with no trailing newline.
                    if (month.contains("|")) {
                        String[] listMonth = month.split("\\|");
                        StringBuilder tempText = new StringBuilder();
                        for (int i = 0; i < listMonth.length; i++) {
                            tempText.append("Tháng " + listMonth[i]);
                            if (i < (listMonth.length - 1)) {
                                tempText.append("\n");
                            }
                        }
                        date.setText(tempText.toString());
                    } else {
                        date.setText("Tháng " + month);
                    }
                    // BWACO gets one label for the customer field, and DOWASEN and HUEWACO share
                    // another. Any other provider code keeps the layout's label.
                    if (!TextUtils.isEmpty(pcode)) {
                        String title = "";
                        switch (pcode) {
                            case "BWACO":
                                title = "Số danh bộ";
                                break;
                            case "DOWASEN":
                            case "HUEWACO":
                                title = "Mã khách hàng";
                                break;
                        }

                        if (!TextUtils.isEmpty(title)) {
                            customerTitle.setText(title);
                        }
                    }
                }
            }
        }
        // Starts ActivityHome with a plain intent and no flags; the hosting activity is left
        // running.
        Button btnContinueButton = rootView.findViewById(R.id.continue_button);
        btnContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WaterTransactionHistoryFragment.this.getActivity(), ActivityHome.class);
                WaterTransactionHistoryFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }
}
