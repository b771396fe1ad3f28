/*
 * Shows the final screen when identity verification is refused because of an account limit per
 * identity document, with a way home and a way to call support. onCreate fills the preset layout
 * with a title and a reason label, a home button, an error view and a transparent spacer appended
 * to the content container, and a support prompt whose button opens the phone dialer. The home
 * button, the navigation back action and the system back key all leave the same way:
 * ManagerClassUtil.goToCurrentActivity first, then finish.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3ErrorView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideWarningWithTextButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityEkycFailedMaxNew extends BaseActivity {

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedMaxNew.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ekyc_result_fail_max);
        UIV3NavigationBar navigation = findViewById(R.id.navigation);
        navigation.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The back listener is attached before setGoneBackPress is called; the system back key
        // reaches onBackPressed either way.
        navigation.setGoneBackPress();
        navigation.setTittle("Kết Quả Định Danh");

        ((UIV3TextView)findViewById(R.id.resonFail)).setText("Định Danh Thất Bại Do: ");
        UIV3Button btnHome = findViewById(R.id.tvGoHome);
        btnHome.setButtonState(true, true);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit sequence as onBackPressed, written out here rather than calling it, so
                // a change to one must be copied to the other.
                ManagerClassUtil.goToCurrentActivity(ActivityEkycFailedMaxNew.this);
                ActivityEkycFailedMaxNew.this.finish();

            }
        });

        LinearLayout frRoot = findViewById(R.id.container_content);
        // Built in code rather than in the layout, and appended to container_content after the
        // views the layout already holds; the spacer below is added after it, so it sits
        // underneath.
        UIV3ErrorView overErrorView = new UIV3ErrorView(this);
        overErrorView.setReason("Bạn đã định danh tối đa 03 tài khoản ví cho số giấy tờ này. Vui lòng gọi CSKH của chúng tôi để được hỗ trợ.");
        frRoot.addView(overErrorView);

        View view = new View(this);
        // getDimensionPixelOffset converts the dp dimension to whole pixels for the current
        // density and drops any fraction.
        int height = getResources().getDimensionPixelOffset(R.dimen.dimen_12_dp);
        // The spacer is full width and dimen_12_dp tall.
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        view.setLayoutParams(linearParam);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        frRoot.addView(view);

        UIV3GuideWarningWithTextButton textButton = findViewById(R.id.tvWarning);
        textButton.setTextContent("Nếu bạn cần trợ giúp ngay, hãy liên hệ với chúng tôi qua tổng đài 18000000 (nhánh số 6).");
        textButton.setTextButton("Hỗ trợ ngay");
        textButton.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number dialled must match the one shown in the prompt text set above.
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:18000000"));
                startActivity(intent);

            }
        });

    }
}
