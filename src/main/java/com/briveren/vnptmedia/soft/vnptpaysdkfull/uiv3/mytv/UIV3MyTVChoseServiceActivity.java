/*
 * Loads the MyTV products of one member and turns them into tappable text rows. onCreate reads
 * customerId, memberId and memberKey from the starting Intent, then starts GetListProductTask.
 * That task posts the get_list_product request off the main thread. Back on the main thread, it
 * either builds the rows through showProducts or shows a one-button alert. A tap on a row forwards
 * the product, a copy of its packages and the three member values as extras to the package
 * chooser. The member fields must be set before the task runs, because doInBackground reads
 * mMemberId.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.controller.request.content.Url;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.ProductData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Common;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * MyTV Net service choice for the member found by UIV3MyTvActivityHome: the member's products
 * (partner answer {responseCode "101", errorDescFromPartner, data:[ProductData]}), one row each;
 * a row opens UIV3MyTvChosePackageOfService with the product, its packages and the member.
 */
public class UIV3MyTVChoseServiceActivity extends BaseActivity {
    private String mCustomerId;
    private String mMemberId;
    private String mMemberKey;
    private AwesomeProgressDialog mDialog;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uiv3_layout_plain_screen);
        ((TextView) findViewById(R.id.tvTitle)).setText("Chọn Dịch Vụ MyTV");
        mCustomerId = getIntent().getStringExtra("customerId");
        mMemberId = getIntent().getStringExtra("memberId");
        mMemberKey = getIntent().getStringExtra("memberKey");
        ((TextView) findViewById(R.id.tvContent)).setText("Tài khoản: " + mCustomerId);
        mDialog = new AwesomeProgressDialog(this);
        // Started last, after mDialog exists, because onPreExecute shows that dialog.
        new GetListProductTask().execute();
    }

    /**
     * Each call appends a new vertical LinearLayout to R.id.fragment, so a second call would add a
     * second list under the first. An empty array leaves the container empty and shows no message.
     */
    private void showProducts(ProductData[] products) {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) findViewById(R.id.fragment)).addView(list);
        for (final ProductData product : products) {
            TextView row = new TextView(this);
            row.setPadding(32, 24, 32, 24);
            // Only status 1 picks the registered text; any other value, 0 included, shows the
            // not-registered text.
            row.setText(product.getProduct_name() + " - " + getString(product.getStatus() == 1
                    ? R.string.text_mytv_service_package_registered : R.string.text_mytv_service_package_not_registered));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UIV3MyTVChoseServiceActivity.this, UIV3MyTvChosePackageOfService.class);
                    intent.putExtra("packageDataItem", product);
                    // The packages are copied into an ArrayList so the extra goes in as a
                    // Serializable. getPackages must not be null here, or the ArrayList
                    // constructor throws.
                    intent.putExtra("productList", new ArrayList<>(product.getPackages()));
                    intent.putExtra("customerId", mCustomerId);
                    intent.putExtra("memberId", mMemberId);
                    intent.putExtra("memberKey", mMemberKey);
                    intent.putExtra("productId", product.getProduct_id());
                    intent.putExtra("productType", product.getProduct_type());
                    intent.putExtra("expireDate", product.getExpiredate());
                    startActivity(intent);
                }
            });
            list.addView(row);
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class GetListProductTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            mDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The request fields. The same names, in the same order, are passed again to
                // Common.post after the URL and body.
                JSONObject body = new JSONObject().put("action", "get_list_product").put("version", "1.0.6")
                        .put("partner_id", "2380").put("service_id", "40").put("member_id", mMemberId);
                return Common.post(new Url("mytv/getListProduct").getUrl(), body,
                        "action", "version", "partner_id", "service_id", "member_id");
            } catch (Exception e) {
                // Any failure while building or sending the request becomes null. Parsing null in
                // onPostExecute then throws, and the catch keeps the busy message.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            mDialog.hide();
            String error = "Hệ thống đang bận, vui lòng thử lại!";
            try {
                JSONObject answer = new JSONObject(result);
                // Only responseCode "101" counts as success. For example, an answer with
                // responseCode "00" falls through and shows the partner's error text.
                if ("101".equals(answer.optString("responseCode"))) {
                    showProducts(new Gson().fromJson(answer.getJSONArray("data").toString(), ProductData[].class));
                    return;
                }
                // The fallback keeps the busy text when errorDescFromPartner is absent from the
                // answer.
                error = answer.optString("errorDescFromPartner", error);
            } catch (Exception e) {
                // no answer or not the expected shape: the busy message
            }
            // The button's listener is empty, so after an error the screen stays open with no
            // product list.
            new UIV3AlertDialogOneButton(UIV3MyTVChoseServiceActivity.this).setTitle("Thông Báo").setContent(error)
                    .setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
        }
    }
}
