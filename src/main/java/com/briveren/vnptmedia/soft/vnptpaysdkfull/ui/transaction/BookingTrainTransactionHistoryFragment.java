/*
 * Shows the detail screen for one train-booking transaction. onCreateView reads the
 * TransactionHistory from the "transactionDetail" argument and wires the back controls, a link to
 * the full booking detail activity, and a continue button that restarts at home. It first scans
 * the service configuration cached in the session for the "VIMO" entry's image URL. Glide then
 * loads that URL into the logo, with a local drawable chosen from the service code as fallback.
 * Amounts, fee, status and discount use the same formatting rules as the bill-payment detail. The
 * booking code, ticket type, ticket count and transaction id come from a '#'-separated detail
 * string.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.bookingtrain.BookingTrainHistoryDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class BookingTrainTransactionHistoryFragment extends Fragment {

    /**
     * Groups digits in threes with no fraction, e.g. 120000 becomes "120,000" in an English
     * locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Set during onCreateView from the configuration entry with service code "VIMO"; it stays null
     * when none is found, and Glide then shows the error drawable.
     */
    private String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar contentBar = rootView.findViewById(R.id.nbTitle);
        contentBar.setTittle("Chi Tiết Giao Dịch");
        contentBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        final TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        TextView tvTime = rootView.findViewById(R.id.tvTime);
        TextView tvStatus = rootView.findViewById(R.id.tvStatus);
        TextView tvFee = rootView.findViewById(R.id.tvFee);
        TextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        TextView tvBookingCode = rootView.findViewById(R.id.tvBookingCode);
        TextView tvTicketType = rootView.findViewById(R.id.tvTicketType);
        TextView tvTicketAmount = rootView.findViewById(R.id.tvTicketAmount);
        TextView tvCustomerName = rootView.findViewById(R.id.customerName);

        TextView tvViewDetail = rootView.findViewById(R.id.tvViewDetail);
        // The listener reads the captured final transaction on click and forwards its raw detail
        // string under "HISTORY_DETAIL" for the full booking view.
        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                intent.putExtra("HISTORY_DETAIL", mTransactionDetail.getDetail());
                startActivity(intent);

            }
        });

        ImageView imgServiceLogo = rootView.findViewById(R.id.ivServiceLogo);


        SessionManager sessionManager;

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        sessionManager = new SessionManager(getContext());
        Gson gson = new Gson();
        // The placeholder instance is replaced by whatever Gson parses from the session's cached
        // JSON; Gson returns null for a null string, which the check below handles.
        configServiceResponse = gson.fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                if (serviceGroup != null && serviceGroup.getListService() != null && serviceGroup.getListService().size() > 0) {
                    // break leaves only this inner loop, so later groups are still scanned and a
                    // later "VIMO" entry overwrites imageUrl; the last match wins.
                    for (ServiceConfig childItem : serviceGroup.getListService()) {
                        if (childItem.getServiceCode().equalsIgnoreCase("VIMO")) {
                            try {
                                imageUrl = childItem.getImgUrl();
                            } catch (Exception ex) {

                            }
                            break;
                        }
                    }
                }
            }
        }

        if (mTransactionDetail != null) {
            // Null or empty final amount shows "0đ"; otherwise a whole-number string is formatted,
            // e.g. "450000" becomes "450,000đ".
            tvSumAmount.setText(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase("") ? nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ" : "0" + "đ");
            tvTime.setText(mTransactionDetail.getCreateDate());
            // "0" shows success in green; "-2" or "-45" shows in-progress and other codes show
            // failure, both in red.
            if (mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else {
                tvStatus.setText(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45") ? "Đang xử lý" : "Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            tvNguonTien.setText("Ví VNPT Pay");
            tvFee.setText(mTransactionDetail.getFee() != null && !mTransactionDetail.getFee().equalsIgnoreCase("") && !mTransactionDetail.getFee().equalsIgnoreCase("0") ? nft.format(Long.parseLong(mTransactionDetail.getFee())) + "đ" : "Miễn phí");

            // Only the discount amount feeds this view; when it is absent the layout's default
            // text stays.
            if (mTransactionDetail.getDiscountAmount() != null && !mTransactionDetail.getDiscountAmount().equalsIgnoreCase(""))
                tvPromontion.setText(nft.format(Long.parseLong(mTransactionDetail.getDiscountAmount())) + "đ");

            if (mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                // The -1 limit keeps trailing empty fields, so positions stay fixed, e.g. "A#B##"
                // gives four parts.
                String[] values = mTransactionDetail.getDetail().split("#", -1);
                // Fewer than eight parts makes the index 6 or 7 lookups throw. The exception is
                // swallowed, so the ticket views, transaction id and logo stay unset.
                try {
                    String serviceCode = values[0] == null ? "" : values[0];
                    String ticketCode = values[1] == null ? "" : values[1];
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceCode));
                    tvBookingCode.setText(ticketCode);
                    // An empty return-trip field, part 7, means a one-way ticket; any value shows
                    // round trip.
                    tvTicketType.setText(values[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");

                    // Counts passengers from part 6: empty gives 0, no '|' gives 1, and "a|b|c"
                    // gives 3; a trailing '|' adds an empty piece, so "a|b|" also gives 3.
                    int ticketAmount = 0;
                    if (!values[6].equalsIgnoreCase("")) {
                        if (values[6].contains("|")) {
                            ticketAmount = ticketAmount + values[6].split("\\|", -1).length;
                        } else {
                            ticketAmount = 1;
                        }
                    }
                    tvTicketAmount.setText(ticketAmount + "");

                    if (values.length >= 9) {
                        // With at least nine parts the last part is taken as the transaction id,
                        // whatever the total count.
                        String transactionId = values[values.length - 1] != null ? values[values.length - 1] : "";
                        tvTransactoinId.setText(transactionId);
                    }

                    Context serviceLogoContext = imgServiceLogo.getContext();
                    // The local drawable resolved from the service code serves only as Glide's
                    // error image, shown when imageUrl is null or fails to load.
                    int id = serviceLogoContext.getResources().getIdentifier(Util.getDrawableByService(serviceCode), "drawable", serviceLogoContext.getPackageName());

                    Glide.with(getContext())
                            .load(imageUrl)
                            .error(id)
                            .into(imgServiceLogo);
                } catch (Exception ex) {
                }
            }
        }

        Button mButtonContinue = rootView.findViewById(R.id.continue_button);
        mButtonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so home becomes its only
                // activity and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
