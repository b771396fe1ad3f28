/*
 * A RecyclerView adapter lists the packages of one MyTV product, showing the day count and a
 * formatted price on each row. It keeps the product, the customer and member ids, and the expiry
 * date passed in by the activity. On a row tap it sends all of them, with the tapped package, to
 * UIV3MyTVNetTransactionDetail.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductPackage;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3MyTvPackageDetailAdapter extends RecyclerView.Adapter<UIV3MyTvPackageDetailAdapter.ViewHolder> {
    private Context mContext;
    private List<ProductPackage> mPackageDetailList;
    private ProductData mProductDataItem;
    private String mProductType = "";
    private String mProductId = "";
    private String mMemberId = "";
    private String mMemberKey = "";
    private String mExpireDate = "";
    private String mCustomerId;

    /**
     * Holds the row's text views and the clickable layout, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        UIV3TextView packageInfo;
        UIV3TextView packagePrice;
        ImageView packageDetail;
        RelativeLayout packageDetailLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            packageInfo = itemView.findViewById(R.id.packageInfo);
            packagePrice = itemView.findViewById(R.id.packagePrice);
            packageDetail = itemView.findViewById(R.id.packageDetail);
            packageDetailLayout = itemView.findViewById(R.id.packageDetailLayout);
        }
    }

    /**
     * Stores the list reference as given, so the in-place sort done by the caller before
     * construction decides the row order.
     */
    public UIV3MyTvPackageDetailAdapter(Context mContext, List<ProductPackage> packageDetailList, ProductData item, String cusId,String productType, String productId, String memKey, String memId, String expireDate) {
        this.mContext = mContext;
        this.mPackageDetailList = packageDetailList;
        this.mProductDataItem = item;
        this.mCustomerId = cusId;
        this.mProductType = productType;
        this.mProductId = productId;
        this.mMemberKey = memKey;
        this.mMemberId = memId;
        this.mExpireDate = expireDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.uiv3_layout_mytvnet_package_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // getItemCount returns 0 for a null list, so binding only happens when the list is
        // non-null.
        final ProductPackage packageDetail = mPackageDetailList.get(i);

        viewHolder.packageDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UIV3MyTVNetTransactionDetail.class);
                if (mPackageDetailList != null) {
                    // The package is read again by the position captured at bind time, not from
                    // packageDetail.
                    intent.putExtra("productPackage", (Serializable) mPackageDetailList.get(i));
                    intent.putExtra("packageDataItem", mProductDataItem);
                    intent.putExtra("customerId", mCustomerId);
                    intent.putExtra("memberId", mMemberId);
                    intent.putExtra("memberKey", mMemberKey);
                    intent.putExtra("productId", mProductId);
                    intent.putExtra("productType", mProductType);
                    intent.putExtra("expireDate", mExpireDate);
                    mContext.startActivity(intent);
                }
            }
        });
        // The day count is inserted into the mytv_package_day format string.
        viewHolder.packageInfo.setText(String.format(mContext.getResources().getString(R.string.mytv_package_day), packageDetail.getPackageDays()));
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        // The price string must parse as a long; a non-numeric value throws NumberFormatException.
        // The "###,###" pattern groups by thousands, with a separator that depends on the default
        // locale. For example, "150000" becomes "150,000 đ" under an English locale.
        viewHolder.packagePrice.setText(decimalFormat.format(Long.parseLong(packageDetail.getPackagePrice())) + " đ");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mPackageDetailList != null) {
            return mPackageDetailList.size();
        }
        return 0;
    }
}
