/*
 * Shows all the card codes of a purchase as plain text in one bottom sheet. onCreateView reads the
 * "listCards" argument and builds one three-line block per card (code, serial, expiry date), with
 * a blank line between blocks, then puts the whole text into tvContent.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.buycard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Bottom sheet with the prepaid card codes of a purchase (listCards, a Serializable list of CardDetail). */
public class BuyCardPrepaidBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_card_prepaid_bottom_sheet_fragment, container, false);
        StringBuilder cards = new StringBuilder();
        // With no arguments or no "listCards" entry the loop is skipped and the sheet shows empty
        // text. The cast is unchecked, so an element of another type fails only when the loop
        // reads it as a CardDetail.
        if (getArguments() != null && getArguments().getSerializable("listCards") != null) {
            for (CardDetail card : (List<CardDetail>) getArguments().getSerializable("listCards")) {
                // Each block ends with "\n\n"; the trim on the finished text removes the one after
                // the last card.
                cards.append("Mã thẻ: ").append(card.getPinCode()).append("\nSố serial: ").append(card.getSerial())
                        .append("\nHạn sử dụng: ").append(card.getExpiredDate()).append("\n\n");
            }
        }
        ((TextView) view.findViewById(R.id.tvContent)).setText(cards.toString().trim());
        return view;
    }
}
