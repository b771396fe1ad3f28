/*
 * Result screen for a failed identification. Each string in the "LIST_REASON" extra becomes one
 * UIV3ErrorView, followed by a 12dp transparent spacer. "Thực Hiện Lại" finishes the screen to
 * retry. System back and the go-home link both call ManagerClassUtil.goToCurrentActivity; the
 * go-home link also finishes this activity. The support button opens the phone dialer.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ErrorView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3IconButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycFailedNew extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedNew.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_fail);

        UIV3NavigationBar naviBar = findViewById(R.id.navigation);
        // The navigation bar's back click goes through onBackPressed, so it gets the same handling
        // as the system back key.
        naviBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        naviBar.setGoneBackPress();
        naviBar.setTittle("Kết Quả Định Danh");

        UIV3TextView tvReason = findViewById(R.id.resonFail);
        tvReason.setText("Định Danh Thất Bại Do: ");

        findViewById(R.id.tvGoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the back key, this path also finishes the activity after the navigation
                // call.
                ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedNew.this);
                finish();
            }
        });

        UIV3IconButton btnResetEkyc = findViewById(R.id.button_reset);
        btnResetEkyc.setText("Thực Hiện Lại");
        btnResetEkyc.setIcon(R.drawable.ic_reload_white);
        btnResetEkyc.setBackgroundResource(R.drawable.uiv3_button_enable_state);
        btnResetEkyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the screen that started this result, so identification can
                // be repeated there.
                finish();
            }
        });

        LinearLayout container = findViewById(R.id.container_content);
        ArrayList<String> listReason = getIntent().getStringArrayListExtra("LIST_REASON");
        // Each reason adds two children, an error view and then a spacer. Three reasons give six
        // views, with a spacer after the last one as well.
        for(String item :  listReason){
            UIV3ErrorView errorView = new UIV3ErrorView(this);
            errorView.setReason(item);
            container.addView(errorView);

            View line = new View(this);
            // getDimensionPixelOffset turns the dimension resource into whole pixels for the
            // spacer height, at full container width.
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            line.setLayoutParams(params);
            // The spacer is transparent, so it only adds vertical space between the error views.
            line.setBackgroundColor(getResources().getColor(R.color.transparent));
            container.addView(line);
        }

        UIV3GuideWarningWithTextButton tvWarning = findViewById(R.id.tvWarning);
        tvWarning.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi.");
        tvWarning.setTextButton("Hỗ trợ ngay");
        tvWarning.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:0123456789"));
                startActivity(intent);
            }
        });
    }
}
