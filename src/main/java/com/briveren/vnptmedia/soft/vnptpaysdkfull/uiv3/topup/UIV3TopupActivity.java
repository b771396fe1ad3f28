/*
 * The phone field drives the screen: each edit maps the number to a telco code, and a new code
 * clears the grid and posts the value request for the service. The answer fills the grid, the min
 * and max range and, for MYDATA, Constants.CARDS_DATA. Tapping a cell highlights it and copies its
 * value into the amount field. next() runs its checks in turn, shows the first failure in tvError,
 * and otherwise starts PaymentMethodSelectionActivity with the phone, telco, service and amount.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemDataView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.GridItemView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodSelectionActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Phone top-up, opened by VnptPaySdkManager.napTien (phone of the host app's user) and by "top up
 * again" in the history. The phone names the telco, whose values the server lists; a value of the
 * grid or a typed amount within the telco's range goes to the payment method choice (paymentType
 * TOPUP, serviceType the service, provinceId and supplierValue the telco, receivePhone the phone).
 * The card code and data package screens are this one selling another service.
 */
public class UIV3TopupActivity extends BaseActivity {
    /**
     * Server path of the value list, posted by getListCardValue for one service at one telco.
     */
    private static final Url LIST_CARD_VALUE = new Url("topup/getListCardValue");

    /**
     * Groups thousands for the range message, e.g. 500000 becomes "500,000" with the default
     * locale's separator.
     */
    private final DecimalFormat nft = new DecimalFormat("###,###");
    private final List<CardValue> mValues = new ArrayList<>();
    /**
     * Index in mValues of the highlighted cell, -1 for none; reset whenever the list is replaced,
     * so it never points into an older, longer list.
     */
    private int mSelected = -1;
    /**
     * Telco code of the current phone, "" when the number maps to none; each answer is checked
     * against it so that late answers for an earlier number are dropped.
     */
    private String mSupplier = "";
    /**
     * Range of the last answer that had data; a later answer without data leaves it as it was, but
     * next() then stops on the empty grid before it reaches the range check.
     */
    private long mMinAmount;
    private long mMaxAmount;
    private EditText edtPhone;
    private EditText edtAmount;
    private TextView tvError;
    private BaseAdapter mAdapter;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /** The service sold: "3" top-up; the card code screen "10", the data screen "MYDATA". */
    protected String getServiceId() {
        return "3";
    }

    protected String getTitleText() {
        return "Nạp Tiền Điện Thoại";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_topup);
        ((TextView) findViewById(R.id.tvTitle)).setText(getTitleText());
        edtPhone = findViewById(R.id.edtPhone);
        edtAmount = findViewById(R.id.edtAmount);
        tvError = findViewById(R.id.tvError);
        // Only a top-up takes any amount of the range; cards and packages are bought at their value.
        edtAmount.setVisibility("3".equals(getServiceId()) ? View.VISIBLE : View.GONE);
        // Cells are built anew on every call and convertView is not reused; a MYDATA list shows
        // value and name in the data cell, other services only the value.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mValues.size();
            }

            @Override
            public Object getItem(int position) {
                return mValues.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CardValue value = mValues.get(position);
                if ("MYDATA".equals(getServiceId())) {
                    GridItemDataView cell = new GridItemDataView(UIV3TopupActivity.this);
                    cell.display(value.getValue(), value.getName(), position == mSelected, false);
                    return cell;
                }
                GridItemView cell = new GridItemView(UIV3TopupActivity.this);
                cell.display(value.getValue(), 0, position == mSelected, false, false);
                return cell;
            }
        };
        GridView gvValues = findViewById(R.id.gvValues);
        gvValues.setAdapter(mAdapter);
        // The value is also written into the amount field, so for a top-up the amount is whatever
        // the field holds: typing after a tap changes the amount and leaves the highlight as it
        // was.
        gvValues.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            edtAmount.setText(String.valueOf(mValues.get(position).getValue()));
            mAdapter.notifyDataSetChanged();
        });
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String supplier = Util.buildMobileOperator(s.toString());
                // Only a change of telco reloads; edits that keep the same telco keep the list and
                // the selection.
                if (!supplier.equals(mSupplier)) {
                    mSupplier = supplier;
                    // The grid is emptied at once so the old telco's values can't be chosen while
                    // the new ones load; an unknown number leaves it empty and sends no request.
                    showValues(null);
                    if (!supplier.isEmpty()) {
                        getListCardValue(getServiceId(), supplier, response -> {
                            // The answer is used only if its telco, captured when the request was
                            // sent, is still current. For example, an answer for a Vinaphone
                            // number that arrives after the field was changed to another telco's
                            // number is ignored.
                            if (supplier.equals(mSupplier)) {
                                showValues(response);
                            }
                        });
                    }
                }
            }
        });
        // Setting the host's phone fires the watcher above, so the first value request goes out
        // while the screen is created; a missing extra leaves the field empty.
        edtPhone.setText(getIntent().getStringExtra("myvnpt_phone"));
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    /** The telco's offer of an answer of getListCardValue; null or a refusal empties the grid. */
    private void showValues(JSONObject response) {
        mValues.clear();
        mSelected = -1;
        // data is null both when there is no answer and when the answer has no "data" object; only
        // the second case shows the server's errorDescription.
        JSONObject data = response == null ? null : response.optJSONObject("data");
        ((TextView) findViewById(R.id.tvSupplier)).setText(Util.getServiceProviderName(mSupplier));
        tvError.setText(response != null && data == null ? response.optString("errorDescription") : "");
        if (data != null) {
            mMinAmount = data.optLong("minAmount");
            mMaxAmount = data.optLong("maxAmount");
            // listCardValue is a JSON array held as a string inside data, hence optString and a
            // second parse with Gson.
            List<CardValue> values = new Gson().fromJson(data.optString("listCardValue"), new TypeToken<List<CardValue>>() {
            }.getType());
            mValues.addAll(values);
            if ("MYDATA".equals(getServiceId())) {
                // A separate copy of the list is stored in the shared static Constants.CARDS_DATA
                // and replaced by each answer of the data service.
                Constants.CARDS_DATA = new ArrayList<>(values);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void next() {
        String phone = edtPhone.getText().toString().trim();
        long amount = 0;
        if ("3".equals(getServiceId())) {
            // Every non-digit is stripped, so a grouped "50.000" or "50,000" reads as 50000; more
            // than 12 digits counts as 0, which keeps Long.parseLong far inside its range.
            String typed = edtAmount.getText().toString().replaceAll("\\D", "");
            amount = typed.isEmpty() || typed.length() > 12 ? 0 : Long.parseLong(typed);
        } else if (mSelected >= 0) {
            // A data package is charged its myData amount, by which the result screen finds it again.
            CardValue value = mValues.get(mSelected);
            amount = "MYDATA".equals(getServiceId()) ? value.getMyData() : value.getValue();
        }
        // The first failure, in this order, is shown: empty phone, unknown telco, MYDATA on a
        // telco other than GPC, no list or no amount, then out of range. E.g. a top-up of 5000
        // with a range of 10000 to 500000 gives the range message.
        if (TextUtils.isEmpty(phone)) {
            tvError.setText("Vui lòng nhập số điện thoại");
        } else if (mSupplier.isEmpty()) {
            tvError.setText("Số điện thoại không hợp lệ");
        } else if ("MYDATA".equals(getServiceId()) && !"GPC".equals(mSupplier)) {
            tvError.setText("Dịch vụ này chỉ dành cho thuê bao Vinaphone");
        } else if (mValues.isEmpty() || amount == 0) {
            tvError.setText("Vui lòng chọn mệnh giá");
        } else if (amount < mMinAmount || amount > mMaxAmount) {
            tvError.setText("Số tiền nạp từ " + nft.format(mMinAmount) + "đ đến " + nft.format(mMaxAmount) + "đ");
        } else {
            tvError.setText("");
            Intent intent = new Intent(this, PaymentMethodSelectionActivity.class);
            // The card code service "10" is paid as BUYCARD and every other service as TOPUP;
            // provinceId and supplierValue both carry the telco code.
            intent.putExtra("paymentType", "10".equals(getServiceId()) ? "BUYCARD" : "TOPUP");
            intent.putExtra("serviceType", getServiceId());
            intent.putExtra("provinceId", mSupplier);
            intent.putExtra("supplierValue", mSupplier);
            intent.putExtra("receivePhone", phone);
            intent.putExtra("sumAmount", (int) amount);
            startActivity(intent);
        }
    }

    /**
     * Asks the server for the values of a service at a telco; onAnswer gets the answer (data
     * {minAmount, maxAmount, listCardValue}), or null without one.
     */
    public static void getListCardValue(String serviceId, String supplier, Consumer<JSONObject> onAnswer) {
        // The body is {serviceId, serviceProviderId}, and the same two field names are passed
        // after the callback to Common.post.
        try {
            Common.post(LIST_CARD_VALUE, new JSONObject().put("serviceId", serviceId).put("serviceProviderId", supplier),
                    onAnswer, "serviceId", "serviceProviderId");
        } catch (org.json.JSONException e) {
            // the names are never null
        }
    }
}
