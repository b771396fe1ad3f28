package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Bottom sheet with the prepaid card codes of a purchase (listCards, a Serializable list). */
public class BuyCardPrepaidBottomSheetFragment extends BottomSheetDialogFragment {
    private Serializable mListCards;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_card_prepaid_bottom_sheet_fragment, container, false);
        if (getArguments() != null) {
            mListCards = getArguments().getSerializable("listCards");
        }
        return view;
    }
}
