/*
 * A notification bell with a numeric badge. init inflates the layout and caches the count text,
 * the icon and the badge container. setNoti turns a count into badge visibility and text.
 * setImageViewDark tints the icon and makes a tap on it do three things: reset the shared
 * recent-notification counter, update the launcher badge and open the notification screen.
 * setNotiClick adds a second, separate click path on the whole widget.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.notification.NotificationActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.NotificationUtils;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3Notification extends RelativeLayout {

    private TextView textView;
    private ImageView imageView;
    private RelativeLayout textContainer;

    public UIV3Notification(Context context) {
        super(context);
        init();
    }

    public UIV3Notification(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3Notification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.uiv3_notification,this);
        textView = findViewById(R.id.text);
        imageView = findViewById(R.id.image);
        textContainer = findViewById(R.id.text_container);
    }

    public void setImageViewDark(){
        // MULTIPLY scales each icon pixel by the tint colour, so transparent areas stay
        // transparent while the opaque shape darkens.
        imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.neural_900) , PorterDuff.Mode.MULTIPLY);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter held by the NotificationUtils singleton is zeroed in place before
                // setLauncherBadge runs, so the launcher badge is refreshed after the reset.
                NotificationUtils.getInstance(getContext()).getRecentCount().set(0);
                NotificationUtils.getInstance(getContext()).setLauncherBadge(getContext());
                Intent intent=new Intent(getContext(), NotificationActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * This listener goes on the whole widget. Once setImageViewDark has given the icon its own
     * listener, taps on the icon are handled by the icon and do not reach this one.
     */
    public void setNotiClick(OnClickListener listener){
        setOnClickListener(listener);
    }

    /**
     * Any count of zero or less hides the text and its container, so 0 and -3 behave the same. A
     * count of 5 shows "5", converted through string concatenation.
     */
    public void setNoti(int number){
        if(number <= 0) {
            textView.setVisibility(GONE);
            textContainer.setVisibility(GONE);
        } else {
            textView.setText(number+"");
            textView.setVisibility(VISIBLE);
            textContainer.setVisibility(VISIBLE);
        }
    }
}
