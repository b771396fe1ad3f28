package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.person;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital.PVIHospitalActivity;

/**
 * Purchase of PVI personal accident insurance: FragmentStepOne (persons, package, start date, fee), then the same
 * person and review steps as the hospital purchase, paid with fee type 1.
 */
public class PVIPersonalActivity extends PVIHospitalActivity {
    @Override
    protected Fragment firstStep() {
        return new FragmentStepOne();
    }

    @Override
    protected int feeType() {
        return 1;
    }
}
