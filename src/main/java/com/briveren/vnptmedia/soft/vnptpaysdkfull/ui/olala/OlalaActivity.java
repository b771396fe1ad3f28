/*
 * Shows a web page in a WebView with JavaScript enabled and intercepts navigation: a link whose
 * query has a billcode parameter starts OlalaActivityDetail with that code instead of loading. The
 * start address is the URL extra or, failing that, the url parsed from the OLALA entry of the
 * stored service config; with neither, nothing is loaded. Back first walks the WebView history
 * before leaving the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.olala;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ConfigServiceResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceConfig;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.config.ServiceGroup;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaInstance;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.session.SessionManager;
import com.google.gson.Gson;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * The Olala shopping site, opened at the address given in the URL extra, else at the one of the
 * OLALA service's config. A link of the site that carries a billcode is the order to pay: it
 * opens OlalaActivityDetail.
 */
public class OlalaActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.olala_activity);
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Opaque URIs such as mailto: have no query, and Uri.getQueryParameter throws on
                // them, hence the isHierarchical check.
                String billCode = uri.isHierarchical() ? uri.getQueryParameter("billcode") : null;
                if (billCode == null) {
                    // Returning false lets the WebView load the link itself.
                    return false;
                }
                startActivity(new Intent(OlalaActivity.this, OlalaActivityDetail.class).putExtra("BILLCODE", billCode));
                // Returning true keeps the WebView on the current page. Example: a link ending in
                // ?billcode=B1 opens the detail screen with BILLCODE "B1".
                return true;
            }
        });
        String url = getIntent().getStringExtra("URL");
        if (url == null) {
            url = configUrl();
        }
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /** The url of the OLALA service's config ({"url": …}), null when there is none. */
    private String configUrl() {
        // The stored config is JSON text; Gson returns null for null input, and the check below
        // covers that case.
        ConfigServiceResponse config = new Gson().fromJson(new SessionManager(this).getConfigService(), ConfigServiceResponse.class);
        if (config != null && config.getListServiceGroup() != null) {
            for (ServiceGroup group : config.getListServiceGroup()) {
                // Groups and services are walked in order, and the first service whose code equals
                // OLALA, ignoring case, and that has a config wins.
                for (ServiceConfig service : group.getListService()) {
                    if ("OLALA".equalsIgnoreCase(service.getServiceCode()) && service.getConfig() != null) {
                        // The service's config is itself a JSON string, parsed a second time into
                        // OlalaInstance to read its url.
                        return new Gson().fromJson(service.getConfig(), OlalaInstance.class).url;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
