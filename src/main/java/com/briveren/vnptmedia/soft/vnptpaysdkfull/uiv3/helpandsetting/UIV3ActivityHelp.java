/*
 * Shows a help menu of ten rows and routes every row's click through one shared onClick. Eight
 * rows open a help page inside UIV3HelpWebviewActivity, one opens the wallet's Facebook page and
 * one opens the phone dialer. onCreate must look up each row by id and register this activity as
 * its listener before any click can arrive. A help page reaches the web view screen as a
 * "help_url" intent extra.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ActivityHelp extends BaseActivity implements View.OnClickListener {

    private RelativeLayout dowload;
    private RelativeLayout manager;
    private RelativeLayout bankconnect;
    private RelativeLayout payment;
    private RelativeLayout cashincashout;
    private RelativeLayout topup;
    private RelativeLayout history;
    private RelativeLayout other;
    private RelativeLayout facebookhelp;
    private RelativeLayout phonehelp;
    /**
     * The full page address; it is returned as the browser fallback and embedded in the
     * facewebmodal link for newer Facebook app builds.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/ExampleWallet";
    public static String FACEBOOK_PAGE_ID = "ExampleWallet";

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {

            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else {
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL;
        }
    }

    private UIV3NavigationBar uiv3NavigationBar;

    @Override
    public void onClick(View v) {
        // Rows are matched by view id rather than through the fields, so a row only reaches this
        // branch if onCreate registered this activity as its listener.
        int id = v.getId();
        if (id == R.id.dowload_container) {
            startHelpActivity("https://support.example/bill/help/taivacapnhat_app");
        } else if (id == R.id.manager_container) {
            startHelpActivity("https://support.example/bill/help/quanlytk_app");
        } else if (id == R.id.bank_connect_container) {
            startHelpActivity("https://support.example/bill/help/lienketnganhang");
        } else if (id == R.id.payment_container) {
            startHelpActivity("https://support.example/bill/help/thanhtoan");
        } else if (id == R.id.cashin_cashout_container) {
            startHelpActivity("https://support.example/bill/help/nap_chuyen_ruttien");
        } else if (id == R.id.topup_container) {
            startHelpActivity("https://support.example/bill/help/mua_the_topup_vemaybay");
        } else if (id == R.id.history_container) {
            startHelpActivity("https://support.example/bill/help/lichsugiaodich");
        } else if (id == R.id.other_container) {
            startHelpActivity("https://support.example/bill/help/other_help");
        } else if (id == R.id.face_container) {
            openFacebookProfile(UIV3ActivityHelp.this);
        } else if (id == R.id.phone_container) {
            // ACTION_DIAL only fills the number into the dialer and waits for the user to place
            // the call, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:00000000"));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag draws dark status icons over this screen's light background.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_help);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.setTittle("Trợ giúp");
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each of these ids must exist in activity_uiv3_help; a missing one makes findViewById
        // return null, and the matching setOnClickListener call below would then throw.
        dowload = findViewById(R.id.dowload_container);
        manager = findViewById(R.id.manager_container);
        bankconnect = findViewById(R.id.bank_connect_container);
        payment = findViewById(R.id.payment_container);
        cashincashout = findViewById(R.id.cashin_cashout_container);
        topup = findViewById(R.id.topup_container);
        history = findViewById(R.id.history_container);
        other = findViewById(R.id.other_container);
        facebookhelp = findViewById(R.id.face_container);
        phonehelp = findViewById(R.id.phone_container);

        dowload.setOnClickListener(this);
        manager.setOnClickListener(this);
        bankconnect.setOnClickListener(this);
        payment.setOnClickListener(this);
        cashincashout.setOnClickListener(this);
        topup.setOnClickListener(this);
        history.setOnClickListener(this);
        other.setOnClickListener(this);
        facebookhelp.setOnClickListener(this);
        phonehelp.setOnClickListener(this);
    }

    public void openFacebookProfile(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getFacebookPageURL(activity)));
        activity.startActivity(intent);
    }

    /**
     * The extra key "help_url" must match the key UIV3HelpWebviewActivity reads in its onCreate.
     */
    public void startHelpActivity(String url) {
        Intent intent = new Intent(UIV3ActivityHelp.this, UIV3HelpWebviewActivity.class);
        intent.putExtra("help_url", url);
        startActivity(intent);
    }
}
