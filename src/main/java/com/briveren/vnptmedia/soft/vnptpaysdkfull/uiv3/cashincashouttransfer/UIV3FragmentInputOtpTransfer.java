/*
 * Collects the OTP that confirms a wallet transfer whose details arrive as fragment arguments
 * (otpId, receivePhone, receiveName, amount). "Xác nhận" posts them with the typed code to
 * "qrPromotion/transfer" through UIV3MoneyCall. On success it stores the returned balance in the
 * session and opens ActivityPaymentQrPromotionResult, then closes the host activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion.ActivityPaymentQrPromotionResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import org.json.JSONObject;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * OTP entry confirming a transfer; its arguments are the "bundle" extra of the host (otpId,
 * receivePhone, receiveName, amount, as QRPromotionActivity gives them). The confirmed transfer
 * opens ActivityPaymentQrPromotionResult (type 0: amounts and the new balance).
 */
public class UIV3FragmentInputOtpTransfer extends Fragment {
    private Bundle mBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.uiv3_layout_plain_screen, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("Nhập Mã OTP");
        // The arguments must be set before the view is created; a missing amount reads as 0.
        mBundle = getArguments();
        final String phone = mBundle.getString("receivePhone");
        final long amount = mBundle.getLong("amount");
        ((TextView) view.findViewById(R.id.tvContent)).setText("Mã OTP đã được gửi tới số điện thoại của bạn để xác nhận chuyển "
                + new DecimalFormat("###,###").format(amount) + " đ tới ví " + phone);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        final EditText otp = new EditText(getContext());
        // The OTP field and button get fixed resource ids even though they are created in code.
        otp.setId(R.id.otpEditText);
        // A number input type brings up the digit keyboard.
        otp.setInputType(InputType.TYPE_CLASS_NUMBER);
        column.addView(otp);
        Button confirm = new Button(getContext());
        confirm.setId(R.id.continue_button);
        confirm.setText("Xác nhận");
        confirm.setOnClickListener(v -> UIV3MoneyCall.run(getActivity(), () -> {
            try {
                // The request body holds the OTP id, the trimmed code, the receiver phone and the
                // amount. The same four field names are passed to Common.post as well.
                return Common.post(new Url("qrPromotion/transfer").getUrl(), new JSONObject().put("otpId", mBundle.getString("otpId"))
                        .put("otp", otp.getText().toString().trim()).put("receivePhone", phone).put("amount", amount),
                        "otpId", "otp", "receivePhone", "amount");
            } catch (Exception e) {
                // Any exception while building or sending the request yields null. UIV3MoneyCall
                // then shows its error dialog instead of calling the success callback.
                return null;
            }
        }, response -> {
            String balance = response.optJSONObject("data").optString("remainBalance");
            // The session balance is updated before the result screen opens, so later screens read
            // the new value.
            SessionManager.getInstance(getActivity()).setBalance(balance);
            // The amount is narrowed to int for the result screen, so values above 2,147,483,647
            // would wrap.
            startActivity(new Intent(getActivity(), ActivityPaymentQrPromotionResult.class).putExtra("paymentResult", true)
                    .putExtra("QR_PROMOTION_TYPE", 0).putExtra("sumAmount", (int) amount).putExtra("remainBalance", balance)
                    .putExtra("contact", new UIV3Contacts(mBundle.getString("receiveName"), phone)));
            // The host activity is finished so that back does not return to a spent OTP.
            getActivity().finish();
        }));
        column.addView(confirm);
        ((ViewGroup) view.findViewById(R.id.fragment)).addView(column);
        return view;
    }
}
