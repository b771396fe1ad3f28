/*
 * Shows the result screen after identity documents have been submitted and are waiting for
 * verification, with a home button and a support prompt. onCreate fills the preset layout with a
 * fixed title, a status message, the home button and a warning prompt whose button opens the phone
 * dialer. The home button, the navigation back action and the system back key all leave through
 * ManagerClassUtil.goToCurrentActivity followed by finish.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycPendingNew extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(ActivityEkycPendingNew.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_pending);
        UIV3NavigationBar navigation = findViewById(R.id.navigation);
        navigation.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        navigation.setTittle("Kết Quả Định Danh");

        ((UIV3TextView) findViewById(R.id.resonFail)).setText("Hồ sơ của bạn đã được gửi thành công. Chúng tôi sẽ sớm phản hồi cho bạn khi thông tin tài khoản được xác thực.");
        UIV3Button btnHome = findViewById(R.id.tvGoHome);
        btnHome.setButtonState(true,true);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit sequence as onBackPressed, so both must change together.
                ManagerClassUtil.goToCurrentActivity(ActivityEkycPendingNew.this);
                ActivityEkycPendingNew.this.finish();

            }
        });

        UIV3GuideWarningWithTextButton textButton = findViewById(R.id.tvWarning);
        textButton.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18000000 (nhánh số 6).");
        textButton.setTextButton("Hỗ trợ ngay");
        textButton.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Must stay in step with the number in the prompt text above. ACTION_DIAL only
                // pre-fills the dialer and does not call, so no call permission is needed.
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);

            }
        });
    }
}
