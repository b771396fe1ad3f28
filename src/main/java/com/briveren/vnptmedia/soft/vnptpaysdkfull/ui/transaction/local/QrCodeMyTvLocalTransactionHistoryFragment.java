/*
 * Shows the details of one MyTV transaction paid by QR code, passed in the arguments under
 * "transactionDetail", with a button that returns to the home screen. Amount, time and status are
 * first filled from TransactionHistory getters. When the '#'-separated detail string has at least
 * fourteen fields, they are then overwritten from that string, and the customer code, province,
 * package, month and package name are filled too. If the detail cannot be parsed, the getter
 * values stay on screen.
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

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class QrCodeMyTvLocalTransactionHistoryFragment extends Fragment {
    private DecimalFormat nft = new DecimalFormat("###,###");

    public QrCodeMyTvLocalTransactionHistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.qr_code_mytv_local_transaction_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Read outside any try, so the fragment must be created with arguments; a null value skips
        // all filling but the continue button is still wired.
        final TransactionHistory mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");

        final CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        final CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        final CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        final CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        final CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        final CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        final CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        final CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        final CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        final CustomTextView tvCustomerCode = rootView.findViewById(R.id.tvCustomerCode);
        final ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
        final CustomTextView tvProvince = rootView.findViewById(R.id.tvProvince);
        final CustomTextView tvPack = rootView.findViewById(R.id.tvPack);
        final CustomTextView tvMonth = rootView.findViewById(R.id.tvMonth);
        final CustomTextView tvPackName = rootView.findViewById(R.id.tvPackName);


        if(mTransactionDetail!= null)
        {
            //finalAmount
            if(mTransactionDetail.getFinalAmount() != null && !mTransactionDetail.getFinalAmount().equalsIgnoreCase(""))
                tvSumAmount.setText(nft.format(Long.parseLong(mTransactionDetail.getFinalAmount())) + "đ");
            else
                tvSumAmount.setText("0đ");

            //time
            tvTime.setText(mTransactionDetail.getCreateDate());
            //status
            if(mTransactionDetail.getTransactionStatus().equalsIgnoreCase("0"))
            {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            }
            else if((mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-2") || mTransactionDetail.getTransactionStatus().equalsIgnoreCase("-45")))
            {
                tvStatus.setText("Đang xử lý");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }
            else
            {
                tvStatus.setText("Thất bại");
                tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            try
            {
                // A null detail throws here and is caught at the end, leaving the getter values
                // shown. The -1 limit keeps trailing empty fields, so the field count is exact.
                String []detailArray = mTransactionDetail.getDetail().split("#", -1);

                // Fourteen fields (indices 0 to 13) are required, and a fifteenth is read as the
                // transaction id when present; indices 6 and 8 are not read.
                if(detailArray.length >= 14)
                {
                    //supplierCode
                    String supplierCode = detailArray[0];
                    //supplierName
                    String supplierName = detailArray[1] == null ? "" : detailArray [1];

                    String customerCode = detailArray[2] == null ? "" : detailArray[2];

                    String province = detailArray[3] == null ? "" : detailArray[3];

                    String pack = detailArray[4] == null ? "" : detailArray[4];

                    String month = detailArray[5]== null ? "" : detailArray[5];

                    String packageName = detailArray[7] == null ? "" : detailArray[7];

                    String statusCode = detailArray[9];
                    String nguonTien = detailArray[10];
                    String discount = detailArray[12];
                    String amount = detailArray[13];
                    String transId = detailArray.length >= 15 ? detailArray[14] : "";
                    String fee = detailArray[11];
                    // a fee that is not a number counts as no fee
                    try
                    {
                        // An empty field also fails to parse, so from here on fee always holds
                        // text that parses as a long.
                        Long.valueOf(fee);
                    }
                    catch (Exception ex)
                    {
                        fee = "0";
                    }

                    // The service name is looked up by supplier code, while the supplier label
                    // shows the supplier name field as it is.
                    tvServiceName.setText( Constants.LIST_SERVICES.get(supplierCode));
                    tvSupplier.setText(supplierName);
                    tvTransactoinId.setText(transId);
                    tvCustomerCode.setText(customerCode);

                    tvProvince.setText(province);
                    tvPack.setText(pack);
                    tvPackName.setText(packageName);
                    tvMonth.setText(month);

                    tvTransactoinId.setText(transId);

                    Context c = ivServiceLogo.getContext();
                    // The logo drawable is looked up by a name derived from the supplier code, and
                    // the view is then set to GONE, so no logo is shown on this screen.
                    int id = c.getResources().getIdentifier(Util.getDrawableByService(supplierCode), "drawable", c.getPackageName());
                    ivServiceLogo.setImageResource(id);
                    ivServiceLogo.setBackgroundResource(id);
                     ivServiceLogo.setVisibility(View.GONE);

                     // The detail's status code overrides the status set from the getter, with the
                     // same mapping: "0" in green, "-2" and "-45" the second label in red,
                     // anything else the third in red.
                     if(statusCode.equalsIgnoreCase("0"))
                    {
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                    else
                        if((statusCode.equalsIgnoreCase("-2") || statusCode.equalsIgnoreCase("-45")))
                        {
                            tvStatus.setText("Đang xử lý");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }
                        else
                        {
                            tvStatus.setText("Thất bại");
                            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                        }

                    // The total is recomputed from the detail and replaces the final amount:
                    // amount 200000, fee 0 and discount 20000 give 180,000đ. A non-numeric amount
                    // or discount throws, so the getter total stays and the later labels are left
                    // unset.
                    tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount) )+ "đ");

                    tvTime.setText(mTransactionDetail.getCreateDate());

                    // After the numeric check fee is never empty, so only the exact text "0"
                    // selects the free label; "00" shows 0đ.
                    if(TextUtils.isEmpty(fee) || fee.equalsIgnoreCase("0"))
                    {
                        tvFee.setText("Miễn phí");
                    }
                    else
                    {
                        tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");

                    }

                    tvPromontion.setText(nft.format(Long.parseLong(discount)) + "đ");


                    tvNguonTien.setText(nguonTien);
                }
            }
            catch (Exception exception){ }


        }

        Button btn_continue =rootView.findViewById(R.id.continue_button);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(getActivity(), ActivityHome.class);
                // CLEAR_TOP removes any activities above an existing ActivityHome in its task, and
                // the host activity is finished afterwards so this screen does not remain.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                getActivity().finish();
            }
        });

        return rootView;
    }


}
