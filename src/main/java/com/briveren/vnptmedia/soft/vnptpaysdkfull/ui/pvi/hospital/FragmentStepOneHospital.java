/*
 * Collects the first step of a hospital insurance purchase: an optional count of extra persons, a
 * start date and one of two coverage packages. It then asks a remote service for the fee. Pressing
 * next checks all three inputs together and shows the error label of each missing one before it
 * starts GetFeeTask. The task runs the service call and JSON parse off the main thread. On an "00"
 * code it copies the person count, package amount, locally computed fee, returned fee and start
 * date into the host activity, then moves that activity to its next step. The fields time,
 * packageMoney, moneyValue and isEdittextOk carry the choices between the dialogs, the text
 * watcher and the task, and onResume must run before the task ends because it creates the progress
 * dialog the task hides.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.pvi.FeeResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.PVIService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.readpdf.PDFUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class FragmentStepOneHospital extends Fragment implements View.OnClickListener {
    /**
     * Set in onResume by casting the host activity; until then it is null, and GetFeeTask then
     * skips the hand-off to the activity.
     */
    PVIHospitalActivity activityBuyPVI;
    Button btnNext;
    EditText edtNumber;
    TextView tvTimeError;
    DatePickerDialog datePickerDialog;


    /**
     * Created once in onResume and reused; GetFeeTask shows it before the request and hides it
     * afterwards.
     */
    private AwesomeProgressDialog mDialog;
    /**
     * Package amount as a digit string, sent to the fee service and handed to the activity; null
     * until a package is picked.
     */
    private String moneyValue;
    /**
     * Whether the extra-person count is valid; it is forced to true whenever the checkbox is off,
     * and it is the only value allowEnableNext reads.
     */
    private boolean isEdittextOk = true;
    /**
     * Chosen start date in epoch milliseconds; -1 means none yet, and onClick treats any value of
     * 0 or below as missing.
     */
    private long time = -1;
    /**
     * 1 or 2 for the chosen package and -1 for none; it also selects which fee formula
     * onPostExecute applies.
     */
    private int packageMoney = -1;

    TextView tvNumberError, tvPackageError;

    private SessionManager mSessionManager;

    private CheckBox cbMore;
    private View llBuymore;

    private TextWatcher mNumberTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The count is only checked while the extra-persons box is ticked; otherwise it is
            // ignored and counted as valid.
            if (cbMore.isChecked()) {
                if (!TextUtils.isEmpty(s.toString())) {
                    int number = Integer.valueOf(s.toString());

                    // The accepted range is 1 to 19. For example, "20" shows the maximum error and
                    // "5" clears the error, while "0" passes neither test and falls through to the
                    // empty-count error below.
                    if (number > 19) {
                        isEdittextOk = false;
                        tvNumberError.setVisibility(View.VISIBLE);
                        tvNumberError.setText(R.string.number_person_error_max_history);

                        allowEnableNext();
                        return;
                    }

                    if (number > 0) {
                        isEdittextOk = true;
                        tvNumberError.setVisibility(View.GONE);
                        allowEnableNext();
                        return;
                    }
                }

                // Reached for empty text or a value of 0.
                isEdittextOk = false;
                tvNumberError.setVisibility(View.VISIBLE);
                tvNumberError.setText(R.string.number_hospital_empty);
            } else {
                isEdittextOk = true;
                tvNumberError.setVisibility(View.GONE);
            }


            allowEnableNext();
        }
    };

    public FragmentStepOneHospital() {
        // Required empty public constructor
    }

    /**
     * Sets the enabled state and style from isEdittextOk alone; the date and the package are
     * checked only when the button is pressed.
     */
    private void allowEnableNext() {
        btnNext.setEnabled(isEdittextOk);

        btnNext.setTextColor(isEdittextOk ? Color.WHITE : Color.BLACK);
        btnNext.setBackgroundResource(isEdittextOk ? R.drawable.button_continue_activate : R.drawable.button_continue_inactive);
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getContext());

        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 200);

        // Only dates from now up to 200 years ahead can be picked, so past days are excluded; the
        // dialog opens on today.
        datePickerDialog.dateRange(calendar.getTimeInMillis(), maxDate.getTimeInMillis());
        datePickerDialog.positiveAction("Chọn");
        datePickerDialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar result = datePickerDialog.getCalendar();
                // Rebuilds the picked day at 00:00:00 before updateTime stores it.
                result.set(datePickerDialog.getYear(), datePickerDialog.getMonth(), datePickerDialog.getDay(), 0, 0, 0);

                allowEnableNext();
                updateTime(result.getTimeInMillis());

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
     * Shows a bottom sheet with two radio options; picking one sets packageMoney, moneyValue and
     * the shown label together, clears the package error and closes the sheet.
     */
    private void showSelectMoney(){
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_money_pvi_hospital, null);

        RadioGroup rdGroup = view.findViewById(R.id.rdGroup);
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rdFirst){
                    packageMoney = 1;
                    moneyValue = "8000000";
                    tvMoney.setText("8,000,000đ/ người");
                }else {
                    packageMoney = 2;
                    moneyValue = "16000000";
                    tvMoney.setText("16,000,000đ/ người");
                }
                tvMoney.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
                tvPackageError.setVisibility(View.GONE);
                allowEnableNext();
                dialog.dismiss();
            }
        });
        // Checks the current choice when the sheet reopens; with packageMoney at -1 neither option
        // is checked.
        if(packageMoney  == 1){
            rdGroup.check(R.id.rdFirst);
        }else if(packageMoney == 2){
            rdGroup.check(R.id.rdSecond);
        }

        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNext) {
            boolean canNext = true;
            int total = 0;
            // Every check runs before the early return, so all missing fields show their errors at
            // once rather than one at a time.
            if (time <= 0 || packageMoney <=0) {
                canNext = false;
            }
            if(packageMoney <=0){
                tvPackageError.setVisibility(View.VISIBLE);
            }else {
                tvPackageError.setVisibility(View.GONE);
            }
            if(time <=0){
                tvTimeError.setVisibility(View.VISIBLE);
            } else {
                tvTimeError.setVisibility(View.GONE);
            }

            // The count is checked again here because the watcher runs only on text changes:
            // ticking the box while the field is empty would otherwise leave isEdittextOk true.
            if (cbMore.isChecked()) {
                String number = edtNumber.getText().toString();
                if (TextUtils.isEmpty(number) || Integer.valueOf(number) <= 0) {
                    isEdittextOk = false;
                    tvNumberError.setVisibility(View.VISIBLE);
                    tvNumberError.setText(R.string.number_hospital_empty);
                } else {
                    isEdittextOk = true;
                    tvNumberError.setVisibility(View.GONE);
                }
            } else {
                isEdittextOk = true;
                tvNumberError.setVisibility(View.GONE);
            }


            if (!canNext || !isEdittextOk) return;

            // For example, a ticked box with "2" gives total 3, and an unticked box gives 1.
            if (cbMore.isChecked()) {
                total =  Integer.valueOf(edtNumber.getText().toString());
            }
            // the buyer plus any additional persons
            total = 1 + total;

            // Each press that passes validation starts a new task with fee type 2, passed on
            // unchanged to PVIService.getFeePVI.
            GetFeeTask getFeeTask = new GetFeeTask(moneyValue, total, 2);
            getFeeTask.execute();
        } else if (id == R.id.llTime) {
            showDatePicker();
        } else if (id == R.id.llPackage) {
            showSelectMoney();
        } else if (id == R.id.tvService) {
            PDFUtils.openPDF(2,activityBuyPVI);
        } else if (id == R.id.ivMinus) {
            // Decrements down to 0 at the lowest. Setting the text fires the watcher, which
            // validates again. Non-numeric text throws inside the try and the field stays as it
            // was.
            try {
                String numberValue = edtNumber.getText().toString();
                if(TextUtils.isEmpty(numberValue)) return;
                int number = Integer.valueOf(numberValue);
                if(number <= 0) return;
                edtNumber.setText(String.valueOf(number - 1));
            }catch (Exception ex){}
        } else if (id == R.id.ivPlus) {
            // An empty field becomes 1; otherwise it increments up to 19, the same maximum the
            // watcher enforces.
            try {
                String numberValue = edtNumber.getText().toString();
                if(TextUtils.isEmpty(numberValue)) {
                    edtNumber.setText(String.valueOf(1));
                    return;
                }
                int number = Integer.valueOf(numberValue);
                if(number >= 19) return;
                edtNumber.setText(String.valueOf(number + 1));
            }catch (Exception ex){}
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_step_one_hospital, container, false);
        // The watcher is attached before any other setup, so every later change to the count,
        // including the plus and minus buttons, is validated.
        edtNumber = rootView.findViewById(R.id.edtNumber);
        edtNumber.addTextChangedListener(mNumberTextWatcher);
        tvNumberError = rootView.findViewById(R.id.tvNumberError);
        tvNumberError.setVisibility(View.GONE);

        tvMoney = rootView.findViewById(R.id.tvMoney);
        // Hint colour marks "nothing chosen"; the package sheet and updateTime switch it to black.
        tvMoney.setTextColor(ContextCompat.getColor(getContext(),R.color.hint_color));
        tvPackageError = rootView.findViewById(R.id.tvPackageError);

        tvTime = rootView.findViewById(R.id.tvTime);
        tvTimeError = rootView.findViewById(R.id.tvTimeError);
        tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.hint_color));

        tvService = rootView.findViewById(R.id.tvService);
        tvService.setOnClickListener(this);

        // Colours and underlines the whole term-of-service string so it looks like a link; tapping
        // it opens the PDF through onClick.
        SpannableString spannableString = new SpannableString(getString(R.string.term_of_service_pvi));

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.color_pvi_main)),0,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(),0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvService.setText(spannableString);

        rootView.findViewById(R.id.llPackage).setOnClickListener(this);
        rootView.findViewById(R.id.llTime).setOnClickListener(this);

        btnNext = rootView.findViewById(R.id.btnNext);

        // The initial enabled state depends only on whether edtNumber holds text; later calls to
        // allowEnableNext replace it.
        if (edtNumber.getText().toString().trim().length() > 0) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
        btnNext.setOnClickListener(this);

        llBuymore = rootView.findViewById(R.id.llBuymore);

        cbMore = rootView.findViewById(R.id.cbMore);
        // Unticking hides the extra-persons area and resets validity, so an old count error cannot
        // keep next disabled; ticking only shows the area.
        cbMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llBuymore.setVisibility(View.VISIBLE);
                } else {
                    isEdittextOk = true;
                    tvNumberError.setVisibility(View.GONE);
                    llBuymore.setVisibility(View.GONE);
                    allowEnableNext();
                }
            }
        });

        rootView.findViewById(R.id.ivMinus).setOnClickListener(this);
        rootView.findViewById(R.id.ivPlus).setOnClickListener(this);
        return rootView;
    }
    /**
     * Pattern used by updateTime: two-digit day, two-digit month and four-digit year, separated by
     * slashes.
     */
    public static final String DATE_FORMAT_DATETIME = "dd/MM/yyyy";
    TextView tvMoney;

    TextView tvTime;
    TextView tvService;

    @Override
    public void onResume() {
        // Reads the host activity again on every resume, but creates the progress dialog only
        // once; if getting the session manager fails, the error is logged and mSessionManager
        // keeps its previous value.
        super.onResume();
        activityBuyPVI = (PVIHospitalActivity) getActivity();
        if (mDialog == null) mDialog = new AwesomeProgressDialog(getActivity());

        try {
            mSessionManager = SessionManager.getInstance(getActivity());
        } catch (Exception ex) {
            Log.e("===LOI", "OnResume" + ex.getMessage());
        }
    }

    /**
     * Values of 0 or below are ignored, and so is a formatting failure, so time keeps its last
     * value in both cases.
     */
    public void updateTime(long timeMili) {
        if (timeMili > 0) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_DATETIME);
                tvTime.setText(format.format(new Date(timeMili)));
                tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
                tvTimeError.setVisibility(View.GONE);
                time = timeMili;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Holds the request arguments; as an inner class it also reads the fragment's packageMoney,
     * moneyValue and time when it completes.
     */
    public class GetFeeTask extends AsyncTask<Void, Void, FeeResult> {
        private String valueMoney;
        private int total;
        private int feeType;

        GetFeeTask(String money, int total, int feeType) {
            this.valueMoney = money;
            this.total = total;
            this.feeType = feeType;
        }

        @Override
        protected FeeResult doInBackground(Void... params) {
            // Runs on a background thread; a null result from here is later shown as a connection
            // problem.
            String json = PVIService.getFeePVI(valueMoney, total, feeType);
            // A body that is not JSON, such as an error page, is no result: the connection error.
            try {
                return (new Gson()).fromJson(json, FeeResult.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }

        @Override
        protected void onCancelled() {
            // Hides the progress dialog if the task is cancelled.
            mDialog.hide();
        }

        @Override
        protected void onPostExecute(final FeeResult result) {
            mDialog.hide();

            // Success needs a non-null result whose error code equals "00", ignoring case.
            if (result != null && result.getErrorCode().equalsIgnoreCase("00")) {
                if (activityBuyPVI != null) {
                    activityBuyPVI.setNumberUser(total);
                    int fee = 0;
                    if(packageMoney ==1){
                        // Fee built locally from the package: a base for the first person plus a
                        // fixed amount per extra person. For example, package 1 with total 3 gives
                        // 93000 + 74400 × 2 = 241800, and package 2 with total 3 gives 175000 +
                        // 140000 × 2 = 455000.
                        fee= 93000 + 74400 * (total - 1);
                    }else {
                        fee = 175000 +140000 * (total - 1);
                    }
                    activityBuyPVI.setMoney(moneyValue);
                    activityBuyPVI.setTotalFee(fee);
                    // The service's own fee is stored separately from the locally computed total.
                    activityBuyPVI.setRealFee(result.getFeeValue());
                    activityBuyPVI.setTimeStart(time);
                    // nextStep is called last, after every value it may need has been set.
                    activityBuyPVI.nextStep(1);
                }

            } else {
                // Shows nothing if the fragment is no longer attached to an activity.
                if (getActivity() == null) return;
                AwesomeErrorDialog dialog = null;
                if (result != null) {
                    // Looks up a message for the returned error code and uses a fixed fallback
                    // when the code has no entry.
                    String message = Constants.ERRORS_WALLET.get(result.getErrorCode()) == null ? "Hệ thống đang bận, vui lòng thử lại!" : Constants.ERRORS_WALLET.get(result.getErrorCode());
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setTitle(getString(R.string.app_name))
                            .setMessage(message);
                    dialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
                } else {
                    // A null result covers both a failed call and a body that could not be parsed.
                    dialog = new AwesomeErrorDialog(getActivity())
                            .setButtonText("Bỏ qua")
                            .setMessage("Vui lòng kiểm tra lại đường truyền!");
                    dialog.setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {

                        }
                    });
                }

                dialog.show();
            }
        }

        @Override
        protected void onPreExecute() {
            // Shows the dialog only if onResume has created it and it is not already visible.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        }

    }
}
