/*
 * Lists the transactions stored on this device, read once from TransactionHistoryWrapper when the
 * view is made and shown through the same adapter as the server history. The heading tells whether
 * the device has any. A tap goes to showDetail, which picks the detail fragment by the record's
 * type code and stacks it over the list.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water.WaterLocalTransactionHistoryFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletHistoryAdapter;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Transactions kept on the device (the checkout's records), newest first, in
 * LocalTransactionHistoryActivity; a tap opens the detail fragment of the record's service code.
 */
public class LocalTransactionHistoryFragmentMain extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.local_transaction_history_fragment_main, container, false);
        // Read while the view is built and not reloaded afterwards, so a record saved while this
        // screen is up appears only when the view is made again.
        List<TransactionHistory> histories = new TransactionHistoryWrapper(getActivity()).getListTransactionHistory();
        ((TextView) view.findViewById(R.id.tvContent)).setText(histories.isEmpty()
                ? "Chưa có giao dịch nào trên máy này." : "Các giao dịch đã thực hiện trên máy này.");
        RecyclerView rvHistory = view.findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        // this::showDetail is the tap handler, so every row tap goes through the type switch
        // below.
        rvHistory.setAdapter(new UIV3WalletHistoryAdapter(getActivity(), histories, this::showDetail));
        return view;
    }

    /** The detail fragment that reads the record's layout, over this list (back returns to it). */
    private void showDetail(TransactionHistory history) {
        Fragment detail;
        // Several codes share one screen (three go to the EVN detail, two to the bill payment
        // detail), VNEDU is matched as text, and any other code falls to the top-up detail.
        switch (history.getType()) {
            case "21":
            case "100":
            case "102":
                detail = new EVNLocalTransactionHistoryFragmentDetail();
                break;
            case "14":
                detail = new WaterLocalTransactionHistoryFragment();
                break;
            case "31":
            case "32":
                detail = new BillPaymentLocalTransactionHistoryFragmentDetail();
                break;
            case "VNEDU":
                detail = new VnEduLocalTransactionHistoryFragmentDetail();
                break;
            case "9":
                detail = new TvServiceLocalTransactionHistoryFragmentDetail();
                break;
            case "53":
                detail = new OlalaLocalTransactionHistoryFragmentDetail();
                break;
            case "55":
                detail = new QrCodeMyTvLocalTransactionHistoryFragment();
                break;
            default:
                detail = new TopupLocalTransactionHistoryFragmentDetail();
                break;
        }
        Bundle args = new Bundle();
        // The detail screen gets the record under transactionDetail, the same key the server
        // history uses.
        args.putSerializable("transactionDetail", history);
        detail.setArguments(args);
        // Back pops this detail and shows the list again; commitAllowingStateLoss commits even if
        // the activity's state is already saved.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, detail).commitAllowingStateLoss();
    }
}
