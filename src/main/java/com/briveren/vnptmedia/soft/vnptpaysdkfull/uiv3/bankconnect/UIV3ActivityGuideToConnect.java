/*
 * Shows a bank-specific linking guide. onCreate reads the "bank_code" intent extra, picks a
 * navigation-bar title and a PDF asset name for that bank, and renders the asset in a PDFView. The
 * bar's back button finishes the activity.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.bankconnect;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3ActivityGuideToConnect extends AppCompatActivity {

    private PDFView pdfView;
    private String fileName;
    private String bankCode;
    private UIV3NavigationBar uiv3NavigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons so they stay visible over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_uiv3_guide_to_connect);
        uiv3NavigationBar = findViewById(R.id.navigation);
        // The caller has to supply "bank_code", because a switch on a null String throws
        // NullPointerException.
        bankCode = getIntent().getStringExtra("bank_code");
        fileName = "";
        // Matching is exact and case-sensitive, and a code outside these six cases leaves fileName
        // empty and the title unset. AGRIBANK is the only case with a different title string and
        // an asset name outside the bankname.pdf pattern.
        switch (bankCode){
            case "TPBANK":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "tpbank.pdf";
                break;
            case "SEABANK":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "seabank.pdf";
                break;
            case "EXIMBANK":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "eximbank.pdf";
                break;
            case "VIETCOMBANK":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "vietcombank.pdf";
                break;
            case "BIDV":
                uiv3NavigationBar.setTittle("Hướng Dẫn Liên Kết");
                fileName = "bidv.pdf";
                break;
            case "AGRIBANK":
                uiv3NavigationBar.setTittle("Liên Kết Ngân Hàng");
                fileName = "uiv3_agribank_guide.pdf";
                break;
        }
        pdfView = findViewById(R.id.pdfView);
        // Loads the chosen file from the app's assets, opens it at the first page, draws
        // annotations, puts a spacing of 10 between pages and scales each page to the view width.
        pdfView.fromAsset(fileName)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(10)
                .pageFitPolicy(FitPolicy.WIDTH)
                .load();

        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
