/*
 * Bottom sheet that shows a payment guide for one service, chosen by the "service" string
 * argument. onCreateView inflates the layout and reads the service name and an optional
 * WaterCompany. A switch then sets the guide image, the text and visibility. Most cases show a
 * service-specific image and fill the tv_guide_service format with a display name, while a few
 * hide the image or the text. Unknown names, or no arguments at all, leave the layout as inflated.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.prudential;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class GuideFragment extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_content, container, false);
        CustomTextView guideText = v.findViewById(R.id.guideText);
        CustomTextView guideTitle = v.findViewById(R.id.guideTitle);
        ImageView guideImage = v.findViewById(R.id.guideImage);
        // With no arguments the inflated view is returned untouched.
        if (getArguments() != null) {
            String serviceName = getArguments().getString("service");
            // Only the "WATER" case reads this; a null value makes that case change nothing.
            WaterCompany waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");

            // Matching is exact and case-sensitive. Switching on a String throws
            // NullPointerException when "service" is absent from the arguments.
            switch (serviceName) {
                case "Shinhan Finance":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.prudential_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "Shinhan Finance"));
                    break;
                case "K+":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "K+"));
                    break;
                // The long name maps to the same image and display name "K+" as the short one; the
                // VTVCab and MyTV Net pairs work the same way.
                case "Truyền hình K+":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.kplus_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "K+"));
                    break;
                case "VTVCab":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "VTVCab"));
                    break;
                case "Truyền hình VTVCab":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.vtvcab_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "VTVCab"));
                    break;
                case "MyTV Net":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.mytv_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;
                case "Truyền hình MyTV Net":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.mytv_guide));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "MyTV Net"));
                    break;
                case "BILLVNPT":
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.icon_bill_example));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "Hóa đơn VNPT"));
                    // The text is formatted but hidden, so only the bill example image shows.
                    guideText.setVisibility(View.GONE);
                    break;
                case "MYDATA":
                    // MyData shows no image, only the terms text, left-aligned under a now-visible
                    // title.
                    guideImage.setVisibility(View.GONE);
                    guideText.setText(getString(R.string.tv_guide_data));
                    guideText.setGravity(Gravity.LEFT);
                    guideTitle.setVisibility(View.VISIBLE);
                    guideTitle.setText("Điều khoản sử dụng dịch vụ MyData");
                    break;
                case "WATER":
                    // Without a WaterCompany nothing is set, so the sheet keeps the layout's
                    // defaults.
                    if (waterCompany != null) {
                        // Loads the company's bill image from getCompanyBill, showing bill_viwaco
                        // until it arrives. DiskCacheStrategy.NONE keeps Glide from writing this
                        // image to or reading it from the disk cache.
                        Glide.with(getActivity())
                                .load(waterCompany.getCompanyBill()).placeholder(R.drawable.bill_viwaco)
                                .centerCrop()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(guideImage);
                        guideText.setText(String.format(getString(R.string.tv_guide_service), waterCompany.getCompanyCode()));
                        // As in the bill case, the text is filled in but hidden, leaving only the
                        // image.
                        guideText.setVisibility(View.GONE);
                    }
                    break;
                case "EVN" :
                    guideImage.setImageDrawable(getResources().getDrawable(R.drawable.evn_id_guide_2));
                    guideText.setText(String.format(getString(R.string.tv_guide_service), "EVN"));
                    break;
                // Any other name leaves image, text and title as the layout defines them.
                default:
                    break;
            }
        }
        return v;
    }
}
