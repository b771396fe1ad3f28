/*
 * Wraps a title, a content text and an icon in a container that can be tapped, forming a drop-down
 * style field whose content text is its value. The owner sets the texts, the icon and the
 * background, attaches one click listener to the container, and reads the value back through
 * getText.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vietnamairline.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3VNADropDownBox extends RelativeLayout {
    private UIV3TextView textTittle;
    private UIV3TextView textContent;
    private ImageView imageView;
    private RelativeLayout container;
    public UIV3VNADropDownBox(Context context) {
        super(context);
        init();
    }

    public UIV3VNADropDownBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIV3VNADropDownBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_vna_dropdow, this);
        textTittle = view.findViewById(R.id.tittle);
        textContent = view.findViewById(R.id.content);
        imageView = view.findViewById(R.id.image);
        container = view.findViewById(R.id.container);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Returns the shown content as a String. Before setTextContent is called, it returns whatever
     * text the layout gave the content view.
     */
    public String getText() {
        return textContent.getText().toString();
    }

    /**
     * ref is a drawable resource id. It is resolved through the Context and applied to the inner
     * container, not to this layout.
     */
    public void setBackGround(int ref){
        container.setBackground(getContext().getDrawable(ref));
    }
    public void setImageResource(int ref){
        imageView.setImageResource(ref);
    }
    /**
     * The listener is set on the inner container, not on this view itself.
     */
    public void setOnClick(OnClickListener clickListener){
        container.setOnClickListener(clickListener);
    }
    public void setTextContent(String text){
        textContent.setText(text);
    }

    public void setTextTittle(String text) {
        textTittle.setText(text);
    }
}
