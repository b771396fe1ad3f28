/*
 * Lets the user pick a from/to date range and returns it to the calling activity as two timestamp
 * strings. onCreate fills the to-date field with today and the from-date field with the text from
 * DateProc.getFirstDay, then sets up the calendar and the click listeners. Tapping either date row
 * shows the calendar and sets isFromDateClick, so the calendar's change listener knows which field
 * to write before it hides itself. The continue button compares the two fields and either shows an
 * error dialog or calls continueClick, which ends the activity with RESULT_OK.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class TransactionHistoryActivitySearchOption extends BaseActivity implements View.OnClickListener {

    private Button mContinue;
    private CalendarView mCalendarView;
    private TextView mCalendarTitle;
    private String departTime = "";
    private CustomTextView mFromDate, mToDate;

    private LinearLayout mCalendarLayout;

    private long fromPlace = 0;
    private long toPlace = 0;
    private String mBookingDate;

    private long mCurrentDate;
    private LinearLayout mLnFromDateLayout, mLnToDateLayout;

    /**
     * Chooses which field a calendar pick writes to; it starts false, so picks go to the to-date
     * field until the from row is tapped.
     */
    boolean isFromDateClick;

    private void continueClick(String from, String to) {

        // Expects dd/MM/yyyy text; a string with fewer than two slashes leaves fewer than three
        // parts, and indexing part 2 then throws ArrayIndexOutOfBoundsException.
        String[] fromDate = from.split("/");
        String[] toDate = to.split("/");

        // dd/MM/yyyy -> yyyyMMddHHmmss
        String fromTime = fromDate[2] + fromDate[1] + fromDate[0] + "000000";
        // The from value gets 000000 and the to value gets 235959, so the range covers the whole
        // of both end days.
        String toTime = toDate[2] + toDate[1] + toDate[0] + "235959";

        Intent in = new Intent();
        in.putExtra("fromTime", fromTime);
        in.putExtra("toTime", toTime);
        in.putExtra("monthSelected", 0);
        // The caller reads fromTime and toTime from this intent in its result callback; finish()
        // must come after setResult for the result to be delivered.
        setResult(RESULT_OK, in);

        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lnFromDate) {
            mCalendarTitle.setText("Chọn ngày bắt đầu");
            isFromDateClick = true;
            // When the calendar is already open, only the title and the target field change; the
            // layout is not toggled closed.
            if (mCalendarLayout.isShown()) {
                return;
            } else {
                mCalendarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.lnToDate) {
            mCalendarTitle.setText("Chọn ngày kết thúc");
            isFromDateClick = false;
            if (mCalendarLayout.isShown()) {
                return;
            } else {
                mCalendarLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.continue_button) {
            boolean results = false;
            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
            String inputString1 = mFromDate.getText().toString().trim();
            String inputString2 = mToDate.getText().toString().trim();
            try {
                Date date1 = myFormat.parse(inputString1);
                Date date2 = myFormat.parse(inputString2);
                // Only a to-date strictly earlier than the from-date is rejected, so equal dates
                // pass.
                if (date2.getTime() < date1.getTime()) {
                    results = false;
                }
                else results = true;
            } catch (ParseException e) {
                e.printStackTrace();
                results = true;
            }

            if (results) {
                continueClick(mFromDate.getText().toString().trim(), mToDate.getText().toString().trim());
            }
            else {
                // The dialog's button closure is empty, so closing the dialog just leaves the
                // activity open for the user to correct the dates.
                new AwesomeErrorDialog(this)
                        .setTitle(getString(R.string.app_name))
                        .setMessage("Từ ngày phải nhỏ hơn hoặc bằng đến ngày.")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {

                            }
                        }).setButtonText(getString(R.string.dialog_ok_button)).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transaction_history_activity_search_option);

        mFromDate = findViewById(R.id.tvFrom);
        mToDate = findViewById(R.id.tvTo);

        Date date = new Date();
        mBookingDate = DateProc.Timestamp2DDMMYYYY2(DateProc.createDateTimestamp(date));
        // Any exception while filling the defaults is only logged, and the two fields keep
        // whatever text the layout gave them.
        try {
            mToDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)));
            mFromDate.setText(String.format(DateProc.getFirstDay(date)));
        } catch (Exception e) {
            Log.e("==ex", e.getMessage());
        }


        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView = mCalendarLayout.findViewById(R.id.calendarView);
        mCalendarTitle = findViewById(R.id.calendar_title);
        // Capping the calendar at the current time stops a future date from being picked for
        // either field.
        mCalendarView.setMaxDate(Calendar.getInstance().getTimeInMillis());
        mCurrentDate = mCalendarView.getDate();
        mCalendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                // CalendarView gives a zero-based month, which Calendar.set also expects. The hour
                // and minute fields keep the current time, but only the day reaches the text
                // field.
                cal.set(year, month, dayOfMonth);
                Date date = cal.getTime();
                if (isFromDateClick) {
                    mFromDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)));
                } else {
                    mToDate.setText(DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(date)));
                }

                // Hiding the calendar after each pick means the next row tap shows it again with
                // that row's title.
                if (mCalendarLayout.isShown()) {
                    mCalendarLayout.setVisibility(View.GONE);
                }
            }
        });


        // Listeners are attached last, so onClick never runs before mCalendarLayout,
        // mCalendarTitle and the date fields are assigned.
        mLnFromDateLayout = findViewById(R.id.lnFromDate);
        mLnFromDateLayout.setOnClickListener(this);
        mLnToDateLayout = findViewById(R.id.lnToDate);
        mLnToDateLayout.setOnClickListener(this);
        mContinue = findViewById(R.id.continue_button);
        mContinue.setOnClickListener(this);


    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
