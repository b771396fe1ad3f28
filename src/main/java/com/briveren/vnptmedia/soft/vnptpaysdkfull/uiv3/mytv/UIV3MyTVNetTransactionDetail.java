package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Purchase detail of a MyTV Net package chosen in UIV3MyTvPackageDetailAdapter, with the member
 * context; its steps come later. The expiry comes as "expiredDate".
 */
public class UIV3MyTVNetTransactionDetail extends BaseActivity {
    private ProductPackage mProductPackage;
    private ProductData mProductData;
    private String mCustomerId;
    private String mMemberId;
    private String mMemberKey;
    private String mProductId;
    private String mProductType;
    private String mExpiredDate;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Chi Tiết Gói Cước MyTV");
        mProductPackage = (ProductPackage) getIntent().getSerializableExtra("productPackage");
        mProductData = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        mCustomerId = getIntent().getStringExtra("customerId");
        mMemberId = getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey");
        mProductId = getIntent().getStringExtra("productId");
        mProductType = getIntent().getStringExtra("productType");
        mExpiredDate = getIntent().getStringExtra("expiredDate");
    }
}
