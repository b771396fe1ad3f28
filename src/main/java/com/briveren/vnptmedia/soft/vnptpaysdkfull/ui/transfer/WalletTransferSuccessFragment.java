/*
 * Shows the confirmation after a wallet transfer, filling both amount fields with the same
 * sumAmount argument and the balance field with the remainBalance argument, each formatted with
 * grouping and a "đ" suffix. Its single button clears the task and returns to the home screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Xacs nhan chuyen tien thanh cong
 */

public class WalletTransferSuccessFragment extends Fragment {

    private CustomTextView mAmountRemain;
    private DecimalFormat mFormat;
    private String mPhoneNumber = "";
    private int mSumAmount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wallet_transfer_success, container, false);

        if (getArguments() != null) {
            mPhoneNumber = getArguments().getString("sendAccount");
            // getInt falls back to 0 when sumAmount is absent from the arguments.
            mSumAmount = getArguments().getInt("sumAmount");
        }

        mFormat = new DecimalFormat("###,###");

        CustomTextView tvSumAmount = view.findViewById(R.id.tvSumAmount);
        tvSumAmount.setText(String.format("%sđ", mFormat.format(mSumAmount)));

        CustomTextView tvAmount = view.findViewById(R.id.tvAmount);
        tvAmount.setText(String.format("%sđ", mFormat.format(mSumAmount)));

        mAmountRemain = view.findViewById(R.id.amountRemain);
        // Unlike the reads above, this one is outside the null check, so the arguments and a
        // remainBalance string that parses as a long are required, otherwise view creation throws.
        String amountStr = mFormat.format(Long.parseLong(getArguments().getString("remainBalance")));

        mAmountRemain.setText(String.format("%sđ", amountStr));

        Button btnContinue = view.findViewById(R.id.continue_button);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), ActivityHome.class);
                // Clearing the task keeps Back from returning to this confirmation or the transfer
                // flow.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });


        return view;
    }
}
