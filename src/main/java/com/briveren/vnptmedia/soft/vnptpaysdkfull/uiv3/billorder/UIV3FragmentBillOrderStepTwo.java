package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billorder;

import android.os.Bundle;
import android.text.TextUtils;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillOrderDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNFragmentStepTwo;

/**
 * Order payment, step two: the electricity bill's step two for the order found by step one
 * ("Others" are other fees, the order's own detail dialog); continue opens the payment method
 * choice (BILLORDER, service 102 at the answer's partner, VNP by default).
 */
public class UIV3FragmentBillOrderStepTwo extends UIV3EVNFragmentStepTwo {
    @Override
    protected String title() {
        return "Thanh Toán Đơn Hàng";
    }

    @Override
    protected String codeLabel() {
        return "Mã đơn hàng: ";
    }

    @Override
    protected String periodLabel(BillDetail bill) {
        return "Others".equalsIgnoreCase(bill.getPeriodMonth()) ? "Phí dịch vụ khác" : super.periodLabel(bill);
    }

    @Override
    protected void showDetail(BillDetail bill) {
        UIV3BillOrderDetailFragment.newInstance(bill).show(getChildFragmentManager(), "billDetail");
    }

    @Override
    protected Bundle checkoutArguments(InquirePartnerElectricResponse response) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("inquirePartnerElectricResponse", response);
        bundle.putString("serviceType", "102");
        bundle.putString("provinceId", TextUtils.isEmpty(response.getPartnerConnection()) ? "VNP" : response.getPartnerConnection());
        bundle.putString("paymentType", "BILLORDER");
        return bundle;
    }
}
