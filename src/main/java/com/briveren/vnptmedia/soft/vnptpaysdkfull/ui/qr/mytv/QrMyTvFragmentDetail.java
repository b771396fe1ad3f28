/*
 * Shows a MyTV bill read from the scanned QR in the host's intent. On continue, a background task
 * checks the code with the server, then opens PaymentMethodFragmentSelection with the bill in its
 * arguments. The amount is parsed once in onCreateView and carried into the task, so the check and
 * the checkout use the same value. A failed check shows an alert and stays on this screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Detail of a MyTV QR (QR_MYTV): the MyTV bill to pay, from the host's qrContent extra. Pay checks the
 * code with the server (issued by the system, still payable), then hands the bill to the checkout
 * as MYTVSELTCARE.
 */
public class QrMyTvFragmentDetail extends Fragment {
    private QrVnPayContent mQrContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_mytv_fragment_detail, container, false);
        mQrContent = (QrVnPayContent) getActivity().getIntent().getSerializableExtra("qrContent");
        // An absent amount becomes 0. For example, "150000" gives 150000 and is shown as 150,000đ
        // where the separator is a comma, while 0 is shown as 0đ.
        final int amount = TextUtils.isEmpty(mQrContent.getAmount()) ? 0 : Integer.parseInt(mQrContent.getAmount());
        String text = "Nhà cung cấp: " + mQrContent.getMerchantName() + "\nMã khách hàng: " + mQrContent.getCustomerId();
        // moreInfor reads "…#province#package#period#…[#package name]", as the checkout's history
        // record takes it apart.
        String[] infor = mQrContent.getMoreInfor().split("#");
        // With fewer than five parts, e.g. "a#b#c", province, package and period are left out,
        // while the provider, customer code and amount still show.
        if (infor.length >= 5) {
            text += "\nTỉnh/Thành phố: " + infor[1] + "\nGói cước: " + infor[2] + "\nKỳ cước: " + infor[3];
        }
        ((TextView) view.findViewById(R.id.tvContent)).setText(text + "\nSố tiền: " + new DecimalFormat("###,###").format(amount) + "đ");
        view.findViewById(R.id.continue_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CheckQrTask(amount).execute();
            }
        });
        return view;
    }

    private class CheckQrTask extends AsyncTask<Void, Void, CheckQrCodeHccResponse> {
        private final int mAmount;

        CheckQrTask(int amount) {
            mAmount = amount;
        }

        @Override
        protected CheckQrCodeHccResponse doInBackground(Void... params) {
            // Sends the whole scanned text and the amount as a string; the third request field is
            // left null.
            CheckQrCodeRequest request = new CheckQrCodeRequest(mQrContent.getQrCode(), String.valueOf(mAmount), null);
            return Common.fromJson(Common.post(new Url("qrcode/checkQrCode").getUrl(), Common.toJson(request),
                    "qrCode", "amount"), CheckQrCodeHccResponse.class);
        }

        /**
         * Runs on the main thread after the request, so it can show dialogs and swap fragments.
         */
        @Override
        protected void onPostExecute(CheckQrCodeHccResponse response) {
            // The user may leave the screen while the request runs; without this check, getContext
            // and getActivity below would refer to a fragment that is no longer attached.
            if (!isAdded()) {
                return;
            }
            // Only error code "00" counts as success. A null response gets a generic failure text
            // instead of the server's description.
            if (response == null || !"00".equals(response.getErrorCode())) {
                new UIV3AlertDialogOneButton(getContext()).setTitle("Mã QR không đúng")
                        .setContent(response == null ? "Giao dịch không thành công" : response.getErrorDescription())
                        .setButtonTitle("Đã hiểu").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                return;
            }
            Bundle bundle = new Bundle();
            // These fixed values mark the payment as a MyTV bill for the checkout, which also
            // receives the customer code, the QR itself and the amount as an int.
            bundle.putString("paymentType", "MYTVSELTCARE");
            bundle.putString("serviceType", "55");
            bundle.putString("provinceId", "MYTVSELTCARE");
            bundle.putString("customerId", mQrContent.getCustomerId());
            bundle.putInt("sumAmount", mAmount);
            bundle.putSerializable("qrContent", mQrContent);
            Fragment fragment = new PaymentMethodFragmentSelection();
            fragment.setArguments(bundle);
            // The checkout replaces this screen in the R.id.fragment container and is put on the
            // back stack, so back returns here. commitAllowingStateLoss lets the commit go through
            // even after the host has saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
