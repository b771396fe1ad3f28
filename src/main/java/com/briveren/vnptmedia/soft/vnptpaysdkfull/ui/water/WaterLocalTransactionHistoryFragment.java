/*
 * Shows the details of one water-bill payment from a TransactionHistory that the caller puts in
 * the fragment arguments under "transactionDetail". onCreateView inflates the layout and sends
 * both back controls to the activity's back handling. It then fills the amount, time, status and
 * fee from the record's own fields. Next it splits the '#'-separated detail string into positional
 * fields for service, customer, supplier, account, funding source, billing months, promotion and
 * reference. The continue button opens ActivityHome.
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

public class WaterLocalTransactionHistoryFragment extends Fragment {
    /**
     * Formats whole amounts with grouping by thousands and no fraction digits, using the default
     * locale's symbols; for example 1500000 becomes "1,500,000" in an English locale.
     */
    private DecimalFormat numberFormat = new DecimalFormat("###,###");

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.water_local_service_transaction_history_detail_fragment, viewGroup, false);
        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            public void onClick(View view) {
                WaterLocalTransactionHistoryFragment.this.getActivity().onBackPressed();
            }
        });
        ((ImageView) rootView.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WaterLocalTransactionHistoryFragment.this.getActivity().onBackPressed();
            }
        });
        // The fragment must have arguments set before it is shown. A missing key gives a null
        // record, and then only the static wiring below runs.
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
            String format;
            String finalAmount = transactionHistory.getFinalAmount();
            // A null or empty amount both show a zero amount. Any other value is parsed as a whole
            // number of đồng, so "250000" is shown as "250,000đ".
            if (finalAmount == null) {
                format = "0đ";
            } else if (finalAmount.equalsIgnoreCase("")) {
                format = "0đ";
            } else {
                format = this.numberFormat.format(Long.parseLong(transactionHistory.getFinalAmount())) + "đ";
            }
            tvSumAmount.setText(format);
            tvTime.setText(transactionHistory.getCreateDate());

            // Status "0" gets the success label in green. "-2" and "-45" share the in-progress
            // label, and every other code gets the failure label; both of these are shown in red.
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

            String fee = transactionHistory.getFee();
            // A null, empty or "0" fee shows the free label; any other value is formatted like the
            // amount.
            if (fee == null) {
                format = "Miễn phí";
            } else if (fee.equalsIgnoreCase("") || fee.equalsIgnoreCase("0")) {
                format = "Miễn phí";
            } else {
                format = this.numberFormat.format(Long.parseLong(transactionHistory.getFee())) + "đ";
            }

            tvFee.setText(format);
            if (transactionHistory.getDetail() != null && !"".equalsIgnoreCase(transactionHistory.getDetail())) {
                // A limit of -1 keeps trailing empty fields so the indices stay fixed: "a#b##"
                // yields four elements, where the default split would yield two.
                String[] parts = transactionHistory.getDetail().split("#", -1);
                // At least ten fields are needed because index 9 is read. Field 0 is the service
                // id, 2 the account, 3 the provider code, 4 the provider name, 5 the customer, 6
                // the months, 7 the funding source and 9 the promotion. Shorter details leave
                // every detail view with its layout default.
                if (parts.length >= 10) {
                    String cid, acno, ano, pcode, pname, custname, month, promotion, statno;

                    cid = parts[0] == null ? "" : parts[0];
                    acno = parts[2] == null ? "" : parts[2];
                    pcode = parts[3] == null ? "" : parts[3];
                    pname = parts[4] == null ? "" : parts[4];
                    custname = parts[5] == null ? "" : parts[5];
                    month = parts[6] == null ? "" : parts[6];
                    promotion = parts[9];
                    ano = parts[7];
                    // The reference is taken from the last field, so its index moves with the
                    // field count rather than being fixed.
                    statno = parts[(parts.length-1)] == null ? "" : parts[(parts.length-1)];

                    // The service name is whatever Constants.LIST_SERVICES holds for the service
                    // id in field 0.
                    tvServiceName.setText(Constants.LIST_SERVICES.get(cid));
                    customerName.setText(custname);
                    tvSupplier.setText(pname);
                    tvTransactoinId.setText(statno);
                    tvAccountId.setText(acno);
                    tvNguonTien.setText(ano);

                    // Several months joined by '|' become one prefixed line each, with no newline
                    // after the last one. For example "5|6" becomes "Tháng 5" and "Tháng 6" on two
                    // lines, while a single "5" becomes "Tháng 5".
                    if (month.contains("|")) {
                        // The pipe is escaped because split takes a regular expression.
                        String[] listMonth = month.split("\\|");
                        StringBuilder tempText = new StringBuilder();
                        for(int i = 0 ;i < listMonth.length; i++){
                            tempText.append("Tháng "+ listMonth[i]);
                            if(i< (listMonth.length -1)){
                                tempText.append("\n");
                            }
                        }

                        date.setText(tempText.toString());
                    }
                    else{
                        date.setText("Tháng " + month);
                    }

                    // The promotion field is parsed and formatted the same way as the amount.
                    tvPromontion.setText(numberFormat.format(Long.parseLong(promotion)) + "đ");


                    // The provider code picks the label for the customer field: BWACO gets one
                    // label, and DOWASEN and HUEWACO share another. Any other code keeps the label
                    // from the layout.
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

        // Starts ActivityHome with a plain intent and no flags. The hosting activity is not
        // finished here.
        Button btnContinueButton = rootView.findViewById(R.id.continue_button);
        btnContinueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(WaterLocalTransactionHistoryFragment.this.getActivity(), ActivityHome.class);
                WaterLocalTransactionHistoryFragment.this.startActivity(intent);
            }
        });
        return rootView;
    }
}
