/*
 * Reads the four arguments set by step one and shows the student code, the name with the class,
 * the school, and the fee grouped by thousands. Continue builds the arguments of
 * PaymentMethodFragmentSelection (the same objects and raw answer, the history record, the
 * customer and service ids and the amount as an int) and pushes it onto the back stack.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * School fee payment, step two: the student and the fee found by step one; continue opens the
 * payment method choice with them and the local history record of the payment.
 */
public class UIV3VnEduFragmentStepTwo extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evn_bill_uiv3, container, false);
        UIV3NavigationBar uiV3NavigationBar = view.findViewById(R.id.nbTitle);
        uiV3NavigationBar.setTittle("Thanh Toán Học Phí");
        uiV3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // All four argument keys from step one must be present; the student and the response are
        // used below without a null check.
        final InquirePartnerResponse response = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
        final Student student = (Student) getArguments().getSerializable("student");
        final String customerId = getArguments().getString("customerId");
        final String billingInquireResponse = getArguments().getString("billingInquireResponse");
        ((TextView) view.findViewById(R.id.tvAccountId)).setText("Mã học sinh: " + customerId);
        ((TextView) view.findViewById(R.id.customerName)).setText(student.getStudentName() + " - Lớp " + student.getClassName());
        ((TextView) view.findViewById(R.id.customerAddress)).setText(student.getSchoolName());
        // The bill amount must be a whole number string within int range, e.g. "1500000" shows
        // "Học phí: 1,500,000đ" with the default locale's separator.
        final int sumAmount = Integer.parseInt(response.getBillAmount());
        ((TextView) view.findViewById(R.id.tvSumAmount)).setText("Học phí: " + new DecimalFormat("###,###").format(sumAmount) + "đ");
        UIV3Button mContinue = view.findViewById(R.id.btnNext);
        // Enabled at once, since step one comes here only with a student and an amount other than
        // "0".
        mContinue.setButtonState(true, true);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("inquirePartnerResponse", response);
                bundle.putSerializable("student", student);
                bundle.putString("billingInquireResponse", billingInquireResponse);
                // The record head VnEduLocalTransactionHistoryFragmentDetail reads: 0 service,
                // 1 student code, 3 school, 4 student, 7 date; the checkout appends the rest.
                bundle.putString("historyDetail", "VNEDU#" + customerId + "#" + student.getClassName() + "#"
                        + student.getSchoolName() + "#" + student.getStudentName() + "###"
                        + DateProc.Timestamp2DDMMYYYY(DateProc.createTimestamp()));
                // The record above splits on "#": the class sits at index 2, and the "###" leaves
                // fields 5 and 6 empty so the date lands at 7. customerId is also passed on its
                // own.
                bundle.putString("customerId", customerId);
                // Service type, province id and payment type are all "VNEDU", the provider that
                // step one's inquiry used.
                bundle.putString("serviceType", "VNEDU");
                bundle.putString("provinceId", "VNEDU");
                bundle.putInt("sumAmount", sumAmount);
                bundle.putString("paymentType", "VNEDU");
                Fragment fragment = new PaymentMethodFragmentSelection();
                fragment.setArguments(bundle);
                // Replaces step two in the same container, so back returns to the student screen.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            }
        });
        return view;
    }
}
