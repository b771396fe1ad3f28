/*
 * A header for the signed-out home state, built from an inflated layout. init inflates the layout
 * into this view and caches the continue button, the notification widget and the back image. It
 * also styles the button and the notification icon. The setters only forward a listener or a count
 * to those cached children. Because init runs in every constructor, the setters are ready as soon
 * as the view is built.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3HomeSignOut extends RelativeLayout {

    private UIV3Button uiv3Button;
    private UIV3Notification uiv3Notification;
    private ImageView imageBack;

    public UIV3HomeSignOut(Context context) {
        super(context);
        init();
    }

    public UIV3HomeSignOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3HomeSignOut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_signed_out,this);
        uiv3Button = view.findViewById(R.id.button_continue);
        // Both flags are passed as true. Their effect lies inside UIV3Button.
        uiv3Button.setButtonStateSuperApp(true,true);
        uiv3Notification = findViewById(R.id.notification);
        // setImageViewDark also gives the notification icon its own click handler, which opens the
        // notification screen. The widget then starts hidden.
        uiv3Notification.setImageViewDark();
        uiv3Notification.setVisibility(GONE);
        imageBack = view.findViewById(R.id.image_back);
    }

    public void setSignOutClick(OnClickListener listener) {
        uiv3Button.setOnClickListener(listener);
    }

    /**
     * UIV3Notification.setNoti hides the badge for counts of zero or less and shows the number
     * otherwise. The notification widget itself keeps the GONE visibility set in init unless a
     * caller changes it.
     */
    public void setNotificationNumber(int number){
        uiv3Notification.setNoti(number);
    }

    public void setBackClick(OnClickListener listener){
        imageBack.setOnClickListener(listener);
    }
}
