/*
 * Shows the details of one transaction passed in the fragment arguments under "transactionDetail".
 * onCreateView inflates the layout and wires both back controls to the activity's back action. It
 * then copies the amount, date, status, fee, promotion and the '#'-separated detail fields of that
 * one serialized TransactionHistory into text views. Money is formatted with the shared grouping
 * pattern and a trailing "đ". Nothing is fetched, and the missing amount, fee and promotion fall
 * back to fixed text.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FinanceServiceTransactionHistoryFragmentDetail extends Fragment {
    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups thousands with the default locale's separator and keeps no decimals, so 1500000
     * becomes 1,500,000 before "đ" is appended.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View mView = inflater.inflate(R.layout.other_tv_service_transaction_history_detail_fragment, container, false);
            UIV3NavigationBar nbTitle = mView.findViewById(R.id.nbTitle);
            nbTitle.setTittle("Chi Tiết Giao Dịch");
            nbTitle.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            ImageView back = mView.findViewById(R.id.ivBack);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // getArguments() must be non-null here, and the stored value must be a
            // TransactionHistory or the cast throws. A missing key gives null, which skips every
            // field below and leaves the layout's own text.
            mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            // Each lookup is cast to CustomTextView, so the layout must use that class for these
            // ids or the cast throws while the view is built.
            AppCompatTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            AppCompatTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
            AppCompatTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
            AppCompatTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
            AppCompatTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
            AppCompatTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
            AppCompatTextView tvPromontion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
            AppCompatTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
            AppCompatTextView tvPhoneNumber = (CustomTextView) mView.findViewById(R.id.tvPhoneNumber);
            AppCompatTextView tvSupplier = (CustomTextView) mView.findViewById(R.id.tvSupplier);
            AppCompatTextView tvAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);

            if(mTransactionDetail != null) {

                // Used when the final amount is null or empty. A present but non-numeric value is
                // parsed outside any try, so parseLong throws and the screen is not built.
                String sumDiscountAmount = "0đ";
                if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("")) {
                    sumDiscountAmount = nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ";
                }
                tvSumAmount.setText(sumDiscountAmount);
                tvTime.setText(mTransactionDetail.getCreateDate());
                // The status string must be non-null. "0" gives the green success text, "-2" and
                // "-45" are the only codes shown as in progress, and every other code, unknown
                // ones included, falls into the red failure text.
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
                tvNguonTien.setText("Ví VNPT Pay");
                String fee = "Miễn phí";
                // Null, empty and "0" fees all keep the free label, while "5000" becomes "5,000đ".
                // This parse is not wrapped in a try, so a non-numeric fee throws.
                if (mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0"))
                    fee = nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ";
                tvFee.setText(fee);
                // A parse failure is swallowed and leaves promotion at 0, which then triggers the
                // discount fallback below. For example, promotion "abc" with discount "2000" shows
                // "2,000đ".
                long promotion = 0l;
                try {
                    if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase(""))
                        promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                } catch (Exception ex) {
                }
                // Fall back to the discount amount when there is no promotion
                if (promotion == 0) {
                    try {
                        if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                            promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception ex) {
                    }
                }
                // Always written, so with neither value usable the row shows zero followed by "đ".
                tvPromontion.setText(nft.format(promotion) + "đ");
                if (mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))
                    tvAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
                if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                    try {
                        // Fields separated by '#': service id, phone number, supplier, ..., transaction id
                        String detail[] = mTransactionDetail.getDetail().split("#", -1);
                        // The -1 limit keeps trailing empty parts, so "a#b#c#d#" yields five parts
                        // and an empty transaction id, while "a#b#c#d" yields four and the id view
                        // is left alone. With fewer than four parts, service, phone, supplier and
                        // logo keep their layout values.
                        if (detail.length >= 4) {
                            String service_id = detail[0];
                            String phoneNumber = detail[1];
                            String supplier = detail[2];
                            tvServiceName.setText(Constants.LIST_SERVICES.get(service_id));
                            tvPhoneNumber.setText(phoneNumber);
                            tvSupplier.setText(supplier);
                            Context context = ivServiceLogo.getContext();
                            // getIdentifier returns 0 when no drawable has the name Util gives for
                            // this service. Any exception in this block is swallowed by the catch
                            // below, so views after the failing line keep their layout text.
                            int id = context.getResources().getIdentifier(Util.getDrawableByService(service_id), "drawable", context.getPackageName());
                            ivServiceLogo.setImageResource(id);
                            ivServiceLogo.setBackgroundResource(id);
                            if(detail.length >= 5) {
                                tvTransactionId.setText(detail[4]);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return mView;
        }
}
