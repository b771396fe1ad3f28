package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Detail of a scanned payment QR: the amount to pay, confirmed before payment. The decoded QR comes in the host's qrContent extra. */
public class QrFragmentDetail extends Fragment {
    private QrVnPayContent mQrContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_fragment_detail, container, false);
        mQrContent = (QrVnPayContent) getActivity().getIntent().getSerializableExtra("qrContent");
        if (mQrContent != null) {
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số tiền: " + mQrContent.getAmount());
        }
        return view;
    }
}
