package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * First step of the water bill payment in WaterActivity: the water company and the customer code.
 * Its arguments are WaterActivity's extras (waterCompany, REMIND_OBJECT, FROM_SUCCESS).
 */
public class WaterFragment extends Fragment {
    private WaterCompany mWaterCompany;
    private NotificationRemind mNotificationRemind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_fragment, container, false);
        if (getArguments() != null) {
            mWaterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
            mNotificationRemind = (NotificationRemind) getArguments().getSerializable("REMIND_OBJECT");
        }
        if (mWaterCompany != null) {
            ((TextView) view.findViewById(R.id.tvContent)).setText(mWaterCompany.getCompanyName());
        }
        return view;
    }
}
