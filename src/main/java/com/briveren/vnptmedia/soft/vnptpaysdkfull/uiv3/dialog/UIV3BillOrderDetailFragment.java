/*
 * A full-screen dialog fragment that shows one bill as an order: a fixed heading, the bill's
 * period text, its total and a list of detail lines. The bill travels through the fragment
 * arguments. newInstance stores it, and onCreate reads it into mListItem. onCreateView and the
 * list adapter then draw from it, and onStart makes the window fill the screen. It inflates the
 * same layout as the bill detail dialog and replaces the title view's text.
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

public class UIV3BillOrderDetailFragment extends DialogFragment {


    private RecyclerView mRecyclerView;
    /**
     * Read in onCreate from the arguments that newInstance sets, so a restored dialog shows its
     * bill again.
     */
    private BillDetail mListItem;
    private DecimalFormat nft = new DecimalFormat("###,###");
    public static UIV3BillOrderDetailFragment newInstance(BillDetail bill) {
        UIV3BillOrderDetailFragment fragment = new UIV3BillOrderDetailFragment();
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
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        tvTitle.setText("Chi Tiết Đơn Hàng");
        TextView tvBillDetail = v.findViewById(R.id.tvBillDetail);
        TextView tvTotalAmout = v.findViewById(R.id.tvTotalAmout);
        // "Others" in any letter case gets a fixed label; any other period is shown as it is, with
        // no month prefix.
        if (mListItem.getPeriodMonth().equalsIgnoreCase("Others")) {
            tvBillDetail.setText("Phí dịch vụ khác");
        } else {
            tvBillDetail.setText("" + mListItem.getPeriodMonth());
        }
        // The amount string must parse as a long, or parseLong throws NumberFormatException; with
        // comma grouping, "250000" shows as 250,000 đ.
        tvTotalAmout.setText(nft.format(Long.parseLong(mListItem.getPeriodAmount())) + " đ");

        mRecyclerView = v.findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        // The adapter receives the bill's moreDetail list as it is, and setHasFixedSize tells the
        // RecyclerView that item changes do not alter its own size.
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
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
