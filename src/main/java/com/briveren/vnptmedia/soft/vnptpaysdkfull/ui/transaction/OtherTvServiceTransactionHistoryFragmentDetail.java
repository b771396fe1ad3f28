/*
 * Shows the detail screen for one transaction passed in the fragment arguments under
 * "transactionDetail". onCreateView inflates the layout, wires both back controls to the
 * activity's back press, then fills amount, status, fee, promotion and the '#'-separated detail
 * fields from that TransactionHistory. Amounts arrive as strings, are parsed as long and are shown
 * with digit grouping and a "đ" suffix. When the argument is null, only the layout's own texts
 * remain.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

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

public class OtherTvServiceTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Read again from the arguments on every onCreateView call, and null when no
     * "transactionDetail" entry was stored.
     */
    private TransactionHistory mTransactionDetail = null;

    /**
     * Groups digits in threes with the default locale's separator and keeps no decimals; 1500000
     * formats as 1,500,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.onBackClick(v -> getActivity().onBackPressed());

        ImageView back = view.findViewById(R.id.ivBack);
        back.setOnClickListener(v -> getActivity().onBackPressed());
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
        // Looks up the same id as tvSumAmount, so both variables refer to one view and the later
        // write repeats the same text.
        CustomTextView tvSumAmountTotal = view.findViewById(R.id.tvSumAmount);
        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);

        if (mTransactionDetail != null) {

            // This default stays when finalAmount is null or empty; otherwise the parsed value
            // replaces it, e.g. "250000" becomes "250,000đ".
            String sumAmount = "0đ";
            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                sumAmount = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
            }

            tvSumAmount.setText(sumAmount);
            tvTime.setText(mTransactionDetail.getCreateDate());
            // Status "0" maps to "Thành công" in green; "-2" and "-45" map to "Đang xử lý", and
            // any other code maps to "Thất bại", both in red. equalsIgnoreCase is called on the
            // status itself, so it must be non-null.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2")
                    || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            tvNguonTien.setText("Ví VNPT Pay");
            // A null, empty or "0" fee shows "Miễn phí". Any other value is parsed, e.g. "1100"
            // shows "1,100đ".
            if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0")) {
                tvFee.setText(nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ");
            } else {
                tvFee.setText("Miễn phí");
            }
            // The promotion wins when it parses to a non-zero value; an empty, unparsable or zero
            // promotion falls back to discountAmount. Example: promotion "" and discount "5000"
            // shows "5,000đ"; if both fail, the field shows "0đ".
            long promotionAmount = 0;
            if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotionAmount = Long.parseLong(mTransactionDetail.getPromotionAmount());
                } catch (Exception e) {
                    promotionAmount = 0;
                }
            }
            if (promotionAmount == 0) {
                if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotionAmount = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception e) {
                        promotionAmount = 0;
                    }
                }
            }
            tvPromontion.setText(nft.format(promotionAmount) + "đ");

            if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                tvSumAmountTotal.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            }

            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // Any exception from the split, map lookup or drawable lookup is swallowed, so the
                // views already set keep their text.
                try {

                    // '#'-separated fields; a fifth field, when present, overrides the transaction id
                    String[] details = mTransactionDetail.getDetail().split("#", -1);
                    // With fewer than four fields, every detail view is left untouched. The -1
                    // limit keeps trailing empties, so "S#P#X#T#" yields five fields, and the
                    // empty fifth one replaces T as the shown id.
                    if (details.length >= 4) {
                        String serviceCode = details[0];
                        String phonenumber = details[1];
                        String supplierTransId = details[2];
                        String transactionId = details[3];
                        tvTransactoinId.setText(transactionId);
                        // The service code keys Constants.LIST_SERVICES for both the service name
                        // and the supplier rows, so both show the same text.
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                        tvPhoneNumber.setText(phonenumber);
                        tvSupplier.setText(Constants.LIST_SERVICES.get(serviceCode));

                        Context context = ivServiceLogo.getContext();
                        // Resolves a drawable by the name Util.getDrawableByService returns;
                        // getIdentifier gives 0 when no such drawable exists. The same id is used
                        // for both the image and the background.
                        int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);

                        if (details.length >= 5) {
                            tvTransactoinId.setText(details[4]);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }

        // The view is returned even when the transaction is missing, and then shows the layout's
        // placeholder texts.
        return view;
    }

}
