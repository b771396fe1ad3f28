package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillOrderDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Order payment, step two: the bill found by step one ("response", "customerId"), one row per
 * period (tapped, its detail dialog; "Others" are other fees), the amount owed; continue opens
 * the payment method choice (BILLORDER, service 102 at the answer's partner, VNP by default).
 */
public class UIV3FragmentBillOrderStepTwo extends Fragment {
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_bill_uiv3, container, false);
        UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
        uiV3NavigationBar.setTittle("Thanh Toán Đơn Hàng");
        uiV3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
        final String customerId = getArguments().getString("customerId");
        ((TextView) view.findViewById(R.id.tvAccountId)).setText("Mã đơn hàng: " + customerId);
        ((TextView) view.findViewById(R.id.customerName)).setText(response.getNameCustomer());
        ((TextView) view.findViewById(R.id.customerAddress)).setText(response.getAddressCustomer());
        LinearLayout llDetail = view.findViewById(R.id.llDetail);
        if (response.getBillDetails() != null) {
            for (final BillDetail bill : response.getBillDetails()) {
                TextView row = new TextView(getContext());
                row.setPadding(12, 12, 12, 12);
                row.setText(("Others".equalsIgnoreCase(bill.getPeriodMonth()) ? "Phí dịch vụ khác" : "Tháng " + bill.getPeriodMonth())
                        + ": " + nft.format(Long.parseLong(bill.getPeriodAmount())) + "đ");
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIV3BillOrderDetailFragment.newInstance(bill).show(getChildFragmentManager(), "billDetail");
                    }
                });
                llDetail.addView(row);
            }
        }
        final int sumAmount = Integer.parseInt(response.getBillAmount());
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText("Tổng tiền: " + nft.format(sumAmount) + "đ");
        UIV3Button mContinue = view.findViewById(R.id.btnNext);
        mContinue.setButtonState(true, true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("inquirePartnerElectricResponse", response);
                bundle.putString("serviceType", "102");
                bundle.putString("provinceId", TextUtils.isEmpty(response.getPartnerConnection()) ? "VNP" : response.getPartnerConnection());
                bundle.putString("customerId", customerId);
                bundle.putInt("sumAmount", sumAmount);
                bundle.putString("paymentType", "BILLORDER");
                Fragment fragment = new PaymentMethodFragmentSelection();
                fragment.setArguments(bundle);
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        return view;
    }
}
