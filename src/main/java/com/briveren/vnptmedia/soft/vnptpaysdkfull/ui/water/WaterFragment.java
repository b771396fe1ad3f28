/*
 * Collects a water company and a customer code, runs a bill inquiry for them, then opens the bill
 * detail step. onCreateView reads the company and reminder from the arguments and wires the
 * company picker, whose result is handled in onActivityResult. It also wires the continue button
 * and starts a company-list download when the shared list is empty. inquireCustomer checks the
 * input and runs InquireWaterTask. Its onPostExecute either shows a message in the one reused
 * error dialog or swaps in ReliefDebWaterDetailFragment on the back stack. mWaterCompany is shared
 * by the picker result, the inquiry request and the detail arguments.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.ElectricServiceCommon;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * First step of the water bill payment in WaterActivity: the water company (picked in
 * WaterSearchCompanyActivity from Constants.LIST_WATER_COMPANIES, loaded from the server the first
 * time) and the customer code; the inquiry found opens ReliefDebWaterDetailFragment. Its arguments
 * are WaterActivity's extras (waterCompany, REMIND_OBJECT, FROM_SUCCESS).
 */
public class WaterFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to recognise the picker's answer.
     */
    private static final int REQUEST_COMPANY = 1;
    /**
     * Null until the arguments or the picker supply a company; inquireCustomer refuses to send
     * anything while it is null.
     */
    private WaterCompany mWaterCompany;
    private NotificationRemind mNotificationRemind;
    private TextView tvCompany;
    private TextView customerTitle;
    private EditText edtCustomerId;
    /**
     * One dialog, built with each view and reused for every message; each use sets its message
     * before show, so the previous text is always replaced.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment, container, false);
        // The null check keeps a company picked earlier. When the user comes back from the detail
        // fragment, this instance survives and onCreateView runs again; without the check, the
        // arguments would overwrite the picker's choice.
        if (getArguments() != null && mWaterCompany == null) {
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            mNotificationRemind = (NotificationRemind) getArguments().getSerializable("REMIND_OBJECT");
        }
        tvCompany = view.findViewById(R.id.tvCompany);
        customerTitle = view.findViewById(R.id.customerTitle);
        edtCustomerId = view.findViewById(R.id.edtCustomerId);
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity()).setButtonText("Đồng ý")
                .setTitle("Thông Báo")
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
        // Called before the listeners are set because mWaterCompany may already hold a company
        // from the arguments or from an earlier view.
        showCompany();
        tvCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, not the activity, so the result returns to this
                // fragment's onActivityResult with REQUEST_COMPANY.
                startActivityForResult(new Intent(getActivity(), WaterSearchCompanyActivity.class), REQUEST_COMPANY);
            }
        });
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inquireCustomer();
            }
        });
        // Downloaded only while the shared list is empty; if the download fails, the list stays
        // empty and the next creation of this view tries again.
        if (Constants.LIST_WATER_COMPANIES.isEmpty()) {
            new GetWaterCompaniesTask().execute();
        }
        return view;
    }

    private void showCompany() {
        if (mWaterCompany != null) {
            tvCompany.setText(mWaterCompany.getCompanyName());
            // The label above the code field takes the company's own prompt only when it has one;
            // otherwise the layout's label stays.
            if (!TextUtils.isEmpty(mWaterCompany.getCompanySearchQuery())) {
                customerTitle.setText(mWaterCompany.getCompanySearchQuery());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or another request code leaves the current company
        // unchanged.
        if (requestCode == REQUEST_COMPANY && resultCode == Activity.RESULT_OK && data != null) {
            mWaterCompany = (WaterCompany) data.getSerializableExtra("waterCompany");
            showCompany();
        }
    }

    private void inquireCustomer() {
        // Trimmed, so a code made only of spaces counts as empty.
        String customerId = edtCustomerId.getText().toString().trim();
        // The company is checked before the code, so with both missing only the company message
        // appears.
        if (mWaterCompany == null) {
            mAwesomeErrorDialog.setMessage("Vui lòng chọn công ty cấp nước.").show();
        } else if (TextUtils.isEmpty(customerId)) {
            mAwesomeErrorDialog.setMessage("Vui lòng nhập mã khách hàng.").show();
        } else {
            // Every hyphen, space and colon is stripped from the formatted timestamp, leaving its
            // other characters joined together.
            String transTime = DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()).replaceAll("[- :]", "");
            // The customer code goes into the request and also into the task, which keeps it for
            // the detail arguments; the current time in milliseconds, as text, fills another field
            // and so differs between inquiries.
            new InquireWaterTask(customerId).execute(new InquirePartnerElectricRequest("INQUIRE", "1.0.6", "", customerId, "",
                    "1", "14", mWaterCompany.getCompanyCode(), "" + System.currentTimeMillis(), transTime, "", "", "", ""));
        }
    }

    /** The water companies, into Constants.LIST_WATER_COMPANIES (answer {responseCode "00", listWaterCompany}). */
    private class GetWaterCompaniesTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                return Common.post(Url.onServer("https://api.billing-gateway.example/rest/appgw/v1.0.0/bill/getListWaterCompany"),
                        new JSONObject().put("action", "GET_WATER_COMPANY").put("version", "1.0.6"), "action", "version");
            } catch (JSONException e) {
                // On a JSON error null is returned; onPostExecute then fails to parse it and
                // ignores the failure.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String out) {
            try {
                // Any failure here, such as a null or non-JSON answer or a missing array, lands in
                // the empty catch.
                JSONArray data = new JSONObject(out).getJSONArray("listWaterCompany");
                List<WaterCompany> companies = new Gson().fromJson(data.toString(), new TypeToken<List<WaterCompany>>() {}.getType());
                // The list is cleared only after Gson has parsed the answer, so a bad answer never
                // empties a list that was already filled.
                Constants.LIST_WATER_COMPANIES.clear();
                Constants.LIST_WATER_COMPANIES.addAll(companies);
            } catch (Exception ex) {
            }
        }
    }

    private class InquireWaterTask extends AsyncTask<InquirePartnerElectricRequest, String, String> {
        /**
         * Holds the code as it was when the inquiry started, so edits made during the request do
         * not change what is passed on.
         */
        private final String mCustomerId;

        InquireWaterTask(String customerId) {
            mCustomerId = customerId;
        }

        @Override
        protected void onPreExecute() {
            ((BaseActivity) getActivity()).showProgressDialog(true);
        }

        @Override
        protected String doInBackground(InquirePartnerElectricRequest... params) {
            return ElectricServiceCommon.inquireElectric(params[0]);
        }

        @Override
        protected void onPostExecute(String out) {
            // A detached fragment has no activity to show a dialog or swap fragments in, so the
            // result is dropped.
            if (getActivity() == null) return;
            ((BaseActivity) getActivity()).showProgressDialog(false);
            InquirePartnerElectricResponse response = Common.fromJson(out, InquirePartnerElectricResponse.class);
            if (response == null || response.getResponseCode() == null) {
                mAwesomeErrorDialog.setMessage("Hệ thống đang bận, vui lòng thử lại.").show();
            } else if (response.getResponseCode().equals("00") && "0".equals(response.getBillAmount())) {
                mAwesomeErrorDialog.setMessage("Khách hàng hết nợ.").show();
            } else if (response.getResponseCode().equals("00")) {
                Bundle bundle = new Bundle();
                bundle.putString("customerId", mCustomerId);
                bundle.putSerializable("response", response);
                bundle.putSerializable("waterCompany", mWaterCompany);
                Fragment fragment = new ReliefDebWaterDetailFragment();
                fragment.setArguments(bundle);
                // Added to the back stack so that back returns to this step;
                // commitAllowingStateLoss lets the replace go through even if the answer arrives
                // after the activity's state was saved.
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, fragment).commitAllowingStateLoss();
            } else {
                // Any other code is looked up in ERRORS_COLLECTION; a code with no entry falls
                // back to the invalid-customer text.
                String mess = Constants.ERRORS_COLLECTION.get(response.getResponseCode());
                mAwesomeErrorDialog.setMessage(mess == null ? "Mã khách hàng không hợp lệ. Vui lòng nhập lại" : mess).show();
            }
        }
    }
}
