package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Second hospital purchase step: the details of each insured person. */
public class FragmentStepTwoHospital extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_two_hospital, container, false);
    }

    /** The fee changed in step one, so the persons entered so far are dropped and entry starts over. */
    public void resetToAddData() {
        if (getActivity() instanceof PVIHospitalActivity) {
            ((PVIHospitalActivity) getActivity()).setListUserInfor(new ArrayList<HospitalInforSubPVI>());
        }
    }
}
