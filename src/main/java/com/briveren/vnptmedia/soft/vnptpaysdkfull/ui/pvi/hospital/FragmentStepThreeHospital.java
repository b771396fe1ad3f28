/*
 * Shows the final order summary, rebuilt from the host PVIHospitalActivity's state on every resume
 * so that changes made in earlier steps appear, and hands the confirm button to the activity's
 * finishStep. Both methods cast the host to PVIHospitalActivity, so this page works only inside
 * that activity or a subclass of it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.pvi.hospital;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/** Last purchase step: the order is reviewed (shown each time the page is), and the button goes on to payment. */
public class FragmentStepThreeHospital extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_step_three_hospital, container, false);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> ((PVIHospitalActivity) getActivity()).finishStep());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PVIHospitalActivity activity = (PVIHospitalActivity) getActivity();
        // Groups thousands with the default locale's separator: a money string "1500000" is parsed
        // to a long and shown as 1,500,000đ where that separator is a comma. The fee is formatted
        // the same way, and the start time is read as epoch milliseconds and shown as dd/MM/yyyy.
        DecimalFormat df = new DecimalFormat("#,###");
        ((TextView) getView().findViewById(R.id.tvContent)).setText("Người mua bảo hiểm: " + activity.getPersonalInforPVIS().get(0).name
                + "\nSố người được bảo hiểm: " + activity.getNumberUser()
                + "\nSố tiền bảo hiểm: " + df.format(Long.parseLong(activity.getMoney())) + "đ"
                + "\nNgày bắt đầu: " + new SimpleDateFormat("dd/MM/yyyy").format(new Date(activity.getTimeStart()))
                + "\nPhí bảo hiểm: " + df.format(activity.getRealFee()) + "đ");
    }
}
