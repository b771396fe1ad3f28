package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu;

import androidx.fragment.app.Fragment;

// School fee payment, step one (student code): its screen comes in a later step.
public class UIV3VnEduFragmentStepOne extends Fragment {
}
