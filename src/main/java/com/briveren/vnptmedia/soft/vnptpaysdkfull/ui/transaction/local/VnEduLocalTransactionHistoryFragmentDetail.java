/*
 * Shows the detail screen for one locally stored transaction. It splits the transaction's
 * '#'-separated detail string into fields and writes them into the inflated layout. The
 * TransactionHistory comes from the fragment arguments under "transactionDetail". onCreateView
 * does all the work once and caches the root in mView, so later calls return the same, already
 * filled view. Both back controls defer to the activity's back handling. The continue button
 * restarts the app at the home screen with a cleared task.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class VnEduLocalTransactionHistoryFragmentDetail extends Fragment {

    /**
     * Groups thousands and drops decimals, e.g. 1234567 becomes "1,234,567" where the locale's
     * separator is a comma; each amount shown gets "đ" appended.
     */
    private DecimalFormat amountFormat = new DecimalFormat("###,###");

    private TransactionHistory mTransactionDetail = null;
    private Button mContinueButton;
    private ImageView ivBack;
    /**
     * Cached root view; once set, onCreateView skips inflation, parsing and listener setup
     * entirely.
     */
    private View mView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mView == null) {
            mView = inflater.inflate(R.layout.transaction_history_detail_fragment_vnedu, container, false);
            UIV3NavigationBar uiv3NavigationBar = mView.findViewById(R.id.nbTitle);
            uiv3NavigationBar.setTittle("Chi Tiết Giao Dịch");
            uiv3NavigationBar.onBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            // A second back control in the layout, wired the same way as the navigation bar's back
            // action.
            this.ivBack = mView.findViewById(R.id.ivBack);
            this.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().onBackPressed();
                }
            });
            try {
                // Any failure here, such as absent arguments or a wrong type, is swallowed and
                // leaves mTransactionDetail null, so only the labels and the continue button get
                // set up.
                mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            } catch (Exception e) {
            }

            TextView tvSumAmount = mView.findViewById(R.id.tvSumAmount);
            TextView tvServiceName = mView.findViewById(R.id.tvServiceName);
            TextView tvTime = mView.findViewById(R.id.tvTime);
            TextView tvStatus = mView.findViewById(R.id.tvStatus);
            TextView tvFee = mView.findViewById(R.id.tvFee);
            TextView tvSourceName = mView.findViewById(R.id.tvNguonTien);
            TextView tvPromontion = mView.findViewById(R.id.tvPromontion);
            TextView tvTransactoinId = mView.findViewById(R.id.tvTransactoinId);
            TextView tvAccountId = mView.findViewById(R.id.tvAccountId);
            ImageView ivServiceLogo = mView.findViewById(R.id.ivServiceLogo);
            TextView tvCustomerName = mView.findViewById(R.id.customerName);
            TextView tvDate = mView.findViewById(R.id.tvDate);
            TextView tvSupplier = mView.findViewById(R.id.tvSupplier);
            String accountId = "";
            if (mTransactionDetail != null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail())) {
                try {
                    // The -1 limit keeps trailing empty fields, so "a#b##" yields four entries
                    // instead of two and the length checks count them.
                    String[] list = mTransactionDetail.getDetail().split("#", -1);
                    // Field positions: 0 service id, 1 account, 3 supplier, 4 customer name, 7
                    // bill date, 8 status, 9 source, 10 fee, 11 promotion amount, 12 base price,
                    // optional 13 transaction id; with fewer than 13 fields every view keeps its
                    // layout default.
                    if (list.length >= 13) {
                        String serviceId = list[0] == null ? "" : list[0];
                        accountId = list[1] == null ? "" : list[1];
                        String supplier = list[3] == null ? "" : list[3];
                        String customerName = list[4] == null ? "" : list[4];
                        String billDate = list[7] == null ? "" : list[7];
                        String status = list[8];
                        String source = list[9];
                        String fee = list[10];
                        String preMoney = list[11];
                        String basePrice = list[12];
                        String transactionId = list.length >= 14 ? list[13] : "";

                        // A fee that is not a whole number becomes "0", so the later fee parses
                        // cannot throw; a non-numeric base price or promotion still throws into
                        // the outer catch, leaving the views after that point unset.
                        try {
                            Long.valueOf(fee);
                        } catch (Exception e) {
                            fee = "0";
                        }
                        tvServiceName.setText(Constants.LIST_SERVICES.get(serviceId));
                        tvCustomerName.setText(customerName);
                        tvSupplier.setText(supplier);
                        tvAccountId.setText(accountId);
                        tvDate.setText(billDate);
                        tvTransactoinId.setText(transactionId);

                        // The drawable is looked up by the name Util returns for the service id,
                        // then the logo view is hidden.
                        Context context = ivServiceLogo.getContext();
                        int id = context.getResources().getIdentifier(
                                Util.getDrawableByService(serviceId), "drawable", context.getPackageName());
                        ivServiceLogo.setImageResource(id);
                        ivServiceLogo.setBackgroundResource(id);
                        ivServiceLogo.setVisibility(View.GONE);

                        // Status "0" shows success in green, "-2" or "-45" shows processing in
                        // red, and any other code shows failure in red.
                        if (status.equalsIgnoreCase("0")) {
                            tvStatus.setText("Thành công");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                        } else if (status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")) {
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        } else {
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }
                        // Total paid is base price plus fee minus promotion, e.g. 100000 + 2000 -
                        // 5000 = 97000, displayed as "97,000đ".
                        long sum = (Long.parseLong(basePrice) + Long.parseLong(fee)) - Long.parseLong(preMoney);
                        tvSumAmount.setText(amountFormat.format(sum) + "đ");
                        tvTime.setText(mTransactionDetail.getCreateDate());
                        // A zero fee, including the fallback set above, shows the word for free
                        // rather than "0đ".
                        if (TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0")) {
                            tvFee.setText("Miễn phí");
                        } else {
                            tvFee.setText(amountFormat.format(Long.parseLong(fee)) + "đ");
                        }
                        tvPromontion.setText(amountFormat.format(Long.parseLong(preMoney)) + "đ");
                        tvSourceName.setText(source);
                        tvCustomerName.setText(list[4]);
                    }
                } catch (Exception e) {

                }
            }
            // Wired outside the parsing block, so the button works even when the detail could not
            // be read.
            mContinueButton = mView.findViewById(R.id.continue_button);
            mContinueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ActivityHome.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, leaving
                    // the home screen as the only one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            });
        }
        // On later calls this is the cached view with its first-pass content.
        return mView;
    }

}
