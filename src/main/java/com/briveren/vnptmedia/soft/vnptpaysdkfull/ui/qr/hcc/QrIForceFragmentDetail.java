package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.hcc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Detail of a public-service (HCC) fee QR (IS_HCC), confirmed before payment. The decoded QR comes in the host's qrContent extra. */
public class QrIForceFragmentDetail extends Fragment {
    private QrVnPayContent mQrContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_iforce_fragment_detail, container, false);
        mQrContent = (QrVnPayContent) getActivity().getIntent().getSerializableExtra("qrContent");
        if (mQrContent != null) {
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số tiền: " + mQrContent.getAmount());
        }
        return view;
    }
}
