/*
 * Electricity payment step two shows the bill passed in as arguments and moves on to choosing a
 * payment method. onCreateView reads the electric answer and customer id from the arguments. It
 * fills the header, adds one tappable row per bill period and parses the total. The continue
 * listener builds the checkout bundle and swaps this fragment for PaymentMethodFragmentSelection.
 * The texts, the detail dialog and the checkout arguments come from protected methods, so a
 * subclass can change them without touching onCreateView.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3BillDetailFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Electricity payment, step two: the bill found by step one ("response", "customerId"), one row per
 * period (tapped, its detail dialog), the amount owed; continue opens the payment method choice.
 */
public class UIV3EVNFragmentStepTwo extends Fragment {
    /**
     * Groups digits in threes with no decimals, using the default locale's separator: in an
     * English locale 1500000 formats as "1,500,000". The period rows and the total both use it.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_evn_bill_uiv3, container, false);
        UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
        uiV3NavigationBar.setTittle(title());
        uiV3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through the activity lets a fragment back stack entry be popped first,
                // such as the one the continue button adds.
                getActivity().onBackPressed();
            }
        });
        // Both arguments are read once and captured by the listeners below. The response must be
        // present, because its name, address and totals are read straight away.
        final InquirePartnerElectricResponse response = (InquirePartnerElectricResponse) getArguments().getSerializable("response");
        final String customerId = getArguments().getString("customerId");
        ((TextView) view.findViewById(R.id.tvAccountId)).setText(codeLabel() + customerId);
        ((TextView) view.findViewById(R.id.customerName)).setText(response.getNameCustomer());
        ((TextView) view.findViewById(R.id.customerAddress)).setText(response.getAddressCustomer());
        // The period rows are built in code and appended here in the order of the bill list.
        LinearLayout llDetail = view.findViewById(R.id.llDetail);
        // A null list adds no rows, but the header and the total are still filled.
        if (response.getBillDetails() != null) {
            for (final BillDetail bill : response.getBillDetails()) {
                TextView row = new TextView(getContext());
                row.setPadding(12, 12, 12, 12);
                // The period amount arrives as a digit string and is parsed as a long. For
                // example, month "5" with amount "250000" gives "Tháng 5: 250,000đ" in an English
                // locale.
                row.setText(periodLabel(bill) + ": " + nft.format(Long.parseLong(bill.getPeriodAmount())) + "đ");
                // bill is final, so each row's listener keeps its own period rather than the last
                // one in the loop.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetail(bill);
                    }
                });
                llDetail.addView(row);
            }
        }
        // The amount owed is the bill's total, as digits.
        final int sumAmount = Integer.parseInt(response.getBillAmount());
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText("Tổng tiền: " + nft.format(sumAmount) + "đ");
        UIV3Button mContinue = view.findViewById(R.id.btnNext);
        mContinue.setButtonState(true, true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh bundle is built on each tap, so a second tap does not reuse the
                // arguments of a fragment already committed.
                Bundle bundle = checkoutArguments(response);
                bundle.putString("customerId", customerId);
                // The int parsed once above is the amount the payment method screen receives.
                bundle.putInt("sumAmount", sumAmount);
                Fragment fragment = new PaymentMethodFragmentSelection();
                fragment.setArguments(bundle);
                // Replaces the activity's R.id.fragment container and adds the change to the back
                // stack, so back returns to this step. commitAllowingStateLoss still commits after
                // the activity has saved its state.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Title of the navigation bar; subclasses can override this and the labels below.
     */
    protected String title() {
        return "Thanh Toán Tiền Điện";
    }

    /**
     * Prefix placed directly before the customer id, so it ends with a space.
     */
    protected String codeLabel() {
        return "Mã khách hàng: ";
    }

    /**
     * Label before the colon of each row, built from the period's month.
     */
    protected String periodLabel(BillDetail bill) {
        return "Tháng " + bill.getPeriodMonth();
    }

    protected void showDetail(BillDetail bill) {
        // Shows the period's detail as a dialog owned by the child fragment manager, tagged
        // "billDetail".
        UIV3BillDetailFragment.newInstance(bill).show(getChildFragmentManager(), "billDetail");
    }

    /** The checkout's arguments for this bill: its type, service and provider. */
    protected Bundle checkoutArguments(InquirePartnerElectricResponse response) {
        // The payment screen reads the InquirePartnerResponse shape; the electric answer
        // goes alongside it for the checkout's history record.
        Bundle bundle = new Bundle();
        // The constructor is positional, so the nine response fields must stay in this order. The
        // bill's total is passed last as the amount.
        bundle.putSerializable("inquirePartnerResponse", new InquirePartnerResponse(response.getResponseCode(),
                response.getDescription(), response.getSecureCodeCode(), response.getTransResponseId(),
                response.getTransRequestId(), response.getOptions(), response.getServiceId(),
                response.getPaymentCode(), response.getBillAmount()));
        // The full electric answer travels as well, under its own key.
        bundle.putSerializable("inquirePartnerElectricResponse", response);
        bundle.putString("serviceType", response.getServiceId());
        // The provider is the constant "EVN", whatever the response says.
        bundle.putString("provinceId", "EVN");
        bundle.putString("paymentType", "ELECTRIC");
        return bundle;
    }
}
