/*
 * Shows a help page in an embedded WebView, loading the address that UIV3ActivityHelp passes as
 * the "help_url" intent extra and keeping later link taps inside the same view.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3HelpWebviewActivity extends BaseActivity {
    private UIV3NavigationBar uiv3NavigationBar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help_webview);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Trợ Giúp");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = findViewById(R.id.webview);
        String details_url = getIntent().getStringExtra("help_url");
        // The client is set before loadUrl, so links on the very first page already go through it.
        webView.setWebViewClient(new WebViewController());
        webView.loadUrl(details_url);
    }

    /**
     * Loading the tapped URL here and returning true keeps every link inside this WebView instead
     * of handing it to a browser or another app.
     */
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
