/*
 * Shows a departure and an arrival location side by side and lets the owner react to a tap on
 * either side. init hides each middle code text, so a side shows only its other texts until
 * setData receives a location for it. setData fills in that side's code and bracketed name. The
 * owner attaches click listeners through setStartClick and setEndClick.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ChosePlaceToGoPanel extends RelativeLayout {
    private UIV3TextView textStartTop;
    private UIV3TextView textStartMiddle;
    private UIV3TextView textStartBottom;
    private UIV3TextView textEndTop;
    private UIV3TextView textEndMiddle;
    private UIV3TextView textEndBottom;
    private RelativeLayout choseStartContainer;
    private RelativeLayout choseEndContainer;
    public UIV3ChosePlaceToGoPanel(Context context) {
        super(context);
        init();
    }
    public UIV3ChosePlaceToGoPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3ChosePlaceToGoPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_chose_place_to_go_panel, this);
        choseStartContainer = view.findViewById(R.id.container1);
        choseEndContainer = view.findViewById(R.id.container2);
        textStartTop = view.findViewById(R.id.text1);
        textStartMiddle = view.findViewById(R.id.text2);
        textStartBottom = view.findViewById(R.id.text3);
        textEndTop = view.findViewById(R.id.text12);
        textEndMiddle = view.findViewById(R.id.text22);
        textEndBottom = view.findViewById(R.id.text32);
        // The middle code texts start hidden and appear only once setData supplies that side.
        textStartMiddle.setVisibility(GONE);
        textEndMiddle.setVisibility(GONE);
    }
    public void setData(VietnamAirlineLocation start, VietnamAirlineLocation end){
        // A null side is skipped and keeps whatever it showed before, so one side can be updated
        // alone by passing null for the other.
        if(start!=null) {
            textStartMiddle.setText(start.getCode_location());
            // The name is wrapped in spaced brackets, so a name X is shown as "( X )".
            textStartBottom.setText("( " + start.getName_location() + " )");
            textStartMiddle.setVisibility(VISIBLE);
        }
        if(end!=null) {
            textEndMiddle.setText(end.getCode_location());
            textEndBottom.setText("( " + end.getName_location() + " )");
            textEndMiddle.setVisibility(VISIBLE);
        }
    }
    /**
     * The listener goes on the whole end container rather than on one of its texts.
     */
    public void setEndClick(OnClickListener onClickListener) {
        choseEndContainer.setOnClickListener(onClickListener);
    }

    public void setStartClick(OnClickListener onClickListener) {
        choseStartContainer.setOnClickListener(onClickListener);
    }
}
