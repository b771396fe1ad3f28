/*
 * Shows a fixed account-protection notice. A navigation bar's back icon runs the normal back
 * handling. Two notice rows list the personal details required of Vietnamese nationals and of
 * foreigners. A button opens an external legal text in whichever app handles web links. All
 * content is set once in onCreate, and no view is read back afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityIdentifiSecu extends BaseActivity{
    /**
     * Returns true for every instance of this screen, so whatever BaseActivity switches on with
     * this flag is always on here.
     */
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // setters on those views throw.
        this.setContentView(R.layout.activity_identifi_secure);
        UIV3NavigationBar uiv3NavigationBar = findViewById(R.id.nbTitle);
        uiv3NavigationBar.setTittle("Bảo Vệ Tài Khoản");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        UIV3TextViewCheckPassWord textViewCheckPassWord1 = findViewById(R.id.tvAlert1);
        // DEACTIVE here is only a display style for fixed informational text; neither row reflects
        // any check result.
        textViewCheckPassWord1.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE,
                "Đối với cá nhân là người Việt Nam: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số căn cước công dân hoặc số chứng minh nhân dân hoặc số hộ chiếu còn thời hạn, ngày cấp, nơi cấp.");
        UIV3TextViewCheckPassWord textViewCheckPassWord2 = findViewById(R.id.tvAlert2);
        textViewCheckPassWord2.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE,
                "Đối với cá nhân là người nước ngoài: Họ và tên; ngày, tháng, năm sinh; quốc tịch; số điện thoại; số hộ chiếu còn thời hạn, ngày cấp, nơi cấp, thị thực nhập cảnh (nếu có).");
        UIV3Button uiv3Button = findViewById(R.id.btnGo);
        // The button is enabled from the start because opening the document needs no input from
        // the user.
        uiv3Button.setButtonState(true,true);
        uiv3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a web URI as data lets the system choose a browser or another
                // link handler instead of naming a target activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://thuvienphapluat.vn/van-ban/Tien-te-Ngan-hang/Thong-tu-23-2019-TT-NHNN-sua-doi-Thong-tu-39-2014-TT-NHNN-dich-vu-trung-gian-thanh-toan-411962.aspx"));
                startActivity(intent);
            }
        });
    }
}
