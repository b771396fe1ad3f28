/*
 * A full-screen dialog fragment that shows one bill: a heading for its period, the total amount,
 * and a list of its detail lines. newInstance puts the bill in the fragment's arguments, and
 * onCreate reads it back into mListItem. onCreateView then builds the views from it, and onStart
 * widens the window to fill the screen. A fragment created any other way has null arguments, and
 * onCreate then throws.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.BillDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.adapter.evn.BillDetailDialogAdapter;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3BillDetailFragment extends DialogFragment {


    private RecyclerView mRecyclerView;
    /**
     * Read in onCreate from the arguments that newInstance sets, so a restored dialog shows its
     * bill again.
     */
    private BillDetail mListItem;
    /**
     * Grouping pattern with no decimal places; in a locale that groups with commas, 1500000
     * formats as 1,500,000.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    public static UIV3BillDetailFragment newInstance(BillDetail bill) {
        UIV3BillDetailFragment fragment = new UIV3BillDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("bill", bill);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CardDetailsDialogStyle);
        mListItem = (BillDetail) getArguments().getSerializable("bill");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_bill_detail_uiv3, container, false);
        TextView tvBillDetail = v.findViewById(R.id.tvBillDetail);
        TextView tvTotalAmout = v.findViewById(R.id.tvTotalAmout);
        // A period month of "Others", in any letter case, gets a fixed label; any other value is
        // shown after a month prefix.
        if (mListItem.getPeriodMonth().equalsIgnoreCase("Others")) {
            tvBillDetail.setText("Phí dịch vụ điện");
        } else {
            tvBillDetail.setText("Tháng " + mListItem.getPeriodMonth());
        }
        // periodAmount must be a whole number in text form, since Long.parseLong throws
        // NumberFormatException on a decimal point, separators, an empty string or null, and the
        // view is then never built. With comma grouping, "1500000" shows as 1,500,000 đ.
        tvTotalAmout.setText(nft.format(Long.parseLong(mListItem.getPeriodAmount())) + " đ");

        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new BillDetailDialogAdapter(getContext(), mListItem.getMoreDetail()));
        //dismiss
        View llClose = v.findViewById(R.id.llClose);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Clearing translucent status stops the window from drawing under the status bar, and
            // MATCH_PARENT on both sides makes the dialog fill the screen instead of wrapping its
            // content.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
