/*
 * Shows a summary of one MyTV package and embeds the payment-method fragment, configured to pay
 * for it. onCreate reads the chosen package, its product and the member context from Intent extras
 * and writes a text summary. On first creation only, it hands PaymentMethodFragmentSelection a
 * Bundle in R.id.fragment. The price travels three ways in that Bundle: as the int sumAmount,
 * inside a MyTvNetIntent, and inside an InquirePartnerResponse built locally.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.widget.TextView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentmethod.PaymentMethodFragmentSelection;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Purchase detail of a MyTV Net package chosen in UIV3MyTvPackageDetailAdapter, with the member
 * context; below it the payment method choice, which pays the package (MYTV, service 40 of
 * MYTVNET) for the member's account.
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
        // Both serializable extras must be present, because the summary below dereferences
        // mProductPackage and mProductData without a null check.
        mProductPackage = (ProductPackage) getIntent().getSerializableExtra("productPackage");
        mProductData = (ProductData) getIntent().getSerializableExtra("packageDataItem");
        mCustomerId = getIntent().getStringExtra("customerId");
        mMemberId = getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey");
        mProductId = getIntent().getStringExtra("productId");
        mProductType = getIntent().getStringExtra("productType");
        // The expire date is added to the summary only when the product's status is 1; otherwise
        // the summary ends after the package days.
        mExpiredDate = getIntent().getStringExtra("expireDate");
        ((TextView) findViewById(R.id.tvContent)).setText("Tài khoản: " + mCustomerId + "\n" + mProductData.getProduct_name()
                + " - " + getString(R.string.mytv_package_day, mProductPackage.getPackageDays())
                + (mProductData.getStatus() == 1 ? "\n" + getString(R.string.mytv_package_expire_date, mExpiredDate) : ""));
        // Only on first creation. After a recreation the fragment manager restores the existing
        // fragment with its arguments and state, which a new replace here would discard.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("paymentType", "MYTV");
            args.putString("serviceType", "40");
            args.putString("provinceId", "MYTVNET");
            args.putString("customerId", mCustomerId);
            // The package price is a string and must hold a plain integer such as "50000". A
            // non-numeric value, or one above Integer.MAX_VALUE, makes parseInt throw and onCreate
            // fail.
            args.putInt("sumAmount", Integer.parseInt(mProductPackage.getPackagePrice()));
            args.putSerializable("mytvnetIntent", new MyTvNetIntent(mMemberId, mMemberKey, mProductId,
                    mProductData.getProduct_name(), mProductType, mProductPackage.getPackageDays(), mProductPackage.getPackagePrice()));
            // The inquire response is built here with code "00", service "40", the customer id and
            // the price, and nulls for the rest; this screen makes no inquiry call.
            args.putSerializable("inquirePartnerResponse", new InquirePartnerResponse("00", null, null, null, null, null,
                    "40", mCustomerId, mProductPackage.getPackagePrice()));
            PaymentMethodFragmentSelection fragment = new PaymentMethodFragmentSelection();
            fragment.setArguments(args);
            mFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
        }
    }
}
