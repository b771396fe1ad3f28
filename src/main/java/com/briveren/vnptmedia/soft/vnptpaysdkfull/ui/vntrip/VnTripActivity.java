/*
 * Opens the VnTrip booking site in a WebView at the address the gateway returns, fetched by an
 * AsyncTask off the main thread. The answer is parsed back on the main thread. A usable address is
 * loaded, and anything else ends in an error dialog whose button closes the screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.vntrip;

import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vntrip.VnTripGetUrlRedirectRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.VnTripServices;

import org.json.JSONObject;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Hotel booking with VnTrip, opened from the home grid (VNTRIP) and again from the VnTrip history
 * details: the partner's site, at the address the gateway gives (errorCode "00", urlRedirect),
 * does the search and booking in the WebView.
 */
public class VnTripActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vntrip_activity);
        final WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links followed inside this WebView instead of handing
        // them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The gateway call runs on the background thread, since Android does not allow
                // network work on the main thread.
                return VnTripServices.getUrlRedirect(new VnTripGetUrlRedirectRequest("get_url_redirect", "1.0.6", "2380", "VNTRIP"));
            }

            @Override
            protected void onPostExecute(String result) {
                String url = "";
                try {
                    JSONObject response = new JSONObject(result);
                    // Only errorCode "00" yields an address, and optString gives "" for a missing
                    // urlRedirect, so that case counts as a failure too.
                    url = "00".equals(response.optString("errorCode")) ? response.optString("urlRedirect") : "";
                } catch (Exception e) {
                    // no answer: the error below
                }
                // An empty url covers a failed code, a missing address and an answer that cannot
                // be parsed as JSON; the dialog's button finishes the activity.
                if (url.isEmpty()) {
                    new AwesomeErrorDialog(VnTripActivity.this).setTitle("Thông Báo")
                            .setMessage("Không kết nối được dịch vụ đặt phòng. Vui lòng thử lại sau!")
                            .setButtonText(getString(R.string.dialog_ok_button)).setErrorButtonClick(() -> finish()).show();
                } else {
                    webView.loadUrl(url);
                }
            }
        }.execute();
    }
}
