package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.mytv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Detail of a MyTV QR (QR_MYTV): the MyTV bill to pay. The decoded QR comes in the host's qrContent extra. */
public class QrMyTvFragmentDetail extends Fragment {
    private QrVnPayContent mQrContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_mytv_fragment_detail, container, false);
        mQrContent = (QrVnPayContent) getActivity().getIntent().getSerializableExtra("qrContent");
        if (mQrContent != null) {
            ((TextView) view.findViewById(R.id.tvContent)).setText("Số tiền: " + mQrContent.getAmount());
        }
        return view;
    }
}
