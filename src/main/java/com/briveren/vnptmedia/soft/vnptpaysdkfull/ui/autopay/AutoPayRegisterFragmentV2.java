/*
 * Lets the user register automatic payment of a top-up amount for a phone number. Each edit of the
 * phone works out the telco again with Util.buildMobileOperator. A change of telco empties the
 * amount list, shows the telco's name or an error, and requests that telco's amounts; each edit of
 * the amount filters the shown list again. A tapped row opens a confirmation dialog, and only its
 * confirm callback posts the registration, with the wallet id taken from SessionManager. mRequest
 * ties each amounts answer to the phone edit that asked for it, so a late answer for an earlier
 * telco is dropped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.autopay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.adapter.AutoPayTopupPriceAdapter;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard.CardValue;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.autopay.UIV3AutoPayActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.HomeBottomHelper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Registers automatic payment of a service (default "33", top-up) for a phone number: the phone
 * names the telco, whose top-up amounts are listed (filtered by the typed amount); a tapped amount
 * is confirmed, then registered on the server. The arguments, when given, come as Serializable
 * values (serviceId, amount, phoneNumber), so they are read with getSerializable.
 */
public class AutoPayRegisterFragmentV2 extends Fragment {
    private static final Url REGISTER = new Url("autopay/register");

    /**
     * Sent as serviceId in the registration; it is replaced by the serviceId argument when the
     * arguments carry a phone number.
     */
    private String mServiceId = "33";
    /**
     * Telco of the current phone, empty while none is recognised; it is compared on each edit so
     * the list reloads only on a change, and it is sent as serviceProviderId.
     */
    private String mSupplier = "";
    private int mRequest;
    /**
     * Backing list shared with the adapter: it is cleared and refilled in place and never
     * reassigned, so the adapter keeps working on the same object.
     */
    private final List<CardValue> mValues = new ArrayList<>();
    private AutoPayTopupPriceAdapter mAdapter;
    private EditText edtPhone;
    private EditText edtAmount;
    private TextView tvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.autopay_register_fragment_v2, container, false);
        edtPhone = view.findViewById(R.id.edtPhone);
        edtAmount = view.findViewById(R.id.edtAmount);
        tvContent = view.findViewById(R.id.tvContent);
        mAdapter = new AutoPayTopupPriceAdapter(mValues, (BaseActivity) getActivity());
        ListView lvAmount = view.findViewById(R.id.lvAmount);
        lvAmount.setAdapter(mAdapter);
        lvAmount.setOnItemClickListener((parent, item, position, id) -> {
            String phone = edtPhone.getText().toString().trim();
            // Phone and amount are read at tap time and captured by the callback, so the confirmed
            // registration uses them even if the fields change while the dialog is open.
            int amount = ((CardValue) mAdapter.getItem(position)).getValue();
            HomeBottomHelper.showAutopayDetailConfirm(getContext(), "Xác nhận đăng ký", "TOPUP", phone, amount, () -> register(phone, amount));
        });
        edtAmount.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mAdapter.getFilter().filter(s);
            }
        });
        edtPhone.addTextChangedListener(new Watcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String supplier = Util.buildMobileOperator(s.toString());
                // Returns early while the telco stays the same, including while it stays empty, so
                // typing more digits of one telco's number keeps the list already loaded.
                if (supplier.equals(mSupplier)) {
                    return;
                }
                mSupplier = supplier;
                mValues.clear();
                // Filtering the now empty list clears the shown rows at once, so the old telco's
                // amounts are not left on screen.
                mAdapter.getFilter().filter(edtAmount.getText());
                // Typed text with no telco recognised shows the invalid-number message; otherwise
                // the label shows the provider name of the supplier.
                tvContent.setText(supplier.isEmpty() && s.length() > 0 ? "Số điện thoại không hợp lệ" : Util.getServiceProviderName(supplier));
                // Each telco change takes a new number, and the callback compares it with
                // mRequest; if the user switches to a second telco before the first list arrives,
                // only the second answer is added.
                final int request = ++mRequest;
                if (!supplier.isEmpty()) {
                    UIV3TopupActivity.getListCardValue("3", supplier, answer -> {
                        if (request != mRequest) {
                            return;
                        }
                        JSONObject data = answer == null ? null : answer.optJSONObject("data");
                        // Without a data object, an answer shows the server's errorDescription;
                        // with no answer at all, the label keeps the provider name.
                        if (data != null) {
                            mValues.addAll(new Gson().<List<CardValue>>fromJson(data.optString("listCardValue"),
                                    new TypeToken<List<CardValue>>() {
                                    }.getType()));
                            // The fresh list is filtered by whatever amount is in the field when
                            // it arrives.
                            mAdapter.getFilter().filter(edtAmount.getText());
                        } else if (answer != null) {
                            tvContent.setText(answer.optString("errorDescription"));
                        }
                    });
                }
            }
        });
        Bundle args = getArguments();
        // Prefill happens only when a phone number is passed. The amount is set before the phone
        // because setting the phone fires the watcher, and its list answer is then filtered by the
        // amount already in the field.
        if (args != null && args.getSerializable("phoneNumber") != null) {
            mServiceId = String.valueOf(args.getSerializable("serviceId"));
            edtAmount.setText(String.valueOf(args.getSerializable("amount")));
            edtPhone.setText(String.valueOf(args.getSerializable("phoneNumber")));
        }
        return view;
    }

    /**
     * Posts the registration with the confirmed phone and amount plus the current mServiceId and
     * mSupplier. The label then shows success, a busy message when there is no answer, or
     * otherwise the server's errorDescription.
     */
    private void register(String phone, int amount) {
        try {
            JSONObject body = new JSONObject().put("walletId", SessionManager.getInstance(getContext()).getWalletId())
                    .put("serviceId", mServiceId).put("serviceProviderId", mSupplier)
                    .put("phoneNumber", phone).put("amount", amount);
            Common.post(REGISTER, body, answer -> {
                boolean done = answer != null && "00".equals(answer.optString("errorCode"));
                tvContent.setText(done ? "Đăng ký thanh toán tự động thành công" : answer == null ? "Hệ thống đang bận, vui lòng thử lại." : answer.optString("errorDescription"));
                // After a successful registration, the host's loadList is called, but only when
                // the host is UIV3AutoPayActivity.
                if (done && getActivity() instanceof UIV3AutoPayActivity) {
                    ((UIV3AutoPayActivity) getActivity()).loadList();
                }
            }, "walletId", "serviceId", "serviceProviderId", "phoneNumber", "amount");
        } catch (org.json.JSONException e) {
            // the names are never null
        }
    }

    /**
     * Empty before- and on-change callbacks, so each watcher above implements only
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }
    }
}
