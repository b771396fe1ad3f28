/*
 * Lets the user choose a period for the transaction history and returns it to the caller with
 * RESULT_OK as the fromTime, toTime, monthSelected and optional extras. onCreate lists each month
 * of the current year up to the current month, marks the one passed in as monthSelected, and adds
 * a custom entry at the end. Picking a month builds the range here. Picking the custom entry opens
 * TransactionHistoryActivitySearchOption and relays its result with optional set to true.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.ListMonthAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.transaction.MonthItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TransactionHistoryActivityFilter extends BaseActivity {
    private ListView mListView;
    private ListMonthAdapter adapter;
    /**
     * Month number passed in by the caller; the default 0 matches no listed month, so then nothing
     * is marked.
     */
    private int monthSelected = 0;

    public void callBackData(final ArrayList<MonthItem> monthItems) {
        adapter = new ListMonthAdapter(this, monthItems);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MonthItem item = monthItems.get(position);
                // monthNo -1 is the custom entry added last in onCreate.
                if (item.getMonthNo() != -1) {
                    String fromTime;
                    String toTime;
                    // Months below 10 get a leading zero so the month always takes two digits.
                    // Example: month 3 of year YYYY gives fromTime YYYY0301000000, and toTime is
                    // YYYY03 followed by the day that DateProc.getLastDateOfMonth returns for
                    // "03/YYYY" and then 235959; month 11 uses 11 and "11/YYYY" with no padding.
                    if (item.getMonthNo() < 10) {
                        toTime = item.getYearNo() + "0" + item.getMonthNo() + DateProc.getLastDateOfMonth("0" + item.getMonthNo() + "/" + item.getYearNo()) + "235959";
                        fromTime = item.getYearNo() + "0" + item.getMonthNo() + "01000000";
                    } else {
                        toTime = "" + item.getYearNo() + item.getMonthNo() + DateProc.getLastDateOfMonth(item.getMonthNo() + "/" + item.getYearNo()) + "235959";
                        fromTime = item.getYearNo() + "" + item.getMonthNo() + "01000000";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("fromTime", fromTime);
                    intent.putExtra("toTime", toTime);
                    intent.putExtra("monthSelected", item.getMonthNo());
                    intent.putExtra("optional", false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent in = new Intent(TransactionHistoryActivityFilter.this, TransactionHistoryActivitySearchOption.class);
                    TransactionHistoryActivityFilter.this.startActivityForResult(in, 1);
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the custom-range screen started from the list; its times and month are
        // passed through unchanged, and only optional becomes true.
        if (requestCode == 1) {

            // make sure the request was successful
            if (resultCode == RESULT_OK) {
                String fromTime = (String) data.getExtras().getSerializable("fromTime");
                String toTime = (String) data.getExtras().getSerializable("toTime");
                int monthSelected = (int) data.getExtras().getSerializable("monthSelected");
                Intent intent = new Intent();
                intent.putExtra("fromTime", fromTime);
                intent.putExtra("toTime", toTime);
                intent.putExtra("monthSelected", monthSelected);
                intent.putExtra("optional", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.transaction_history_filter_activity);

        try {
            monthSelected = getIntent().getIntExtra("monthSelected", 0);
        } catch (Exception ignored) {
        }

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionHistoryActivityFilter.this.onBackPressed();
            }
        });

        mListView = findViewById(R.id.listView);
        ArrayList<MonthItem> monthItems = new ArrayList<>();
        int currentMonth = DateProc.getMonth(DateProc.createTimestamp());
        int currentYear = DateProc.getYear(DateProc.createTimestamp());

        // Only past months and the current month of the current year are offered, one item per
        // month, with isSelected set to 1 for the month that matches monthSelected.
        for (int i = 1; i <= currentMonth; i++) {
            int isSelected = 0;
            if (i == monthSelected) {
                isSelected = 1;
            }
            monthItems.add(new MonthItem(i, currentYear, "Tháng " + i + "/" + currentYear, isSelected));

        }


        // The custom entry has month -1 and year 0, and the click handler uses the -1 to tell it
        // apart.
        monthItems.add(new MonthItem(-1, 0, "Tùy chỉnh", 0));

        callBackData(monthItems);
    }


}
