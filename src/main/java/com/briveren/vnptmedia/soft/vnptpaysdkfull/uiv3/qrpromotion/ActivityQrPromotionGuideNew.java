/*
 * Shows the QR promotion help page in a WebView below a navigation bar titled "Hướng Dẫn", whose
 * back button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityQrPromotionGuideNew extends BaseActivity {
    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.activity_qr_promotion_guide_new);

        UIV3NavigationBar navigationBar = findViewById(R.id.nbTitle);
        navigationBar.setTittle("Hướng Dẫn");
        navigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebView webView;
        webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new WebChromeClient());
        // DOM storage gives the page localStorage and sessionStorage, which scripts on the page
        // can then use.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true); // enable javascript
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://wallet.example/bill/help/promotion_qr_032020");
    }
}
