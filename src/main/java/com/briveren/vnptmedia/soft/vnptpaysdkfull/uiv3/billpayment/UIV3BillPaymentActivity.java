/*
 * Runs a telecom bill payment in one activity by toggling three panes: the province list, the
 * subscriber input and the bill. Choosing a province, by a tap or by the "ma_tinh" extra, moves to
 * input. "Continue" runs InquireBillTask, which fills the bill pane on a positive answer. "Pay"
 * then puts PaymentMethodFragmentSelection into R.id.fragment on the back stack. The input pane
 * only appears after chooseProvince has set mProvince, and the bill pane only after a successful
 * inquiry has set both inquiry models. Each later step relies on that order.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.BillPaymentSearchProvinceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.collection.Province;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.winset.WinsetSearch;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Telecom bill payment, opened by VnptPaySdkManager.openThanhToanCuoc (province code and subscriber
 * number, both may be null) and by "pay again" in the history: the VNPT province
 * (Constants.PROVINCE_LIST), the subscriber number, the inquiry, the bill, then the payment method
 * (PaymentMethodFragmentSelection, paymentType BILLVNPT) in R.id.fragment.
 */
public class UIV3BillPaymentActivity extends BaseActivity {
    /** Service id of a VNPT telecom bill (a bill by province). */
    private static final String SERVICE_TYPE = "31";
    /**
     * The extras may be null; a null province code selects nothing and leaves the list open.
     */
    private String mMaTinh;
    private String mSoThueBao;
    private Province mProvince;
    private InquireResponse mInquireResponse;
    /**
     * Both inquiry models come from the same raw answer and are only replaced together on success.
     */
    private InquirePartnerResponse mInquirePartnerResponse;
    private BillPaymentSearchProvinceAdapter mAdapter;
    private TextView tvProvince;
    private EditText edtPhone;
    private AwesomeErrorDialog mAwesomeErrorDialog;
    /**
     * Groups thousands with the default locale's separator, e.g. 150000 becomes "150,000" in an
     * English locale.
     */
    private final DecimalFormat nft = new DecimalFormat("###,###");

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_bill_payment_activity);
        mMaTinh = getIntent().getStringExtra("ma_tinh");
        mSoThueBao = getIntent().getStringExtra("so_thue_bao");
        tvProvince = findViewById(R.id.tvProvince);
        edtPhone = findViewById(R.id.edtPhone);
        // A single dialog is reused; each error path sets its message and then shows it. The
        // button's closure is empty.
        mAwesomeErrorDialog = new AwesomeErrorDialog(this).setButtonText("Đồng ý")
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        final ListView listView = findViewById(R.id.listView);
        mAdapter = new BillPaymentSearchProvinceAdapter(Constants.PROVINCE_LIST, this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched through the list view, which asks the adapter, so the
                // province matches the row shown at that position.
                chooseProvince((Province) listView.getItemAtPosition(position));
            }
        });
        WinsetSearch searchView = findViewById(R.id.custom_search);
        searchView.setHintText("Tìm kiếm");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke filters the province list by the trimmed text. Returning false
                // leaves the search view's default handling in place.
                mAdapter.getFilter().filter(newText.trim());
                return false;
            }
        });
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the province label reopens the list and hides the input until a province
                // is chosen again.
                findViewById(R.id.llProvince).setVisibility(View.VISIBLE);
                findViewById(R.id.llInput).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed before the check, so spaces alone count as empty.
                String phone = edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mAwesomeErrorDialog.setMessage("Vui lòng nhập số thuê bao.").show();
                } else {
                    // A new task is created on every tap because an AsyncTask instance can only be
                    // executed once.
                    new InquireBillTask(phone).execute();
                }
            }
        });
        findViewById(R.id.pay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button sits in the bill pane, which is only visible after a successful
                // inquiry, so the models read there are set.
                goToPaymentMethod();
            }
        });
        // The form is hidden while the payment method screen is on the back stack.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // When nothing is on the back stack the form shows again, so going back from the
                // payment method restores it.
                findViewById(R.id.llForm).setVisibility(mFragmentManager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Prefills the subscriber number given by the caller; the user still has to press
        // continue.
        if (mSoThueBao != null) {
            edtPhone.setText(mSoThueBao);
        }
        // Province ids are compared case-insensitively, and a null code never matches. The loop
        // does not stop at a match, so the last matching entry would be chosen.
        for (Province province : Constants.PROVINCE_LIST) {
            if (province.getProvinceId().equalsIgnoreCase(mMaTinh)) {
                chooseProvince(province);
            }
        }
    }

    /**
     * Choosing a province also hides the bill pane, because a bill shown earlier belongs to the
     * previous province or number.
     */
    private void chooseProvince(Province province) {
        mProvince = province;
        tvProvince.setText("VNPT " + province.getProvinceName());
        findViewById(R.id.llProvince).setVisibility(View.GONE);
        findViewById(R.id.llInput).setVisibility(View.VISIBLE);
        findViewById(R.id.llBill).setVisibility(View.GONE);
    }

    private void goToPaymentMethod() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("inquireResponse", mInquireResponse);
        bundle.putSerializable("inquirePartnerResponse", mInquirePartnerResponse);
        bundle.putString("serviceType", SERVICE_TYPE);
        bundle.putString("provinceId", mProvince.getProvinceId());
        bundle.putString("customerId", mInquireResponse.getCustomerId());
        // The bill amount string must parse as an int, so a value with decimals or above
        // 2,147,483,647 throws here. The display path uses Long.parseLong instead.
        bundle.putInt("sumAmount", Integer.parseInt(mInquirePartnerResponse.getBillAmount()));
        bundle.putString("paymentType", "BILLVNPT");
        Fragment fragment = new PaymentMethodFragmentSelection();
        fragment.setArguments(bundle);
        // The back stack entry lets back return to the form, where the listener above makes it
        // visible again.
        mFragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    /** Bill inquiry of the subscriber at the chosen province; the answer reads as both inquiry models. */
    private class InquireBillTask extends AsyncTask<String, String, String> {
        private final String mPhone;

        InquireBillTask(String phone) {
            mPhone = phone;
        }

        @Override
        protected void onPreExecute() {
            // A bill shown earlier is hidden while the new inquiry runs, so it cannot be paid
            // meanwhile.
            showProgressDialog(true);
            findViewById(R.id.llBill).setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread with the trimmed number, the chosen province id and service
            // "31".
            return Common.inquireToCoreAppWithMNP(mPhone, mProvince.getProvinceId(), SERVICE_TYPE, "");
        }

        @Override
        protected void onPostExecute(String out) {
            showProgressDialog(false);
            // An answer that does not parse, or has no response code, is reported as the system
            // being busy.
            InquirePartnerResponse response = Common.fromJson(out, InquirePartnerResponse.class);
            if (response == null || response.getResponseCode() == null) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else if (response.getResponseCode().equals("00") && "0".equals(response.getBillAmount())) {
                mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.").show();
            } else if (response.getResponseCode().equals("00")) {
                mInquirePartnerResponse = response;
                // The same raw text is parsed a second time as InquireResponse for the customer
                // name and id.
                mInquireResponse = Common.fromJson(out, InquireResponse.class);
                ((TextView) findViewById(R.id.tvCustomerName)).setText(mInquireResponse.getCustomerName());
                ((TextView) findViewById(R.id.tvCustomerId)).setText(mInquireResponse.getCustomerId());
                ((TextView) findViewById(R.id.tvSumAmount)).setText("Tiền cước: " + nft.format(Long.parseLong(response.getBillAmount())) + "đ");
                findViewById(R.id.llBill).setVisibility(View.VISIBLE);
            } else {
                // A known collection error text takes priority; otherwise the server's description
                // is shown.
                String mess = Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                mAwesomeErrorDialog.setMessage(mess == null ? response.getDescription() : mess).show();
            }
        }
    }
}
