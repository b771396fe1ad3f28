/*
 * Collects the first step of the personal accident purchase: the number of insured persons (1 to
 * 20), the sum insured package and a start date no earlier than today. The choices live in
 * packageMoney and time, which stay -1 until chosen, and in moneyValue. Pressing Next shows an
 * error label for each missing choice, checks the network and runs GetFeeTask with fee type 1. On
 * a success code the task stores count, sum, both fees and start time in the host activity and
 * moves its pager to page 1.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rey.material.app.DatePickerDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PVIService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FragmentStepOne extends Fragment implements View.OnClickListener {
    EditText edtNumber;
    Button btnNext;
    TextView tvNumberError;
    PVIPersonalActivity activityBuyPVI;


    TextView tvMoney;
    TextView tvTime, tvTimeError;
    TextView tvPackageError;
    private SessionManager mSessionManager;
    private AwesomeProgressDialog mDialog;
    private String moneyValue;
    TextView tvService;

    /**
     * -1 means no start date chosen; updateTime stores only positive epoch milliseconds.
     */
    private long time = -1;
    /**
     * -1 means no package; 1 is the 30,000,000 package and 2 the 50,000,000 one, and the value
     * sets the per-person price in onPostExecute.
     */
    private int packageMoney = -1;

    DatePickerDialog datePickerDialog;
    private String tokenRefresh = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            // Both the package and the date must be chosen; the flag is taken before the labels
            // are updated, and each missing choice shows its own error label.
            boolean isValidPackage = packageMoney > 0 && time > 0;
            if (packageMoney <= 0) {
                tvPackageError.setVisibility(View.VISIBLE);
            } else {
                tvPackageError.setVisibility(View.GONE);
            }
            if (time <= 0) {
                tvTimeError.setVisibility(View.VISIBLE);
            } else {
                tvTimeError.setVisibility(View.GONE);
            }
            if (isValidPackage) {
                if(NetworkUtil.isAvailable(getContext())){
                    // The count is not re-checked here; this relies on the watcher having disabled
                    // Next for counts outside 1 to 20.
                    int valueNumber = Integer.valueOf(edtNumber.getText().toString());
                    // Fee type 1 selects the personal accident fee.
                    GetFeeTask getFeeTask = new GetFeeTask(moneyValue, valueNumber, 1);
                    getFeeTask.execute();
                }
                else {
                    new AwesomeErrorDialog(getContext())
                            .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                            .setMessage(getResources().getString(R.string.str_network))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            })
                            .setButtonText(getResources().getString(R.string.dialog_ok_button))
                            .show();

                }


            }
        } else if (id == R.id.llTime) {
            showDatePicker();
        } else if (id == R.id.llPackage) {
            showSelectMoney();
        } else if (id == R.id.tvService) {
            // Uses the host stored in onResume, so the fragment must have resumed first.
            PDFUtils.openPDF(1, activityBuyPVI);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_one, container, false);
        edtNumber = view.findViewById(R.id.edtNumber);
        edtNumber.addTextChangedListener(mNumberTextWatcher);
        tvNumberError = view.findViewById(R.id.tvNumberError);
        tvNumberError.setVisibility(View.GONE);

        tvMoney = view.findViewById(R.id.tvMoney);

        tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));

        tvPackageError = view.findViewById(R.id.tvPackageError);

        tvTime = view.findViewById(R.id.tvTime);
        tvTimeError = view.findViewById(R.id.tvTimeError);

        tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.hint_color));
        tvService = view.findViewById(R.id.tvService);
        tvService.setOnClickListener(this);
        // The terms label is coloured and underlined over its whole length so it reads as a link.
        SpannableString content = new SpannableString(getString(R.string.term_of_service_pvi));

        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_pvi_main)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvService.setText(content);
        view.findViewById(R.id.llPackage).setOnClickListener(this);
        view.findViewById(R.id.llTime).setOnClickListener(this);
        btnNext = view.findViewById(R.id.btnNext);
        // Next starts enabled only when the field already holds text; afterwards the watcher and
        // allowEnableNext control it.
        if (edtNumber.getText().toString().trim().length() > 0)
            btnNext.setEnabled(true);
        else
            btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast runs on every resume, so the fragment must be shown in a PVIPersonalActivity or
        // it throws ClassCastException.
        activityBuyPVI = (PVIPersonalActivity) getActivity();
        // The progress dialog is created once and reused by every GetFeeTask.
        if (mDialog == null) mDialog = new AwesomeProgressDialog(getActivity());
        try {
            // Any failure while reading the session is logged and ignored, leaving tokenRefresh at
            // its last value.
            mSessionManager = SessionManager.getInstance(getActivity());
            tokenRefresh = mSessionManager.getTokenKey();


        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }

    }

    private boolean isEdittextOk;
    private TextWatcher mNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Number of insured persons must be between 1 and 20
            if (TextUtils.isEmpty(s.toString())) {
                tvNumberError.setVisibility(View.VISIBLE);
                tvNumberError.setText(R.string.number_persion_empty);
                isEdittextOk = false;
            } else {
                // For example "25" shows the maximum error, "0" shows the empty error and "3"
                // clears the error and allows Next.
                int number = Integer.valueOf(s.toString());
                if (number > 20) {
                    isEdittextOk = false;
                    tvNumberError.setVisibility(View.VISIBLE);
                    tvNumberError.setText(R.string.number_person_error_max);
                } else if (number > 0) {
                    isEdittextOk = true;
                    tvNumberError.setVisibility(View.GONE);
                } else {
                    isEdittextOk = false;
                    tvNumberError.setVisibility(View.VISIBLE);
                    tvNumberError.setText(R.string.number_persion_empty);
                }
            }
            // Runs after every edit, so the button state follows the latest text.
            allowEnableNext();
        }
    };

    /**
     * Enables and restyles Next from isEdittextOk alone; package and date are checked later in
     * onClick, so calling this after choosing them does not change the button state.
     */
    private void allowEnableNext() {
        btnNext.setEnabled(isEdittextOk);
        btnNext.setTextColor(isEdittextOk ? Color.WHITE : Color.BLACK);
        btnNext.setBackgroundResource(isEdittextOk ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }

    /**
     * Queries the fee on a background thread and applies it to the host on the main thread; the
     * arguments are the sum insured string, the person count and the fee type.
     */
    public class GetFeeTask extends AsyncTask<Void, Void, FeeResult> {

        private String valueMoney;
        private int total;
        private int feeType;

        GetFeeTask(String valueMoney, int total, int feeType) {
            this.valueMoney = valueMoney;
            this.total = total;
            this.feeType = feeType;
        }

        @Override
        protected FeeResult doInBackground(Void... voids) {
            // Network call made on the background thread; its raw JSON result is parsed into
            // FeeResult.
            String jsonResult = PVIService.getFeePVI(valueMoney, total, feeType);
            // Gson returns null for null or empty input, and so is a body that is not JSON, such
            // as an error page. onPostExecute treats that as a connection failure.
            try {
                return new Gson().fromJson(jsonResult, FeeResult.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // Hides the progress dialog when the task is cancelled, since onPostExecute is then
            // not called.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(FeeResult mFeeResult) {
            mDialog.hide();
            // Only error code "00", compared ignoring case, counts as success.
            if (mFeeResult != null && mFeeResult.getErrorCode().equalsIgnoreCase("00")) {
                if (activityBuyPVI != null) {
                    activityBuyPVI.setNumberUser(total);
                    // The per-person price comes from the fragment's current package: 1 gives
                    // 66000 and any other value gives 110000, so package 2 with 3 persons sets
                    // totalFee to 330000, while realFee takes the server's fee.
                    int moneyPerUser = packageMoney == 1 ? 66000 : 110000;
                    activityBuyPVI.setMoney(moneyValue);
                    // setTotalFee runs before nextStep, so a changed fee resets step two before
                    // that page is shown.
                    activityBuyPVI.setTotalFee(moneyPerUser * total);
                    activityBuyPVI.setRealFee(mFeeResult.getFeeValue());
                    activityBuyPVI.setTimeStart(time);

                    activityBuyPVI.nextStep(1);
                }

            } else {
                // Skips the dialog when the fragment is no longer attached, as there is no
                // activity to show it in.
                if (getActivity() == null) return;
                if (mFeeResult != null) {

                    // A response with a failing code shows the mapped wallet error message, or a
                    // generic busy message when the code is not in the map.
                    new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(Constants.ERRORS_WALLET.get(mFeeResult.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!"
                                    : Constants.ERRORS_WALLET.get(mFeeResult.getErrorCode()))
                            .setErrorButtonClick(new Closure() {
                                @Override
                                public void exec() {

                                }
                            }).show();
                } else {
                    // A null result means no parsable response and is reported as a connection
                    // problem.
                    new AwesomeErrorDialog(getActivity()).setButtonText("Bỏ qua").setMessage("Vui lòng kiểm tra lại đường truyền!").setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    }).show();
                }

            }
        }

        @Override
        protected void onPreExecute() {
            // Guarded so a second task does not show the shared dialog twice.
            if (mDialog != null && !mDialog.isShowing())
                mDialog.show();
        }
    }

    private void showDatePicker() {
        // The selectable range runs from now to 200 years ahead, so past dates cannot be picked,
        // and the picker opens on today.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext());
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 200);

        datePickerDialog.dateRange(calendar.getTimeInMillis(), maxDate.getTimeInMillis());


        datePickerDialog.positiveAction("Chọn");

        datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = datePickerDialog.getCalendar();
                // Sets hour, minute and second to zero in the default time zone, so time holds the
                // start of the picked day.
                selected.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(), 0, 0, 0);
                allowEnableNext();
                updateTime(selected.getTimeInMillis());
                datePickerDialog.dismiss();
            }
        });

        datePickerDialog.negativeAction("Hủy bỏ");
        datePickerDialog.negativeActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.dismiss();
            }
        });

        datePickerDialog.date(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    /**
     * Accepts only positive times; it shows the date as day/month/year, clears the date error and
     * stores the value last, so a formatting failure keeps the previous time.
     */
    public void updateTime(long time) {
        if (time > 0) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                tvTime.setText(sdf.format(new Date(time)));
                tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvTimeError.setVisibility(View.GONE);
                this.time = time;
            } catch (Exception ex) {

            }

        }
    }


    private void showSelectMoney() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_money_pvi, null);

        RadioGroup rdGroup = sheetView.findViewById(R.id.rdGroup);
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Option rdFirst maps to package 1, and any other checked id maps to package 2.
                if (i == R.id.rdFirst) {
                    packageMoney = 1;
                    moneyValue = "30000000";
                    tvMoney.setText("30,000,000 đ");
                } else {
                    packageMoney = 2;
                    moneyValue = "50000000";
                    tvMoney.setText("50,000,000 đ");
                }
                tvMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                tvPackageError.setVisibility(View.GONE);
                allowEnableNext();
                dialog.dismiss();
            }
        });
        // Preselects the current package; RadioGroup.check also fires the listener above, which
        // re-applies the same values.
        if(packageMoney == 1){
            rdGroup.check(R.id.rdFirst);
        }
        else if(packageMoney == 2){
            rdGroup.check(R.id.rdSecond);
        }
        dialog.setContentView(sheetView);
        dialog.show();
    }
}
