/*
 * Static guide screen that fills five ImageViews, iv1 to iv5, with bundled drawables through
 * Glide. Each image is scaled with fitCenter so the whole picture fits inside its view. The back
 * icon calls onBackPressed, so it behaves like the system back key. Glide decodes the drawables
 * off the main thread and ties each request to this activity's lifecycle. isSetFlag returns true
 * for the BaseActivity hook, as on the other full-screen promotion screens.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityQrPromotionGuide extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.activity_qr_promotion_guide);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ImageView iv1 = findViewById(R.id.iv1);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_21).fitCenter().into(iv1);

        ImageView iv2 = findViewById(R.id.iv2);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_22).fitCenter().into(iv2);

        ImageView iv3 = findViewById(R.id.iv3);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_23).fitCenter().into(iv3);

        ImageView iv4 = findViewById(R.id.iv4);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_24).fitCenter().into(iv4);

        ImageView iv5 = findViewById(R.id.iv5);
        Glide.with(this).load(R.drawable.bkg_lixi_qr_guide_25).fitCenter().into(iv5);
    }
}
