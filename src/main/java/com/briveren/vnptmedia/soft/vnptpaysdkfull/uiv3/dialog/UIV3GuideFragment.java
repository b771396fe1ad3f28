/*
 * Shows a full-screen help dialog explaining where to find a bill or customer code for one payment
 * service. The caller passes a "service" string and, for water bills, an optional serializable
 * "waterCompany" in the fragment arguments. onCreateView picks the guide image and text from the
 * service key, and the close row dismisses the dialog. onStart then widens the dialog window to
 * fill the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3GuideFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, and onCreate comes before that, so the
        // theme takes effect.
        setStyle(STYLE_NORMAL, R.style.CardDetailsDialogStyle);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.guide_fragment_content, container, false);

        // Setup any handles to view objects here
        UIV3TextView tv = root.findViewById(R.id.guideText);
        UIV3TextView titleTV = root.findViewById(R.id.guideTitle);
        ImageView img = root.findViewById(R.id.guideImage);

        // Without arguments, the views keep whatever the inflated layout defines.
        if (getArguments() != null) {
            String service = getArguments().getString("service");
            WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            // A switch on a null String throws NullPointerException, so any arguments bundle must
            // contain "service". Unknown keys match no case and leave the layout defaults.
            switch (service) {
                case "Truyền hình VTVCab":
                    img.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    break;
                case "Truyền hình K+":
                    img.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    break;
                case "Truyền hình MyTV Net":
                    img.setImageDrawable(getResources().getDrawable(R.drawable.bill_code_mytv));
                    // The tv_guide_service format string gets the service's display name as its
                    // argument.
                    tv.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;
                case "Shinhan Finance":
                    img.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
                    tv.setText(String.format(getString(R.string.tv_guide_service), "Shinhan Finance"));
                    break;
                case "BILLVNPT":
                    img.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
                    tv.setText(String.format(getString(R.string.tv_guide_service), "Hóa đơn VNPT"));
                    // The formatted text is set but then hidden, so only the bill image is shown
                    // for this service.
                    tv.setVisibility(View.GONE);
                    break;

                case "MYDATA":
                    // This case shows terms-of-use text instead of a picture: the image is
                    // removed, the text is left-aligned and the title view is revealed.
                    img.setVisibility(View.GONE);
                    tv.setText(getString(R.string.tv_guide_data));
                    tv.setGravity(Gravity.LEFT);
                    titleTV.setVisibility(View.VISIBLE);
                    titleTV.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                case "WATER":
                    if (waterCompany != null) {
                        // The company's bill image is fetched with a fixed bill placeholder while
                        // loading, and with disk caching turned off.
                        Glide.with(getActivity()).load(waterCompany.getCompanyBill()).placeholder(R.drawable.bill_viwaco).centerCrop().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).into(img);
                        tv.setText(String.format(getString(R.string.tv_guide_service), waterCompany.getCompanyCode()));
                        tv.setVisibility(View.GONE);
                    }
                    // A null waterCompany leaves the image and text as the layout defines them.
                    break;
                case "EVN":
                    // The EVN guide is a local drawable, but it is loaded through Glide instead of
                    // setImageDrawable.
                    Glide.with(getContext()).load(R.drawable.evn_guide_v3).into(img);
                    tv.setText(String.format(getString(R.string.tv_guide_service), "EVN"));
                    tv.setVisibility(View.GONE);
                    break;
            }
        }

        // The llClose view is the close control; dismiss removes both the dialog and this
        // fragment.
        root.findViewById(R.id.llClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Return the fragment view/layout
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window changes run
        // only when a dialog exists.
        Dialog d = getDialog();
        if (d != null) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window is resized in onStart because the dialog is shown during super.onStart,
            // and this makes it fill the screen in both directions.
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
