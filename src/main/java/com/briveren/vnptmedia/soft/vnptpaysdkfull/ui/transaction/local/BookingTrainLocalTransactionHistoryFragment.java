/*
 * Shows the detail screen for one local train-booking history entry. onCreateView scans the
 * service configuration stored in SessionManager for the image URL of the service with code
 * "VIMO". It fills amount, time, status and fee from the TransactionHistory getters and booking
 * fields from its '#'-separated detail string. The logo loads through Glide from that URL, with a
 * local drawable as the error image. "View detail" hands the raw detail string to
 * BookingTrainHistoryDetailActivity, and continue restarts the task at ActivityHome.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class BookingTrainLocalTransactionHistoryFragment extends Fragment {

    private DecimalFormat amountFormat = new DecimalFormat("###,###");
    /**
     * Set during the configuration scan and passed to Glide as the logo source; it stays null when
     * no "VIMO" service is found.
     */
    private String imageUrl;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.booking_train_transaction_history_detail_fragment, container, false);
        UIV3NavigationBar navigationBar = view.findViewById(R.id.nbTitle);
        navigationBar.setTittle("Chi Tiết Giao Dịch");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((ImageView) view.findViewById(R.id.ivBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Requires an arguments Bundle with a serializable TransactionHistory under
        // "transactionDetail".
        final TransactionHistory transactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
        TextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        TextView tvServiceName = view.findViewById(R.id.tvServiceName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvStatus = view.findViewById(R.id.tvStatus);
        TextView tvFee = view.findViewById(R.id.tvFee);
        TextView tvNguonTien = view.findViewById(R.id.tvNguonTien);
        TextView tvPromontion = view.findViewById(R.id.tvPromontion);
        TextView tvTransactoinId = view.findViewById(R.id.tvTransactoinId);
        TextView tvBookingCode = view.findViewById(R.id.tvBookingCode);
        TextView tvTicketType = view.findViewById(R.id.tvTicketType);
        TextView tvTicketAmount = view.findViewById(R.id.tvTicketAmount);
        TextView tvCustomerName = view.findViewById(R.id.customerName);

        TextView tvViewDetail = view.findViewById(R.id.tvViewDetail);

        tvViewDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), BookingTrainHistoryDetailActivity.class);
                // Passes the detail string unchanged under "HISTORY_DETAIL" for the next activity
                // to parse; it is read when the view is tapped.
                intent.putExtra("HISTORY_DETAIL", transactionDetail.getDetail());
                startActivity(intent);
            }
        });

        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        SessionManager sessionManager = new SessionManager(getContext());
        Gson gson = new Gson();
        // Gson returns null for a null or empty stored string, which the null check below covers;
        // null groups and groups without services are skipped.
        configServiceResponse = gson.fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);
        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null && configServiceResponse.getListServiceGroup().size() > 0) {
            for (ServiceGroup item : configServiceResponse.getListServiceGroup()) {
                if (item == null || item.getListService() == null || item.getListService().size() <= 0) continue;
                else {
                    for (ServiceConfig service : item.getListService()) {
                        // break leaves only the inner loop, so scanning continues through later
                        // groups and the last group holding a "VIMO" service decides imageUrl.
                        if (service.getServiceCode().equalsIgnoreCase("VIMO")) {
                            try {
                                imageUrl = service.getImgUrl();
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                }
            }
        }

        ImageView ivServiceLogo = view.findViewById(R.id.ivServiceLogo);


        if (transactionDetail != null) {
            // A null or empty final amount shows "0đ"; otherwise it must be whole digits, e.g.
            // "480000" becomes "480,000đ".
            String sumAmount = (transactionDetail.getFinalAmount() != null && !transactionDetail.getFinalAmount().equalsIgnoreCase("") ?
                    amountFormat.format(Long.parseLong(transactionDetail.getFinalAmount())) + "đ" : "0đ");
            tvSumAmount.setText(sumAmount);
            tvTime.setText(transactionDetail.getCreateDate());
            // The status must not be null. "0" gets green, "-2" and "-45" share one red label, and
            // any other value gets another red label.
            if (transactionDetail.getTransactionStatus().equalsIgnoreCase("0")) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (transactionDetail.getTransactionStatus().equalsIgnoreCase("-2") ||
                    transactionDetail.getTransactionStatus().equalsIgnoreCase("-45")) {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            // A null, empty or "0" fee shows a fixed label; any other value is parsed and grouped.
            tvFee.setText(transactionDetail.getFee() != null && !transactionDetail.getFee().equalsIgnoreCase("") && !transactionDetail.getFee().equalsIgnoreCase("0") ?
                    amountFormat.format(Long.parseLong(transactionDetail.getFee())) + "đ" : "Miễn phí");

            if (transactionDetail.getDetail() != null && !"".equalsIgnoreCase(transactionDetail.getDetail())) {
                // Limit -1 keeps trailing empty fields. Fields used: 0 service type, 1 booking
                // code, 6 ticket list, 7 return part, 9 funds source, 11 promotion, and the last
                // field as transaction id. An index out of range is caught below and leaves the
                // remaining views and the logo unset.
                String arr[] = transactionDetail.getDetail().split("#", -1);
                try {
                    String serviceType = arr[0] == null ? "" : arr[0];
                    String pnr = arr[1] == null ? "" : arr[1];
                    tvServiceName.setText(Constants.LIST_SERVICES.get(serviceType));
                    tvBookingCode.setText(pnr);
                    // An empty field 7 picks the first label, any other value the second. The
                    // ticket count on the next line is 0 for an empty field 6, 1 when it has no
                    // '|', and otherwise the number of pieces, e.g. "A|B|C" gives 3.
                    tvTicketType.setText(arr[7].equalsIgnoreCase("") ? "Một chiều" : "Khứ hồi");
                    // Ticket count: '|'-separated entries in field 6
                    tvTicketAmount.setText((!arr[6].equalsIgnoreCase("") ? arr[6].contains("|") ? 0 + arr[6].split("\\|", -1).length : 1 : 0) + "");

                    // The funds source, promotion and transaction id are filled only from 12
                    // fields up. The id always comes from the last field, so with 14 fields it is
                    // index 13.
                    if (arr.length >= 12) {
                        String transId = arr[arr.length - 1] == null ? "" : arr[arr.length - 1];

                        tvTransactoinId.setText(transId);
                        tvNguonTien.setText(arr[9]);
                        // An empty promotion shows "0đ". A non-numeric one throws and is caught
                        // below, so the logo is then not loaded.
                        tvPromontion.setText(!arr[11].equalsIgnoreCase("") ? amountFormat.format(Long.parseLong(arr[11])) + "đ" : "0đ");
                    }

                    Context context = ivServiceLogo.getContext();

                    int id = context.getResources().getIdentifier(Util.getDrawableByService(serviceType), "drawable", context.getPackageName());
                    // The local drawable, found by name from the service type, is shown only when
                    // loading imageUrl fails.
                    Glide.with(getContext()).load(imageUrl).error(id).into(ivServiceLogo);
                } catch (Exception e) {

                }
            }
        }


        Button buttonContinue = view.findViewById(R.id.continue_button);

        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                // NEW_TASK with CLEAR_TASK discards the current task so ActivityHome becomes its
                // root and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        return view;
    }
}
