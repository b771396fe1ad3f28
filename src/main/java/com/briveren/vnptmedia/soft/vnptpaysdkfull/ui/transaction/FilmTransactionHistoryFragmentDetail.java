/*
 * Shows the detail of a cinema ticket purchase paid from the wallet, read from the
 * "transactionDetail" argument. Amounts, status and fee are formatted with the same rules as the
 * cash screens. The promotion line falls back from the promotion amount to the discount amount.
 * The ticket fields, transaction id, service name and logo are taken by position from a
 * '#'-separated detail string. The view is inflated again on every onCreateView call.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FilmTransactionHistoryFragmentDetail extends Fragment {


    private TransactionHistory mTransactionDetail = null;

    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {


        View mView = inflater.inflate(R.layout.film_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar mNavigationBar = mView.findViewById(R.id.nbTitle);
        mNavigationBar.setTittle("Chi Ti\u1EBFt Giao D\u1ECbch");
        mNavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        ImageView ivBack = mView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        // The arguments must carry a TransactionHistory under "transactionDetail"; this read is
        // not wrapped in a try.
        mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        AppCompatTextView tvSumAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        AppCompatTextView tvServiceName = (CustomTextView) mView.findViewById(R.id.tvServiceName);
        AppCompatTextView tvTime = (CustomTextView) mView.findViewById(R.id.tvTime);
        AppCompatTextView tvStatus = (CustomTextView) mView.findViewById(R.id.tvStatus);
        AppCompatTextView tvFee = (CustomTextView) mView.findViewById(R.id.tvFee);
        AppCompatTextView tvNguonTien = (CustomTextView) mView.findViewById(R.id.tvNguonTien);
        AppCompatTextView tvPromotion = (CustomTextView) mView.findViewById(R.id.tvPromontion);
        AppCompatTextView tvTransactionId = (CustomTextView) mView.findViewById(R.id.tvTransactoinId);
        // This looks up the same id as tvSumAmount, so when an amount is present it replaces the
        // final amount written just below.
        AppCompatTextView tvAmount = (CustomTextView) mView.findViewById(R.id.tvSumAmount);
        TextView tvTicketCode = mView.findViewById(R.id.tvTicketCode);
        TextView tvFilmName = mView.findViewById(R.id.tvFilmName);
        TextView tvSessionTime = mView.findViewById(R.id.tvSessionTime);
        TextView tvSeatId = mView.findViewById(R.id.tvSeatId);
        TextView tvTicketCount = mView.findViewById(R.id.tvTicketCount);
        TextView tvCinemaName = mView.findViewById(R.id.tvCinemaName);
        TextView tvCinemaAddress = mView.findViewById(R.id.tvCinemaAddress);
        TextView tvCustomerName = mView.findViewById(R.id.tvCustomerName);
        TextView tvPhoneNumber = mView.findViewById(R.id.tvPhoneNumber);
        TextView tvEmail = mView.findViewById(R.id.tvEmail);

        ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
        if (mTransactionDetail != null) {

            // A null or empty final amount is shown as "0đ", while "120000" is shown as
            // "120,000đ".
            tvSumAmount.setText((mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("") ? nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) : "0") + "đ");
            tvTime.setText(mTransactionDetail.getCreateDate());
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                    tvStatus.setText("Đang xử lý");
                } else {
                    tvStatus.setText("Thất bại");
                }
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            // The payment source is always shown as the wallet, with no bank lookup.
            tvNguonTien.setText("Ví VNPT Pay");

            // A null, empty or "0" fee is shown as free. Otherwise, for example, "3000" is shown
            // as "3,000đ". This parse is not caught, so a non-numeric fee throws.
            tvFee.setText(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0") ? nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí");

            // The promotion amount is used first. If it is missing, unparseable or zero, the
            // discount amount is used instead. For example, promotion "" with discount "20000"
            // gives "20,000đ"; if both are absent the line shows "0đ".
            long promotion = 0;
            if (mTransactionDetail.getPromotionAmount() != null && !mTransactionDetail.getPromotionAmount().equalsIgnoreCase("")) {
                try {
                    promotion = Long.parseLong(mTransactionDetail.getPromotionAmount());
                } catch (Exception e) {
                }
            }
            if (promotion == 0) {
                if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase("")) {
                    try {
                        promotion = Long.parseLong(mTransactionDetail.getDiscountAmount());
                    } catch (Exception e) {
                    }
                }
            }

            tvPromotion.setText(nft.format(promotion) + "đ");

            if (mTransactionDetail.getAmount() != null && !mTransactionDetail.getAmount().equalsIgnoreCase("")) {
                tvAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getAmount())) + "đ");
            }
            // The detail fields are read by index: 0 is the service id, 2 the service name, 4 the
            // film, 5 the session, 6 to 12 seats, count, cinema, address, customer, phone and
            // email, 13 the transaction id and 14 the ticket code.
            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                try {
                    // ticket details come as a '#'-separated list of fields
                    String[] detail = mTransactionDetail.getDetail().split("#");
                    // With fewer than three fields, the view is returned with only the amounts,
                    // status, source and fee filled in.
                    if (detail.length<3) {
                        return mView;
                    }
                    // Missing or empty trailing fields show as empty text.
                    if (detail.length < 15) {
                        detail = Arrays.copyOf(detail, 15);
                    }
                    String serviceId = detail[0];
                    String ticketCode = detail[14];
                    String serviceName = detail[2];
                    tvTransactionId.setText(detail[13]);
                    tvServiceName.setText(serviceName);
                    tvTicketCode.setText(ticketCode);
                    tvFilmName.setText(detail[4]);
                    try {
                        // The session must hold a "yyyy-MM-dd" date and a time separated by one
                        // space. The time is cut at its last colon, so "19:30:00" becomes "19:30".
                        // It is shown before the DateProc date with its slashes turned into dots.
                        // Any parse or index failure leaves the session text unchanged.
                        String scheduler = detail[5].trim();
                        String[] SessionTime = scheduler.split(" ");
                        String _date = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(new SimpleDateFormat("yyyy-MM-dd").parse(SessionTime[0]))).replaceAll("/", ".");
                        String _time = SessionTime[1];
                        _time = _time.substring(0, _time.lastIndexOf(":"));
                        tvSessionTime.setText(_time + ((" ") + _date));
                    } catch (Exception e) {
                    }
                    tvSeatId.setText(detail[6]);
                    tvTicketCount.setText(detail[7]);
                    tvCinemaName.setText(detail[8]);
                    tvCinemaAddress.setText(detail[9]);
                    tvCustomerName.setText(detail[10]);
                    tvPhoneNumber.setText(detail[11]);
                    tvEmail.setText(detail[12]);
                    // The logo drawable is looked up by the name Util gives for the service id.
                    // getIdentifier returns 0 when no drawable has that name, and resource 0
                    // clears both the image and the background.
                    Context context = ivServiceLogo.getContext();
                    int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceId), "drawable", context.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);
                } catch (Exception e) {
                }
            }

        }

        return mView;
    }


}
