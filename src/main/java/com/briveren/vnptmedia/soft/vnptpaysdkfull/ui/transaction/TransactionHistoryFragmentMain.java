/*
 * Loads the logged-in wallet's transactions for a time range from the server and lists them,
 * starting with the current month when the view is made. Both updateTransactionWhenLogin and the
 * filter result funnel into load. load writes the range into tvMonth, posts the request and, on a
 * good answer, fills the list and splits it into incoming and outgoing for the host activity.
 * monthSelected travels to the filter screen and back so it can mark the month last chosen. A row
 * tap goes to showDetail, which stacks the detail fragment for that transaction's type over this
 * one.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.TransactionHistory;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile.UIV3WalletHistoryAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Transaction history of the logged-in wallet, in TransactionHistoryActivity: the transactions of
 * a month (this one first; TransactionHistoryActivityFilter picks another or a range), a tap opens
 * the detail fragment of the transaction's type.
 */
public class TransactionHistoryFragmentMain extends Fragment {
    /**
     * Endpoint of the history request, one instance shared by every load.
     */
    private static final Url HISTORY = new Url("transaction/getListTransactionHistory");
    /**
     * Request code of the filter screen; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_FILTER = 1;

    private TextView tvContent, tvMonth;
    private RecyclerView rvHistory;
    /**
     * Month number from 1 to 12 of the shown range, or 0 when the filter returned none; it is
     * passed to the filter screen to mark the current choice.
     */
    private int monthSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_history_fragment_main, container, false);
        tvContent = view.findViewById(R.id.tvContent);
        tvMonth = view.findViewById(R.id.tvMonth);
        tvMonth.setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), TransactionHistoryActivityFilter.class)
                .putExtra("monthSelected", monthSelected), REQUEST_FILTER));
        rvHistory = view.findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        updateTransactionWhenLogin();
        return view;
    }

    /** Called when another account logged in: the history shown is the current account's, this month. */
    public void updateTransactionWhenLogin() {
        // Logged out, only the message is set and no request is made; the list keeps whatever
        // adapter it had.
        if (!SessionManager.getInstance(getActivity()).isLoggedIn()) {
            tvContent.setText("Vui lòng đăng nhập để xem lịch sử giao dịch.");
            return;
        }
        Calendar now = Calendar.getInstance();
        String month = new SimpleDateFormat("yyyyMM").format(now.getTime());
        // Calendar.MONTH counts from 0, hence the +1.
        monthSelected = now.get(Calendar.MONTH) + 1;
        // The whole current month as two 14-digit times: for a 30-day month these are
        // yyyyMM01000000 and yyyyMM30235959. getActualMaximum gives 28 to 31, always two digits,
        // so the day sits where load's substrings expect it.
        load(month + "01000000", month + now.getActualMaximum(Calendar.DAY_OF_MONTH) + "235959");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled filter, leaves the shown range as it was.
        if (requestCode == REQUEST_FILTER && resultCode == Activity.RESULT_OK) {
            // The filter returns the chosen month and the range already in the yyyyMMddHHmmss form
            // that load expects.
            monthSelected = data.getIntExtra("monthSelected", 0);
            load(data.getStringExtra("fromTime"), data.getStringExtra("toTime"));
        }
    }

    /** Asks the server for the wallet's transactions from fromTime to toTime (yyyyMMddHHmmss). */
    private void load(String fromTime, String toTime) {
        SessionManager session = SessionManager.getInstance(getActivity());
        // Characters 0-4 are the year, 4-6 the month and 6-8 the day, so each time is shown as
        // dd/MM/yyyy; both times must have at least 8 characters.
        tvMonth.setText(fromTime.substring(6, 8) + "/" + fromTime.substring(4, 6) + "/" + fromTime.substring(0, 4)
                + " - " + toTime.substring(6, 8) + "/" + toTime.substring(4, 6) + "/" + toTime.substring(0, 4));
        JSONObject body;
        try {
            body = new JSONObject().put("walletId", session.getWalletId()).put("fromTime", fromTime).put("toTime", toTime);
        } catch (org.json.JSONException e) {
            return; // the names are never null
        }
        Common.post(HISTORY, body, response -> {
            // A null answer means the request got no response, shown as the network message.
            if (response == null) {
                tvContent.setText(R.string.str_network);
                return;
            }
            // Any errorCode other than "00" is a failure: the server's description replaces the
            // heading and the previous list stays in place.
            if (!"00".equals(response.optString("errorCode"))) {
                tvContent.setText(response.optString("errorDescription"));
                return;
            }
            // Gson fills the list from the JSON text of the data object's listTransactionHistory
            // array.
            List<TransactionHistory> all = new Gson().fromJson(String.valueOf(response.optJSONObject("data")
                    .optJSONArray("listTransactionHistory")), new TypeToken<List<TransactionHistory>>() { }.getType());
            List<TransactionHistory> in = new ArrayList<>(), out = new ArrayList<>();
            // Each transaction lands in exactly one list: incoming when its receiving wallet user
            // equals this session's phone number, outgoing otherwise.
            for (TransactionHistory history : all) {
                (session.getPhoneNumber().equals(history.getReceiveWalletUser()) ? in : out).add(history);
            }
            // Only a TransactionHistoryActivity host takes the three lists; under any other host
            // only this fragment's list is filled.
            if (getActivity() instanceof TransactionHistoryActivity) {
                ((TransactionHistoryActivity) getActivity()).setData(all, in, out);
            }
            tvContent.setText(all.isEmpty() ? "Không có giao dịch nào trong thời gian này." : "");
            // A new adapter is set on every load, so the list shows only the latest range.
            rvHistory.setAdapter(new UIV3WalletHistoryAdapter(getActivity(), all, history -> showDetail(history)));
        }, "walletId", "fromTime", "toTime");
    }

    /** The detail fragment of the transaction's type, over this list (back returns to it). */
    private void showDetail(TransactionHistory history) {
        Fragment detail;
        // The type picks the detail screen: CASH_IN and CASH_OUT share one, and any type not
        // listed falls to the top-up detail.
        switch (history.getType()) {
            case "CASH_IN":
            case "CASH_OUT":
                detail = new CashInOutTransactionHistoryFragmentDetail();
                break;
            case "TRANSFER":
                detail = new TransferHistoryFragmentDetail();
                break;
            case "BILLVNPT":
                detail = new BillPaymentTransactionHistoryFragmentDetail();
                break;
            case "MYDATA":
                detail = new MydataTransactionHistoryFragmentDetail();
                break;
            case "FILM":
                detail = new FilmTransactionHistoryFragmentDetail();
                break;
            case "FINANCE":
                detail = new FinanceServiceTransactionHistoryFragmentDetail();
                break;
            case "PVI":
                detail = new PVITransactionHistoryFragmentDetail();
                break;
            case "VNTRIP":
                detail = new VnTripTransactionHistoryFragmentDetail();
                break;
            case "VIMO":
                detail = new BookingTrainTransactionHistoryFragment();
                break;
            case "MYTV":
                detail = new TvServiceTransactionHistoryFragmentDetail();
                break;
            case "MYTVSELTCARE":
                detail = new QrCodeMyTvTransactionHistoryFragment();
                break;
            case "QRCODE":
                detail = new QrCodeTransactionHistoryFragment();
                break;
            default:
                detail = new TopupTransactionHistoryFragmentDetail();
                break;
        }
        Bundle args = new Bundle();
        // Every detail screen gets the whole record under the same key, transactionDetail.
        args.putSerializable("transactionDetail", history);
        detail.setArguments(args);
        // Replaced in R.id.fragment and put on the back stack, so back brings this list back;
        // commitAllowingStateLoss lets the change through even after the activity saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.fragment, detail).commitAllowingStateLoss();
    }
}
