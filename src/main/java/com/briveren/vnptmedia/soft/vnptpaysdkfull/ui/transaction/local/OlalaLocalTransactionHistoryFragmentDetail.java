/*
 * Shows the details of one Olala transaction, taken from the fragment arguments under
 * "transactionDetail", and offers two ways onward. onCreateView first finds the OLALA entry in the
 * service configuration JSON held by SessionManager to get the service url and logo url. It then
 * splits the transaction's detail string on '#' to fill the labels and to derive the bill code.
 * These values are kept in fields because the click handlers read them later: tapping the detail
 * area opens OlalaActivityDetail with the bill code, and the continue button opens OlalaActivity
 * with the url.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala.OlalaActivityDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class OlalaLocalTransactionHistoryFragmentDetail extends Fragment {
    private ImageView ivBack;
    private TransactionHistory mTransactionDetail = null;
    /**
     * Groups thousands with no decimals, using the default locale's separator; for example 1500000
     * formats as 1,500,000 in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    /**
     * Set from the OLALA config in onCreateView and read only when the continue button is clicked,
     * so it stays null if no usable OLALA entry was found.
     */
    private String url;
    private String imageUrl;
    /**
     * Text before the first '|' of the detail's second field; it stays null if the detail string
     * had fewer than eight fields.
     */
    private String billCode;

    public OlalaLocalTransactionHistoryFragmentDetail() {
    }
    /**
     * Sends billCode under the "BILLCODE" extra, so it depends on onCreateView having parsed the
     * detail first.
     */
    private void showOrderDetail() {
        Intent intent = new Intent(getActivity(), OlalaActivityDetail.class);        intent.putExtra("BILLCODE", billCode);
        startActivity(intent);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View rootView = inflater.inflate(R.layout.olala_local_history_detail_fragment, container, false);

        UIV3NavigationBar nbTitle = rootView.findViewById(R.id.nbTitle);
        nbTitle.setTittle("Chi Tiết Giao Dịch");
        nbTitle.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                getActivity().onBackPressed();
            }
        });

        final CustomTextView tvSumAmount = rootView.findViewById(R.id.tvSumAmount);
        final CustomTextView tvServiceName = rootView.findViewById(R.id.tvServiceName);
        final CustomTextView tvTime = rootView.findViewById(R.id.tvTime);
        final CustomTextView tvStatus = rootView.findViewById(R.id.tvStatus);
        final CustomTextView tvFee = rootView.findViewById(R.id.tvFee);
        final CustomTextView tvNguonTien = rootView.findViewById(R.id.tvNguonTien);
        final CustomTextView tvPromontion = rootView.findViewById(R.id.tvPromontion);
        final CustomTextView tvTransactoinId = rootView.findViewById(R.id.tvTransactoinId);
        final CustomTextView tvSupplier = rootView.findViewById(R.id.tvSupplier);
        final CustomTextView tvBookingCode = rootView.findViewById(R.id.tvBookingCode);

        final ImageView ivServiceLogo = rootView.findViewById(R.id.ivServiceLogo);
        View llDetail = rootView.findViewById(R.id.llDetail);
        ConfigServiceResponse configServiceResponse = new ConfigServiceResponse();
        llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
               showOrderDetail();
            }
        });

        SessionManager sessionManager = new SessionManager(getContext());
        // Gson returns null for a null or empty stored string, which the check below guards
        // against.
        configServiceResponse = new Gson().fromJson(sessionManager.getConfigService(), ConfigServiceResponse.class);

        if (configServiceResponse != null && configServiceResponse.getListServiceGroup() != null)
        {
            if (configServiceResponse.getListServiceGroup().size() > 0) {
                // The breaks below leave only the inner loop, so the outer loop goes on through
                // every group and an OLALA entry in a later group overwrites url and imageUrl
                // found earlier.
                for (ServiceGroup serviceGroup : configServiceResponse.getListServiceGroup()) {
                    if (serviceGroup != null && serviceGroup.getListService() != null
                            && serviceGroup.getListService().size() > 0) {
                        for (ServiceConfig serviceConfig : serviceGroup.getListService()) {
                            if (serviceConfig.getServiceCode().equalsIgnoreCase("OLALA")) {
                                try {
                                    String config = serviceConfig.getConfig();
                                    // A missing config ends the search in this group and leaves
                                    // url and imageUrl unchanged.
                                    if (config == null)
                                        break;
                                    OlalaInstance olalaInstance = new OlalaInstance();
                                    olalaInstance = new Gson().fromJson(config, OlalaInstance.class);
                                    url = olalaInstance.url;
                                    imageUrl=serviceConfig.getImgUrl();
                                } catch (Exception ec) {
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        Button btn_continue =rootView.findViewById(R.id.continue_button);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent myIntent = new Intent(getActivity(), OlalaActivity.class);
                // After starting OlalaActivity the host activity is finished, so this screen does
                // not remain behind it.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                myIntent.putExtra("URL", url);
                startActivity(myIntent);
                getActivity().finish();
            }
        });
        try
        {
            // Missing arguments or a value of the wrong type throw here and are caught at the end,
            // leaving every label as the layout defines it.
            mTransactionDetail = (TransactionHistory) getArguments().getSerializable("transactionDetail");
            if(mTransactionDetail!= null && mTransactionDetail.getDetail() != null && !"".equalsIgnoreCase(mTransactionDetail.getDetail()))
            {
                // A limit of -1 keeps trailing empty fields, so "a#b##" yields four elements
                // rather than two; at least eight are needed and any beyond index 7 are ignored.
                String []detailArray = mTransactionDetail.getDetail().split("#", -1);

                if(detailArray.length >= 8)
                {
                    String supplier = detailArray[0];
                    String infor = detailArray[1];
                    String status = detailArray[2];
                    // "AB12|xyz" gives "AB12", and a field with no '|' is used whole.
                    billCode=infor.split("\\|")[0];
                    String soTaiKhoan = detailArray[3];
                    String fee = detailArray[4];
                    // An empty fee becomes "0" so that it parses below and selects the free label.
                    if(fee == null || "".equalsIgnoreCase(fee))
                        fee = "0";

                    String discount = detailArray[5];
                    String amount = detailArray[6];
                    String transId = detailArray[7];

                    tvServiceName.setText(Constants.LIST_SERVICES.get(supplier));
                    tvBookingCode.setText(billCode);
                    tvSupplier.setText("Olala");
                    tvTransactoinId.setText(transId);
                    Glide.with(getContext())
                            .load(imageUrl)
                            .into(ivServiceLogo);
                    // Code "0" gets the first label in green, "-2" and "-45" share the second in
                    // red, and every other code, including an empty field, gets the third in red.
                    if(status.equalsIgnoreCase("0"))
                    {
                        tvStatus.setText("Thành công");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                    else
                    if((status.equalsIgnoreCase("-2") || status.equalsIgnoreCase("-45")))
                    {
                        tvStatus.setText("Đang xử lý");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }
                    else
                    {
                        tvStatus.setText("Thất bại");
                        tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                    }

                    // Total is amount plus fee minus discount: amount 100000, fee 0 and discount
                    // 5000 give 95,000đ. A non-numeric amount or discount throws here, and the
                    // catch below leaves this and every later label unset while the labels above
                    // keep their text.
                    tvSumAmount.setText(nft.format(Long.parseLong(amount) + Long.parseLong(fee) - Long.parseLong(discount)) + "đ");

                    tvTime.setText(mTransactionDetail.getCreateDate());

                    // Only the exact text "0" counts as free; "00" takes the other branch and
                    // shows 0đ.
                    if(fee.equalsIgnoreCase("0"))
                    {
                        tvFee.setText("Miễn phí");
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.green));
                    }
                    else
                    {
                        tvFee.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                        tvFee.setText(nft.format(Long.parseLong(fee)) + "đ");

                    }

                    tvPromontion.setText( nft.format(Long.parseLong(discount)) + "đ");

                    tvNguonTien.setText(soTaiKhoan);
                }
            }
        }
        catch (Exception ex)
        {

        }

        return rootView;
    }


}
