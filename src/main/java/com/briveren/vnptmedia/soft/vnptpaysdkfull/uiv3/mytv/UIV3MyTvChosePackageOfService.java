/*
 * Shows one MyTV product together with its purchasable packages. It reads the product, the package
 * list and the member ids from the launching intent and fills the header. The header shows the
 * name, the registration status, the expiry date when the product is registered, and a circular
 * logo. The package list is sorted in place and handed to UIV3MyTvPackageDetailAdapter along with
 * the ids. The adapter forwards those ids to the transaction screen when a row is tapped.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3MyTvChosePackageOfService extends BaseActivity {
    private static final String TAG = UIV3MyTvChosePackageOfService.class.getName();

    private ImageView imageView;
    private UIV3NavigationBar uiv3NavigationBar;
    private RecyclerView mTvServiceListView;
    private ProductData mProductDataItem;
    private List<ProductPackage> mProductInfoData;
    private UIV3TextView mMyTvPackageStatus;
    private UIV3TextView mMyTvPackageExpireDate;
    private UIV3TextView mMyTvPackageName;
    private String mCustomerId;
    /**
     * These "" defaults are overwritten by getStringExtra, which returns null when an extra is
     * absent. Later code may therefore receive null rather than "".
     */
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_my_tv_chose_package_of_service);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Truyền Hình MyTV Net");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvServiceListView = findViewById(R.id.recycle);
        mTvServiceListView.setLayoutManager(new LinearLayoutManager(this));
        mMyTvPackageStatus = findViewById(R.id.myTvPackageStatus);
        mMyTvPackageExpireDate = findViewById(R.id.myTvPackageExpireDate);
        mMyTvPackageName = findViewById(R.id.myTvPackageName);
        imageView = findViewById(R.id.image_icon);
        if (getIntent() != null) {
            mProductDataItem = (ProductData) getIntent().getSerializableExtra("packageDataItem");
            mCustomerId = getIntent().getStringExtra("customerId");
            // The list arrives as a Serializable extra and is cast without checking its element
            // type.
            mProductInfoData = (List<ProductPackage>) getIntent().getSerializableExtra("productList");
            mProductType = getIntent().getStringExtra("productType");
            mMemberId = getIntent().getStringExtra("memberId");
            mMemberKey = getIntent().getStringExtra("memberKey");
            mProductId = getIntent().getStringExtra("productId");
            mExpireDate = getIntent().getStringExtra("expireDate");

            if (mProductDataItem != null) {
                mMyTvPackageName.setText(mProductDataItem.getProduct_name());
                // Only status 1 counts as registered and shows an expiry date; any other value
                // hides the expiry view.
                if (mProductDataItem.getStatus() == 1) {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_registered));
                    try {
                        // The expiry is parsed as year-month-day and reformatted through DateProc.
                        // A null or unparseable value is only logged, so the expiry view keeps its
                        // layout text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date expireDate = sdf.parse(mProductDataItem.getExpiredate());
                        String expireDateStr = DateProc.Timestamp2DDMMYYYY(DateProc.createDateTimestamp(expireDate));
                        mMyTvPackageExpireDate.setText(String.format(getResources().getString(R.string.mytv_package_expire_date), expireDateStr));
                    } catch (Exception ex) {
                        PLog.d(TAG, PLog.LogCategory.UI, " - exception = " + ex.getMessage());
                    }
                } else {
                    mMyTvPackageStatus.setText(getResources().getString(R.string.text_mytv_service_package_not_registered));
                    mMyTvPackageExpireDate.setVisibility(View.GONE);
                }
                String logoUrl = mProductDataItem.getProduct_mobile_logo();
                // A transparent placeholder stays until the logo loads, and the image is cropped
                // to a circle.
                Glide.with(this)
                        .load(logoUrl)
                        .placeholder(R.color.transparent)
                        .centerCrop()
                        .fitCenter()
                        .apply(RequestOptions.circleCropTransform())
                        .into(imageView);
            }
        }

        // The sort reorders the list in place, so rows appear in the order given by
        // COMPARE_BY_SUMAMOUNT_ASC. It is skipped when the extra was missing.
        if (mProductInfoData != null) {
            Collections.sort(mProductInfoData, ProductPackage.COMPARE_BY_SUMAMOUNT_ASC);
        }
        // The adapter may get a null list. Its getItemCount then returns 0, so the screen shows no
        // rows instead of failing.
        UIV3MyTvPackageDetailAdapter adapter = new UIV3MyTvPackageDetailAdapter(this, mProductInfoData, mProductDataItem, mCustomerId, mProductType, mProductId, mMemberKey, mMemberId, mExpireDate);
        mTvServiceListView.setAdapter(adapter);
    }
}
