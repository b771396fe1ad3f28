/*
 * Shows the details of a debt that has been looked up and lets the user pick an amount to pay,
 * from the minimum up to the full debt, before moving on to payment method selection. onCreateView
 * reads the arguments passed by FinanceServiceFragment and splits the options text into name, ID
 * number, date and minimum amount, storing the bounds in mMinAmount and mSumAmount. A TextWatcher
 * regroups the typed amount and updates the button's look. attemptContinue checks the amount
 * against the bounds and, if it passes, replaces this screen with PaymentMethodFragmentSelection,
 * which carries fixed service codes and the amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.finance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.home.HomeItem;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.widget.CustomEdittext;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ReliefDebtFinanceDetailFragment extends Fragment {
    private HomeItem mItem;
    private CustomTextView titleService, tvServiceName, customerName, customerCMND, minAmount, customerId, sumAmount, debitAmount, dateCheckOut, minMaxRange;
    private ImageView tvServiceImage;
    private CustomEdittext tvAmount;
    private Button mContinue;
    private InquirePartnerResponse inquirePartnerResponse;

    /**
     * Groups thousands using the default locale's separator. For example, 1500000 becomes
     * "1,500,000" in an English locale.
     */
    private DecimalFormat nft = new DecimalFormat ("###,###");

    /**
     * Filled from the "customerId" argument, shown on screen and later passed on under the
     * "receivePhone" key.
     */
    private String mCustomerId = "";
    /**
     * A bound of 0 means attemptContinue skips that check, since it only tests bounds greater than
     * 0.
     */
    private int mMinAmount = 0;
    private int mSumAmount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.finance_service_detail_fragment, container, false);

        // Any cast failure is swallowed, leaving the fields at their defaults; later steps catch
        // their own failures.
        if (getArguments() != null) {
            try {
                mItem = (HomeItem) getArguments().getSerializable("serviceItem");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                mCustomerId = getArguments().getString("customerId");
            }
            catch (Exception ex) {
            }
        }

        ImageView ivBack = view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        mContinue = view.findViewById(R.id.continue_button);
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptContinue();
            }
        });
        titleService = view.findViewById(R.id.titleService);
        tvServiceName = view.findViewById(R.id.tvServiceName);
        customerName = view.findViewById(R.id.customerName);
        customerCMND = view.findViewById(R.id.customerCMND);
        minAmount = view.findViewById(R.id.minAmount);
        customerId = view.findViewById(R.id.customerId);
        sumAmount = view.findViewById(R.id.sumAmount);
        debitAmount = view.findViewById(R.id.debitAmount);
        dateCheckOut = view.findViewById(R.id.dateCheckOut);
        minMaxRange = view.findViewById(R.id.minMaxRange);
        tvServiceImage = view.findViewById(R.id.tvServiceImage);
        tvAmount = view.findViewById(R.id.tvAmount);
        tvAmount.addTextChangedListener(new TextWatcher() {
            // Holds the last formatted text. The setText below fires this watcher again, and the
            // equality check then skips that second pass instead of looping.
            private String current = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on the raw text before it is reformatted, and again on the formatted text
                // when setText fires the watcher.
                setButtonContinue();
                if(!s.toString().equals("")){
                    if(!s.toString().equals(current))
                    {
                        try {
                            // Strips commas, dots and spaces so either grouping symbol parses,
                            // then keeps at most 8 digits, so the largest value is 99,999,999. For
                            // example, "1,2345" becomes "12345" and then "12,345".
                            String cleanString = s.toString().replaceAll("[,. ]","");

                            if (cleanString.length() > 8) {
                                cleanString = cleanString.substring(0, 8);
                            }

                            double parsed  = Double.parseDouble(cleanString);
                            String formatted = NumberFormat.getInstance().format((parsed));

                            current = formatted;
                            tvAmount.setText(formatted);
                            // Puts the cursor at the end, because setText would otherwise move it.
                            tvAmount.setSelection(formatted.length());
                        }
                        catch (Exception ex) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // If mItem is null, the exception is caught and the image keeps its layout default.
        try {
            String url = mItem.getImgUrl();
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.vnptpay_wallet)
                    .centerCrop()
                    .fitCenter()
                    .into(tvServiceImage);
        }
        catch (Exception ex) {
        }

        // Start at 0 or empty so the views can still be filled when parsing stops partway.
        int sum = 0;
        int min = 0;

        String cusName = "";
        String cusCMND = "";
        String dateOut = "";

        customerId.setText(mCustomerId);

        // Options are " - " separated "label: value" parts; parsing stops at the first missing or malformed part.
        try {
            // Parts 0 to 3 hold name, ID number, date and minimum, and the value is the text after
            // the first colon. The minimum is traced like this: "Min: 500,000 VND" becomes
            // "500,000 VND", then "500000 VND", then "500000", and finally 500000.
            String[] arrRes = inquirePartnerResponse.getOptions().split(" - ");
            // The bill amount is parsed first; if it is not an integer, none of the values after
            // it are set and sum stays 0.
            sum = Integer.parseInt(inquirePartnerResponse.getBillAmount());
            cusName = arrRes[0].trim().split(":")[1].trim();
            cusCMND = arrRes[1].trim().split(":")[1].trim();

            // Dashes in the date are replaced with slashes.
            dateOut = arrRes[2].trim().split(":")[1].trim().replaceAll("-","\\/");

            min = Integer.parseInt(arrRes[3].trim().split(":")[1].trim().replaceAll(",", "").replaceAll("VND", "").trim());
            // The range text is set only when every step above succeeded.
            minMaxRange.setText("Số tiền từ " + nft.format(min) + "đ đến " + nft.format(sum) + "đ");


        } catch (Exception ex) {
            Log.e("===EXXX",ex.getMessage());
        }

        customerName.setText(cusName);
        customerCMND.setText(cusCMND);
        dateCheckOut.setText(dateOut);

        // A minimum of 0 leaves the minimum view empty.
        minAmount.setText(min > 0 ? nft.format(min) + "đ" : "");

        sumAmount.setText(nft.format(sum) + "đ");
        debitAmount.setText(nft.format(sum) + "đ");
        // These saved bounds are what attemptContinue checks against.
        mSumAmount = sum;
        mMinAmount = min;

        return view;
    }

    /**
     * Changes only the button's look, not whether it can be clicked, so attemptContinue still runs
     * and checks the amount itself. Text that cannot be parsed counts as 0 and shows the disabled
     * look.
     */
    private void setButtonContinue() {

        int value = 0;
        try {
            value = Integer.parseInt(tvAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim());
        }
        catch (Exception ex) {
        }
        if (!TextUtils.isEmpty(tvAmount.getText().toString()) && value >= 1000) {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_share));
        } else {
            mContinue.setBackground(getResources().getDrawable(R.drawable.ripple_effect_button_disable));
        }
    }

    /**
     * Checks in order and stops at the first failure: empty, below 1000, below mMinAmount, above
     * mSumAmount. With a minimum of 500000 and a debt of 2000000, "300,000" becomes 300000, passes
     * the 1000 check and fails the minimum check.
     */
    private void attemptContinue() {
        String sumText = "0";
        try {
            sumText = tvAmount.getText().toString().replaceAll("\\.", "").replaceAll(",", "").trim();
        }
        catch (Exception ex) {
        }

        boolean cancel = false;
        String errMess = "";
        View focusView = null;
        if (sumText != null && "".equalsIgnoreCase(sumText)) {
            errMess = "Vui lòng nhập số tiền.";
            focusView = tvAmount;
            cancel = true;
        } else if (Integer.parseInt(sumText) < 1000) {
            errMess = "Số tiền thanh toán tối thiểu là 1.000đ. Vui lòng nhập lại.";
            focusView = tvAmount;
            cancel = true;
        } else if (mMinAmount > 0 && Integer.parseInt(sumText) < mMinAmount) {
            errMess = "Số tiền thanh toán tối thiểu là " + nft.format(mMinAmount) + "đ. Vui lòng nhập lại.";
            focusView = tvAmount;
            cancel = true;
        } else if (mSumAmount > 0 && Integer.parseInt(sumText) > mSumAmount) {
            errMess = "Số tiền thanh toán tối đa là " + nft.format(mSumAmount) + "đ. Vui lòng nhập lại.";
            focusView = tvAmount;
            cancel = true;
        }

        if (cancel) {
            // Moves focus to the amount field before showing the error.
            focusView.requestFocus();
            new AwesomeErrorDialog(getContext()).setButtonText(getString(R.string.dialog_ok_button))
                    .setTitle(getString(R.string.error_dialog_title))
                    .setMessage(errMess)
                    .setErrorButtonClick(new Closure() {
                        @Override
                        public void exec() {
                        }
                    }).show();
        } else {
            // Service type, payment type and province are fixed literals; only the customer code,
            // the inquiry response and the parsed amount change.
            Fragment fragment = new PaymentMethodFragmentSelection();
            Bundle bundle = new Bundle();
            bundle.putString("serviceType", "32");
            bundle.putString("paymentType", "FECREDIT");
            bundle.putString("provinceId", "PFE");
            bundle.putString("receivePhone", mCustomerId);
            bundle.putSerializable("inquirePartnerResponse", inquirePartnerResponse);
            bundle.putInt("sumAmount", Integer.parseInt(sumText));
            fragment.setArguments(bundle);
            // Adding to the back stack lets Back return to this screen with the amount still
            // entered.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
