package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Last hospital purchase step: the order is reviewed, and the button goes on to payment. */
public class FragmentStepThreeHospital extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_three_hospital, container, false);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> ((PVIHospitalActivity) getActivity()).finishStep());
        return view;
    }
}
