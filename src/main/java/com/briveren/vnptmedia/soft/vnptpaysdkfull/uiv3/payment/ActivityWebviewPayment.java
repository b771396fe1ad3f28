/*
 * Hosts a WebView that shows a payment gateway page, then checks the transaction and hands the
 * outcome to a result screen. onCreate reads the intent extras into fields (getIntentData), builds
 * a '#'-separated local history record that holds a STATUS placeholder (addHistoryLocal), and then
 * loads the gateway URL. When the gateway reaches its success URL, the WebViewClient polls
 * CheckTransactionStatusTaskV2 every five seconds for up to thirty. Each outcome replaces STATUS
 * with 0 (paid), 2 (failed) or -2 (pending), stores the record through addTransactionHistory, and
 * then either starts ActivityPaymentResult or shows a dialog. All of this shares the activity's
 * fields, so getIntentData must run before addHistoryLocal, and both must run before the page
 * loads.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.CardDetail;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeRequest;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.utils.ScreenSizeUtils;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.guide.UIV3GuideFloatButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityWebviewPayment extends AppCompatActivity implements View.OnTouchListener {
    /**
     * The single WebView that shows the gateway; MyWebViewClient watches every navigation inside
     * it for the success and fail pages.
     */
    private WebView browser;
    /**
     * Gateway URL from the "urlRedirect" extra; openURL loads it once after onCreate returns.
     */
    private String url;
    private String currentUrl = "";
    private boolean autoRedirect = true;
    private boolean processingPayment = false;
    /**
     * Order id sent in every status check; each poll builds a new CheckTransactionStatusRequestV2
     * from it.
     */
    private String merchantOrderId;
    private String action = "";
    /**
     * Groups amounts by thousands with the default locale's separator; for example, 1500000
     * becomes "1,500,000" in an English locale. It is used for display strings and for the MYTV
     * price in the history record.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String userId = "0";
    private String userName = "";
    private String email = "";
    private String phone = "";
    private String active_balance = "";
    private InquireResponse inquireResponse = null;
    /**
     * Base amount before discount and fee. It is read as an int extra and widened to long, and
     * every shown total is derived from it as mSumAmount - discountAmount (+ iFee for some types).
     */
    long mSumAmount = 0;
    private String paymentType = "";
    private String receivePhone = "";
    private String serviceType = "";
    private String provinceId = "";
    /**
     * A string fee that only the QRCODE_TYPE1 history format uses; the other formats use iFee.
     * Nothing in this class assigns it, so it stays "0".
     */
    private String fee = "0";
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    private CheckQrCodeHccResponse hccResponse;

    /**
     * Numeric fee from the "fee" extra, read only for ELECTRIC, ELECTRIC_V2, BILLORDER, WATER and
     * MYTVSELTCARE. It stays 0 for the other types, which then show the free-of-charge label.
     */
    private int iFee = 0;
    /**
     * Prebuilt history prefix supplied by the caller for VNEDU and VIMO. For MYTV, addHistoryLocal
     * overwrites it with its own string.
     */
    private String historyDetail = "";

    private String mServiceProviderId = "";
    private String supplierValue = "";
    private String supplierName = "";

    /**
     * Holds the task from the latest poll; each tick replaces it with a new instance, because a
     * single AsyncTask can only be executed once.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;
    private String billingInquireResponse = "";
    private String dataSeachTrain = "";

    /**
     * Progress dialog that is shown while polling and hidden by each terminal outcome, by onFinish
     * and by the notice dialog's buttons.
     */
    private AwesomeProgressDialog mDialog = null;

    /**
     * The history record that gets written to the local store. It must keep the literal "STATUS"
     * until an outcome replaces it. Success paths append the transaction id to its tail before it
     * is saved.
     */
    private String purchaseDetail = "", bankCode = "";

    private boolean isLoadData = false;

    private InquirePartnerResponse inquirePartnerResponse;
    private MyTvNetIntent mMyTvNetIntent;
    private Student student;
    private WaterCompany waterCompany;

    private OlalaData olalaData;

    private ViewGroup viewGroup;
    private UIV3GuideFloatButton uiv3GuideFloatButton;
    private UIV3NavigationBar uiv3NavigationBar;

    private QrVnPayContent qrVnPayContent;
    private CheckQrCodeRequest checkQrCodeRequest;
    /**
     * Discount from the "discountAmount" extra, default 0. It is subtracted from mSumAmount in the
     * paid amount and written into every history format.
     */
    private int discountAmount = 0;
    /**
     * Defaults to 1 and keeps that value when the intent has no "channelId" extra, because
     * getIntExtra returns the supplied default.
     */
    private int channelId = 1;
    private boolean isConnected = false;


    /**
     * Builds purchaseDetail for the current paymentType from the fields that getIntentData filled.
     * Each format starts with a numeric type code and the STATUS placeholder and ends with
     * bankCode, fee, discount and amount, all '#'-separated with a trailing '#'. The later polling
     * code then only needs to append the transaction id and replace STATUS. A type without its own
     * branch keeps the default format built at the top.
     */
    private void addHistoryLocal() {
        String name = "";
        try {
            // The provider name is used only in the BUYCARD title; if the lookup throws, name
            // stays "" and the title just has an empty slot.
            name = Util.getServiceProviderName(supplierValue);
        } catch (Exception e2) {

        }
        //Load lich su
        purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";


        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            // ELECTRIC, ELECTRIC_V2 and BILLORDER all read inquirePartnerMainResponse, which
            // getIntentData fills from the "inquirePartnerElectricResponse" extra, so the caller
            // must have sent it.
            String paymentCode = inquirePartnerMainResponse.getPaymentCode();
            String detailInfoReview = "";
            try {
                // The bill details go into one field as JSON. If serialization throws, the field
                // is left empty and the record is still built.
                detailInfoReview = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception e) {
            }

            // Type code 21 with a fixed partner segment; the other fields follow the usual bank,
            // fee, discount, amount tail.
            purchaseDetail = "21#STATUS#" + paymentCode + "#EVN#" + inquirePartnerMainResponse.getNameCustomer() + "#" + detailInfoReview
                    + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        }else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            String paymentCode = inquirePartnerMainResponse.getPaymentCode();
            String detailInfoReview = "";
            try {
                detailInfoReview = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception e) {
            }
            String partnerCode = "VNP";
            // Falls back to the fixed partner code above when the response carries no partner
            // connection; an empty string counts as missing because TextUtils.isEmpty is true for
            // both null and "".
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                partnerCode = inquirePartnerMainResponse.getPartnerConnection();
            }

            // Same layout as the electric record, but with type code 102 and the partner code
            // chosen just above.
            purchaseDetail = "102#STATUS#" + paymentCode + "#" + partnerCode + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + detailInfoReview
                    + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        }else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            String paymentCode = inquirePartnerMainResponse.getPaymentCode();
            String detailInfoReview = "";
            try {
                detailInfoReview = new Gson().toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception e) {
            }
            String partnerCode = "EVN";
            // Same fallback rule as BILLORDER, but with a different fixed default code.
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                partnerCode = inquirePartnerMainResponse.getPartnerConnection();
            }

            // Type code 100 with the chosen partner code; otherwise identical to the BILLORDER
            // layout.
            purchaseDetail = "100#STATUS#" + paymentCode + "#" + partnerCode + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + detailInfoReview
                    + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("WATER")) {
            // The "waterCompany" extra may be missing, so the company is found by matching the
            // response's service provider code, ignoring case, against the global company list.
            // The first match wins.
            if (waterCompany == null) {
                for (WaterCompany company : Constants.LIST_WATER_COMPANIES) {
                    if (company.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                        this.waterCompany = company;
                        break;
                    }
                }
            }
            String monthInquire = "";
            try {
                // Companies of type "2" record every billed month. The months are joined with '|',
                // so bills for months A and B give "A|B", and a null bill list gives "".
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder builder = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            builder.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());
                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                builder.append("|");
                            }
                        }
                    }
                    monthInquire = builder.toString();
                } else {
                    // Other companies record only the first bill's month. An empty or null bill
                    // list throws here, the catch below swallows it, and monthInquire stays "".
                    monthInquire = inquirePartnerMainResponse.getBillDetails().get(0).getPeriodMonth();
                }

            } catch (Exception e4) {

            }

            String custNo = inquirePartnerMainResponse.getPaymentCode();
            String address = "";
            // The address field is optional; a missing one leaves an empty segment after the '|'
            // separator.
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getAddressCustomer())) {
                address = inquirePartnerMainResponse.getAddressCustomer();
            }
            // Type code 14. The customer name and address share one '#' field, split by '|'.
            // waterCompany must be non-null by this point, from either the extra or the lookup
            // above.
            purchaseDetail = "14#STATUS#" + custNo + "#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() + "#" + inquirePartnerMainResponse.getNameCustomer() + "|" + address + "#" + monthInquire
                    + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        }else if (paymentType.equalsIgnoreCase("VNEDU")) {
            // Uses the same layout as the default at the top; VNEDU depends on the caller-supplied
            // historyDetail prefix.
            purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            String customerId = "";
            try {
                // inquireResponse takes priority; the partner response's payment code is used only
                // when inquireResponse is null.
                if (inquireResponse != null) {
                    customerId = inquireResponse.getCustomerId();
                } else if (inquirePartnerResponse != null) {
                    customerId = inquirePartnerResponse.getPaymentCode();
                }
            } catch (Exception e2) {
            }
            String providerName = "";
            String customerName = "";
            String serviceName = "";
            try {
                // Service type "32" uses a fixed provider label and service name, and leaves
                // customerName empty.
                if (serviceType.equalsIgnoreCase("32")) {
                    //Thanh toan cuoc vien thong mobifone
                    providerName = "Mobifone";
                    serviceName = "Thanh toán cước viễn thông";
                } else {
                    String provinceName = "";
                    // Linear scan for the province whose id matches provinceId, ignoring case. If
                    // none matches, providerName stays "".
                    for (int i = 0; i < Constants.PROVINCE_LIST.size(); i++) {
                        if (Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                            provinceName = "VNPT " + Constants.PROVINCE_LIST.get(i).getProvinceName();
                            break;
                        }
                    }
                    providerName = provinceName;
                    customerName = inquireResponse.getCustomerName();
                    // Maps the inquiry's description to a display service name. A null
                    // inquireResponse throws here, the catch leaves the interim string unbuilt,
                    // and purchaseDetail keeps the default value from the top.
                    serviceName = Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                }
                // Interim display summary (provider, customer, a fixed amount label, formatted
                // amount with a currency sign) that gets appended to the end of the final record
                // below.
                purchaseDetail = providerName + "#" + customerName + "#Tiền cước#" + nft.format(mSumAmount) + "đ#";
            } catch (Exception e1) {

            }

            String message = "Thanh toán cước viễn thông cho mã " + customerId;
            // The service type is the type code here, followed by STATUS, the message, the
            // customer id, the service name and the usual tail, and then the earlier interim
            // string. For example, serviceType "5", customerId "C", bankCode "B", amounts 0, 0 and
            // 90000, and interim "P#N#L#90,000đ#" give
            // "5#STATUS#...#C#S#B#0#0#90000#P#N#L#90,000đ#".
            purchaseDetail = serviceType + "#STATUS#" + message + "#" + customerId + "#" + serviceName + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;

        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // Rebuilds historyDetail (type 9) from the MyTV intent data. The price is parsed with
            // Long.parseLong for display, so it must be a plain integer string; the raw price also
            // appears later in the string.
            this.historyDetail = "9#" + mMyTvNetIntent.getMemberId() + "#MYTV#" + mMyTvNetIntent.getProductName() + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice()))
                    + "#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" + mMyTvNetIntent.getMemberId() + "#" +
                    mMyTvNetIntent.getDayOfUse() + "#" + mMyTvNetIntent.getPrice() + "#" + mMyTvNetIntent.getMemberKey();

            // inquirePartnerResponse must be present for MYTV, because its payment code forms the
            // title.
            String title = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
            purchaseDetail = historyDetail + "#STATUS#" + title
                    + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("OLALA")) {
            String orderId = olalaData.billcode;
            // Type 53. The bill code, merchant code, order id and amount share one field,
            // separated by '|'.
            purchaseDetail = "53#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" + olalaData.transAmount
                    + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            String moreInfo = qrVnPayContent.getMoreInfor();
            // The QR's extra information is split on '#'. Indexes 1 to 4 are read directly, so it
            // must yield at least five parts. Index 5 is optional and defaults to "".
            String[] infor = moreInfo.split("#");
            String lastInfo = "";
            if (infor.length > 5) {
                lastInfo = infor[5];
            }
            // Type 55. The extra "#" before "#STATUS#" leaves an empty field, so STATUS sits later
            // in this record than in the others.
            purchaseDetail = "55#" + qrVnPayContent.getMerchantName() + "#" + qrVnPayContent.getCustomerId() + "#" + infor[1] + "#" + infor[2] + "#" + infor[3] + "#" + infor[4] + "#" + lastInfo + "#" + "#STATUS#"
                    + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
            String title = "Nạp tiền điện thoại qua VNPT PAY cho số " + receivePhone;
            // Type 3. The record holds a display title, the receiving phone and the supplier value
            // ahead of the common tail.
            purchaseDetail = "3#STATUS#" + title + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + iFee
                    + "#" + discountAmount + "#" + mSumAmount + "#";

        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            // The card-purchase title packs several values into one field using commas, so none of
            // them can contain '#'.
            String title = "Mua ma the di dong 37," + name + "," + supplierValue + "," + receivePhone + ",Android VNPTPay";

            // Type 10, with the same layout as TOPUP. On success the polling code also appends the
            // first card's serial, PIN and expiry date after the transaction id.
            purchaseDetail = "10#STATUS#" + title + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + iFee
                    + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            String moreInfo = qrVnPayContent.getNote();
            // A missing note becomes "" so the record never contains the text "null".
            if (TextUtils.isEmpty(moreInfo)) {
                moreInfo = "";
            }
            // Type 56 (QR) uses the string fee field, not iFee. It has an empty field after the
            // terminal label and ends in "####", which leaves empty trailing fields before the
            // appended transaction id.
            purchaseDetail = "56#STATUS#QR Code"
                    //merchantName
                    + "#" + qrVnPayContent.getMerchantName()
                    //storeLabel
                    + "#" + qrVnPayContent.getStoreLabel()
                    //terminalLabel
                    + "#" + qrVnPayContent.getTerminalLabel()
                    + "#" + ""
                    //paymentCode
                    + "#" + qrVnPayContent.getBillNumber()
                    //qrCodeType
                    + "#" + qrVnPayContent.getVnptQrType()
                    //moreInfo
                    + "#" + moreInfo
                    //promoCode
                    + "#" + qrVnPayContent.getPromotionValue()
                    + "#" + bankCode
                    //fee
                    + "#" + fee
                    //amountDiscount
                    + "#" + discountAmount
                    //amount
                    + "#" + mSumAmount
                    + "####";

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // setContentView must come before any findViewById below. Otherwise the navigation bar,
        // root and WebView lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_load_bank_connect);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Created early so that the polling callbacks and the notice dialog's buttons always find
        // a non-null instance to show or hide.
        mDialog = new AwesomeProgressDialog(ActivityWebviewPayment.this);

        // The wallet user id is taken only for a logged-in session; otherwise userId keeps "0".
        if (SessionManager.getInstance(this).isLoggedIn()) {
            userId = SessionManager.getInstance(ActivityWebviewPayment.this).getWalletUserId();
        }

        uiv3GuideFloatButton = new UIV3GuideFloatButton(this);
        viewGroup = findViewById(R.id.root);
        // The guide button is placed by margins inside a RelativeLayout root. onTouch later moves
        // it by rewriting these same margins, so the root must stay a RelativeLayout for the casts
        // there.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 26;
        // The top margin is converted from 512 dp to pixels for the current screen, while the left
        // and bottom margins are raw pixel values.
        layoutParams.topMargin = ScreenSizeUtils.dpToPx(512, this);
        layoutParams.bottomMargin = 250;
        uiv3GuideFloatButton.setLayoutParams(layoutParams);
        // The button is added to the layout but starts hidden; nothing in this class makes it
        // visible.
        uiv3GuideFloatButton.setVisibility(View.GONE);
        uiv3NavigationBar = findViewById(R.id.navigation);
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation bar's back arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });
        uiv3GuideFloatButton.setOnTouchListener(this);
        viewGroup.addView(uiv3GuideFloatButton);

        // Must run before addHistoryLocal, which reads paymentType and the per-type objects that
        // getIntentData fills.
        getIntentData();

        // The record is built before the page loads, so purchaseDetail is ready before any
        // WebViewClient callback can replace its STATUS.
        addHistoryLocal();

        uiv3NavigationBar.setTittle("Thanh Toán");

        browser = findViewById(R.id.webkit);
        // A plain WebChromeClient lets the gateway page use the browser's default dialogs and
        // progress handling.
        browser.setWebChromeClient(new WebChromeClient());
        browser.getSettings().setDomStorageEnabled(true);
        // The gateway pages need JavaScript and DOM storage; with either one off, the page scripts
        // could not run.
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // A wide viewport with overview mode zooms a desktop-width gateway page out to fit the
        // screen.
        browser.getSettings().setUseWideViewPort(true);
        browser.getSettings().setLoadWithOverviewMode(true);
        // The custom client detects the gateway's success and fail URLs and starts the status
        // polling.
        browser.setWebViewClient(new MyWebViewClient());
        // openURL posts the load to the UI queue, so it runs after onCreate returns; by then both
        // dialogs below exist for the callbacks to use.
        openURL();

        // Shared error dialog. Callers replace its message and button action each time; this
        // default button action does nothing.
        mAwesomeErrorDialog = new AwesomeErrorDialog(ActivityWebviewPayment.this)
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });
        // Shared notice dialog for pending outcomes. Both of its buttons hide the progress dialog
        // first.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(ActivityWebviewPayment.this)
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // The skip button hands navigation to
                        // ManagerClassUtil.goToCurrentActivity.
                        ManagerClassUtil.goToCurrentActivity(ActivityWebviewPayment.this);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL opens the dialer with the support number filled in; it does
                        // not place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18001091"));
                        startActivity(intent);
                    }
                });
    }

    /**
     * Copies the intent extras into fields. The common extras come first; then the extras specific
     * to paymentType are chosen. Each block swallows its own exceptions, so a failure in one block
     * leaves the remaining fields at their defaults instead of stopping onCreate.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        try {
            url = intent.getStringExtra("urlRedirect");
            merchantOrderId = intent.getStringExtra("merchantOrderId");
            paymentType = intent.getStringExtra("paymentType");
            mPaymentSelected = intent.getStringExtra("paymentSelected");
            serviceType = intent.getStringExtra("serviceType");
            receivePhone = intent.getStringExtra("receivePhone");
            supplierValue = intent.getStringExtra("supplierValue");
            // channelId is passed as its own default, so a missing extra keeps 1.
            channelId = intent.getIntExtra("channelId", channelId);
            bankCode = intent.getStringExtra("bankCode");
            discountAmount = intent.getIntExtra("discountAmount", 0);
        } catch (Exception e) {
            Log.e("====ex", e.getMessage());
        }

        // Turns the selected payment source code (CONNECTED, WALLET, ATM, VISA or VISATOKEN) into
        // the display label used in the result screen. Any other value leaves paymentMethod "".
        if (mPaymentSelected != null && !"".equalsIgnoreCase(mPaymentSelected)) {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví VNPT Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        try {
            // Read as an int extra, so a caller must send sumAmount as an int; an extra of another
            // type yields the default 0.
            mSumAmount = intent.getIntExtra("sumAmount", 0);
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = intent.getStringExtra("historyDetail");
                billingInquireResponse = intent.getStringExtra("billingInquireResponse");

                // VNEDU also carries the raw inquiry string, the partner response and the student,
                // but only historyDetail is used in the history record.
                inquirePartnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");
                student = (Student) intent.getSerializableExtra("student");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                iFee = intent.getIntExtra("fee", 0);
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerElectricResponse");
                isLoadData = intent.getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                iFee = intent.getIntExtra("fee", 0);
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerElectricResponse");
                isLoadData = intent.getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                iFee = intent.getIntExtra("fee", 0);
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerElectricResponse");
                isLoadData = intent.getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                // WATER uses its own key "inquirePartnerWaterResponse" but stores the result in
                // the same field as the electric types.
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerWaterResponse");
                waterCompany = (WaterCompany) intent.getSerializableExtra("waterCompany");
                iFee = intent.getIntExtra("fee", 0);
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                // BILLVNPT and MYTV read serviceType a second time, from the same key as the
                // common read above.
                serviceType = intent.getStringExtra("serviceType");
                provinceId = intent.getStringExtra("provinceId");
                inquireResponse = (InquireResponse) intent.getSerializableExtra("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                serviceType = intent.getStringExtra("serviceType");
                provinceId = intent.getStringExtra("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) intent.getSerializableExtra("inquirePartnerResponse");
                mMyTvNetIntent = (MyTvNetIntent) intent.getSerializableExtra("mytvnetIntent");
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) intent.getSerializableExtra("olala");
                isLoadData = intent.getBooleanExtra("isLoadData", false);
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                iFee = intent.getIntExtra("fee", 0);
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) intent.getSerializableExtra("inquirePartnerElectricResponse");
                isLoadData = intent.getBooleanExtra("isLoadData", false);
                qrVnPayContent = (QrVnPayContent) intent.getSerializableExtra("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = intent.getStringExtra("historyDetail");
                dataSeachTrain = intent.getStringExtra("dataSeachTrain");
            }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                // The QR flow keeps the check response, the parsed QR content and the original
                // request; the request is forwarded only by the shouldOverrideUrlLoading success
                // path.
                hccResponse = (CheckQrCodeHccResponse) intent.getSerializableExtra("checkQrCodeResponse");
                qrVnPayContent = (QrVnPayContent)intent.getSerializableExtra("qrContent");
                checkQrCodeRequest = (CheckQrCodeRequest)intent.getSerializableExtra("checkQrRequest");
            }
        } catch (Exception ex2) {
        }
    }

    private void openURL() {
        // Posting defers the load to the next pass of the UI thread's queue instead of loading
        // during view setup.
        browser.post((new Runnable() {
            @Override
            public void run() {
                browser.loadUrl(url);
            }
        }));
    }

    /**
     * Writes the purchaseDetail field to the local transaction history on a background thread and
     * returns the new row id. It reads the field at the moment the task runs, not the moment it is
     * created.
     */
    private class InsertSqliteTask extends AsyncTask<String, String, Long> {
        @Override
        protected Long doInBackground(String[] strings) {
        long transactionId = new TransactionHistoryWrapper(ActivityWebviewPayment.this).addTransactionHistory(purchaseDetail);
            Log.e("payweb_dbg", "===========: " + transactionId);
            return transactionId;
        }
    }


    /**
     * Opens the result screen in failure mode with the given reason. finish() is not called here,
     * so this activity remains underneath.
     */
    private void paymentFail(String msg) {
        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
        mIntent.putExtra("paymentResult", false);
        mIntent.putExtra("paymentType", paymentType);
        mIntent.putExtra("reason", msg);
        startActivity(mIntent);
    }

    /**
     * Reacts to gateway navigation. The success page starts a status polling timer, the fail page
     * records the failure at once, and every other URL loads inside the same WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Two success markers are accepted here: the plain success page and the token success
            // path.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                view.loadUrl("");
                mDialog.show();

                // Polls about every 5 seconds; if nothing cancels it, onFinish runs after 30
                // seconds. Every terminal outcome in onTick cancels it through the countDownTimer
                // field.
                countDownTimer = new CountDownTimer(1000 * 30, 1000 * 5) {
                    // Latest parsed status. If a poll throws before assignment, the value from the
                    // previous tick stays in place.
                    CheckTransactionStatusResponseV2 result;

                    // Set only by a paid outcome; later ticks then skip all work.
                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);

                                // get() waits for the background task, so the response is parsed
                                // here on the UI thread in the same tick.
                                String dataResponse = mCheckTransactionStatusTaskV2.execute().get();

                                result = new Gson().fromJson(dataResponse, CheckTransactionStatusResponseV2.class);
                                Log.e("PAYWEB_DBG", "====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // Any result without error code "00" (including a null or unparsable
                            // response) ends polling at once, and the record is saved with STATUS
                            // 2.
                            if (result == null || result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("00")) {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }
                                if (mDialog != null){
                                    mDialog.hide();
                                }
                                if (isPayed){
                                    return;
                                }

                                mAwesomeErrorDialog
                                        .setMessage("Giao dịch không thành công")
                                        .setErrorButtonClick(new Closure() {
                                            @Override
                                            public void exec() {
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                Log.e("PAYWEB_DBG", "====paymentType: " + paymentType);
                                // These bill and QR types share one handler. TOPUP, BUYCARD and
                                // VNEDU have their own branches below.
                                if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                        || paymentType.equalsIgnoreCase("BILLORDER")
                                        || paymentType.equalsIgnoreCase("WATER") || paymentType.equalsIgnoreCase("BILLVNPT")
                                        || paymentType.equalsIgnoreCase("MYTV") || paymentType.equalsIgnoreCase("OLALA")
                                        || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                        || paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    // Status "2" means paid. Status "98" means pending, any other
                                    // non-null status except "0" and "1" means failed, and "0",
                                    // "1" or null keep polling.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        // The record already ends in '#', so the transaction id
                                        // becomes its last field.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }
                                        // Replaces every "STATUS" in the record, so the
                                        // placeholder must occur only where the status belongs.
                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        String fee;
                                        // A positive fee is shown formatted with a currency sign;
                                        // a zero or negative fee shows the free-of-charge label.
                                        if (iFee > 0) {
                                            try {
                                                fee = nft.format(iFee) + "đ";
                                            } catch (Exception ex2) {
                                                fee = "Miễn phí";
                                            }
                                        } else {
                                            fee = "Miễn phí";
                                        }

                                        String customerId = "";
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                                || paymentType.equalsIgnoreCase("BILLORDER") || paymentType.equalsIgnoreCase("WATER")) {
                                            // These four types keep their customer code in
                                            // inquirePartnerMainResponse.
                                            customerId = inquirePartnerMainResponse.getPaymentCode();

                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                customerId = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            }
                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            customerId = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = qrVnPayContent.getCustomerId();
                                        } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            customerId = receivePhone;
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }

                                        // The paid total is base minus discount plus fee; for
                                        // example, 200000 - 10000 + 3300 = 193300. The base amount
                                        // is also passed on its own.
                                        final TopupSuccess mTopupSuccess = new TopupSuccess(
                                                (int) mSumAmount - discountAmount + iFee, paymentMethod,
                                                fee, discountAmount, result.getTransactionId(),
                                                DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), customerId,
                                                supplierName, (int) mSumAmount,
                                                1);

                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", paymentType);
                                        mIntent.putExtra("bankCode", bankCode);
                                        // The same total is passed again as a long "sumAmount"
                                        // extra.
                                        mIntent.putExtra("sumAmount", mSumAmount-discountAmount+iFee);

                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                                            mIntent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                        } else if (paymentType.equalsIgnoreCase("WATER")) {

                                            mIntent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            // Without a water company the result screen starts
                                            // without that extra, and the method returns before
                                            // the shared startActivity below.
                                            if (waterCompany == null) {
                                                startActivity(mIntent);
                                                return;
                                            }
                                            mIntent.putExtra("waterCompany", waterCompany);
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            mIntent.putExtra("provinceId", provinceId);
                                            mIntent.putExtra("serviceType", serviceType);
                                            mIntent.putExtra("inquireResponse", inquireResponse);
                                            mIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            mIntent.putExtra("provinceId", provinceId);
                                            mIntent.putExtra("serviceType", serviceType);
                                            mIntent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                            mIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                            // The OLALA success details come from the status
                                            // response's data field, parsed as JSON.
                                            OlalaPaymentSuccess olalaSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                            mIntent.putExtra("olala", olalaData);
                                            mIntent.putExtra("olalaSuccess", olalaSuccess);
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            mIntent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("qrContent", qrVnPayContent);
                                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                            mIntent.putExtra("historyDetail", historyDetail);
                                            mIntent.putExtra("dataSeachTrain", dataSeachTrain);
                                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            mIntent.putExtra("checkQrCodeResponse", hccResponse);
                                            mIntent.putExtra("qrContent", qrVnPayContent);
                                        }
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18001091 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        // Status "0", "1" or null: the timer keeps running, and
                                        // the next tick polls again.
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // VNEDU always shows the free label and no fee. Its
                                        // customer field is receivePhone and its supplier label is
                                        // fixed.
                                        final TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí",
                                                discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivePhone, "VNEDU", (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "VNEDU");
                                        mIntent.putExtra("historyDetail", historyDetail);
                                        mIntent.putExtra("bankCode", bankCode);
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        List<CardDetail> listCard = new ArrayList<>();

                                        try {
                                            countDownTimer.cancel();

                                            // The purchased cards come back as a JSON array in the
                                            // response data; an empty string skips parsing and
                                            // leaves an empty list.
                                            String json = result.getResponseData();
                                            if (!TextUtils.isEmpty(json)) {
                                                // The TypeToken subclass keeps the generic
                                                // List<CardDetail> type so Gson can build typed
                                                // elements.
                                                Type listType = new TypeToken<List<CardDetail>>() {
                                                }.getType();
                                                if (listType != null) {
                                                    listCard = new Gson().fromJson(json, listType);
                                                    if (listCard != null && listCard.size() > 0) {
                                                        // Only the first card's serial, PIN and expiry date
                                                        // are appended to the record; the result screen
                                                        // receives the full list.
                                                        purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate() + "";
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        final TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí",
                                                discountAmount, result.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "BUYCARD");
                                        mIntent.putExtra("bankCode", bankCode);

                                        Bundle bundle = new Bundle();
                                        // The card list travels inside a nested Bundle under
                                        // "BUNDLE" and is cast to Serializable for
                                        // putSerializable.
                                        bundle.putSerializable("listCards", (Serializable) listCard);
                                        mIntent.putExtra("BUNDLE", bundle);

                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // TOPUP shows the free label and the supplier name looked
                                        // up from supplierValue.
                                        final TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí",
                                                discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "TOPUP");
                                        mIntent.putExtra("bankCode", bankCode);
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18001091 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        finish();
                                                    }
                                                })
                                                .show();
                                    } else {
                                        return;
                                    }
                                } else {
                                    // A type with no branch is saved as failed after its
                                    // transaction id is appended, and the user sees an error whose
                                    // button does nothing.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null){
                                        mDialog.hide();
                                    }

                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {
                                    }

                                    mAwesomeErrorDialog
                                            .setMessage("Loại thanh toán không có!")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {

                                                }
                                            })
                                            .show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null){
                            mDialog.hide();
                        }
                        // A final status of "1" is saved as pending (-2); anything else is saved
                        // as failed (2).
                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. Bạn có thể gọi ngay cho Hotline: 18001091 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                    .show();
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            // These setters change the shared error dialog's button text and title
                            // for any later use in this activity.
                            mAwesomeErrorDialog
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(new Closure() {
                                        @Override
                                        public void exec() {
                                            finish();
                                        }
                                    })
                                    .show();
                        }
                        try {
                            // The record is saved after the dialog is shown; an exception from the
                            // write is swallowed.
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                        }
                    }
                }.start();
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYWEB_LOG", "that bai: ");
                mDialog.hide();
                try {
                    // The fail page is final: the record is saved with STATUS 2 without a
                    // transaction id, and the dialog closes the activity.
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception e2) {

                }

                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                finish();
                            }
                        })
                        .show();
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // The themed wrapper applies the custom dialog style to the system AlertDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(ActivityWebviewPayment.this, R.style.myDialog));

            String message = getString(R.string.notification_error_ssl_cert_invalid);

            builder.setMessage(message);
            // The dialog cannot be dismissed by tapping outside it, so the user has to press the
            // only button.
            builder.setCancelable(false);

            builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This is the only button, and it cancels the load; the handler never
                    // proceeds.
                    handler.cancel();
                }
            });

            final AlertDialog dialog = builder.create();

            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Log.e("PAYWEB_LOG", "url: " + url + " indexof: " + url.indexOf("app://vnptpay/thanh-cong"));
            // Only the plain success page is matched here. The token success path is handled when
            // its page finishes loading.
            if (url.indexOf("paymentgw/success.html") >= 0) {
                view.loadUrl("");
                mDialog.show();

                // Same polling schedule and status rules as the page-finished path, but each
                // failure or pending outcome opens the result screen through paymentFail instead
                // of a dialog.
                countDownTimer = new CountDownTimer(1000 * 30, 1000 * 5) {
                    CheckTransactionStatusResponseV2 result;
                    // The parsed card list belongs to this timer instance, so a second timer
                    // starts with its own empty list.
                    List<CardDetail> listCard = new ArrayList<>();

                    boolean isPayed = false;

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!isPayed) {
                            try {
                                CheckTransactionStatusRequestV2 request = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(request);

                                String dataResponse = mCheckTransactionStatusTaskV2.execute().get();

                                result = new Gson().fromJson(dataResponse, CheckTransactionStatusResponseV2.class);
                                Log.e("PAYWEB_DBG", "====result: " + result);
                                if (result != null) {
                                    Log.e("PAYWEB_DBG", "====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            if (result == null || result.getErrorCode() == null || !result.getErrorCode().equalsIgnoreCase("00")) {
                                countDownTimer.cancel();
                                try {
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                } catch (Exception ex) {
                                }
                                if (mDialog != null){
                                    mDialog.hide();
                                }
                                if (isPayed){
                                    return;
                                }

                                // A failed status check opens the result screen in failure mode
                                // instead of showing the in-place error dialog.
                                paymentFail("Giao dịch không thành công!");
                            } else {
                                Log.e("PAYWEB_DBG", "====paymentType: " + paymentType);
                                // Unlike the page-finished path, MYTV is not listed here: it
                                // takes its own branch further down.
                                if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("WATER")
                                        || paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("OLALA")
                                        || paymentType.equalsIgnoreCase("VIMO") || paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                        || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")
                                        || paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        String fee;
                                        if (iFee > 0) {
                                            try {
                                                fee = nft.format(iFee) + "đ";
                                            } catch (Exception ex2) {
                                                fee = "Miễn phí";
                                            }
                                        } else {
                                            fee = "Miễn phí";
                                        }

                                        String customerId = "";
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                                || paymentType.equalsIgnoreCase("BILLORDER")
                                                || paymentType.equalsIgnoreCase("WATER")) {
                                            // Same customer-code source as the page-finished path
                                            // for the electric, bill-order and water types.
                                            customerId = inquirePartnerMainResponse.getPaymentCode();

                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                customerId = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                customerId = inquirePartnerResponse.getPaymentCode();
                                            }
                                        } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            customerId = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            customerId = qrVnPayContent.getCustomerId();
                                        } else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            customerId = receivePhone;
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }

                                        // Same total as the other path: base minus discount plus
                                        // fee, with the base passed on its own as well.
                                        TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount + iFee, paymentMethod, fee,
                                                discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), customerId,
                                                supplierName, (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", paymentType);
                                        mIntent.putExtra("bankCode", bankCode);
                                        mIntent.putExtra("sumAmount", mSumAmount - discountAmount+iFee);

                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                                            mIntent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                                            mIntent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("customerId", inquirePartnerMainResponse.getPaymentCode());
                                            if (waterCompany == null) {
                                                startActivity(mIntent);
                                                return;
                                            }
                                            mIntent.putExtra("waterCompany", waterCompany);
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("MYTV")) {
                                            // BILLVNPT forwards province, service type and both
                                            // inquiry objects so the result screen can show the
                                            // bill.
                                            mIntent.putExtra("provinceId", provinceId);
                                            mIntent.putExtra("serviceType", serviceType);
                                            mIntent.putExtra("inquireResponse", inquireResponse);
                                            mIntent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                        } else if (paymentType.equalsIgnoreCase("OLALA")) {
                                            OlalaPaymentSuccess olalaSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                            mIntent.putExtra("olala", olalaData);
                                            mIntent.putExtra("olalaSuccess", olalaSuccess);
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            mIntent.putExtra("inquirePartnerElectricResponse", inquirePartnerMainResponse);
                                            mIntent.putExtra("qrContent", qrVnPayContent);
                                        } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                            mIntent.putExtra("historyDetail", historyDetail);
                                            mIntent.putExtra("dataSeachTrain", dataSeachTrain);
                                        } else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            mIntent.putExtra("checkQrCodeResponse", hccResponse);
                                            mIntent.putExtra("qrContent", qrVnPayContent);
                                            // Only this path forwards the original QR check
                                            // request.
                                            mIntent.putExtra("checkQrRequest", checkQrCodeRequest);
                                        }

                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        // Pending outcomes use the support-contact message string
                                        // as the failure reason.
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        // Failed outcomes reuse the same reason text that the fail
                                        // page uses.
                                        paymentFail("Giao dịch không thành công!");
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("VNEDU")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod,
                                                "Miễn phí", discountAmount,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()),
                                                receivePhone, "VNEDU", (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "VNEDU");
                                        mIntent.putExtra("historyDetail", historyDetail);
                                        mIntent.putExtra("bankCode", bankCode);
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        // VNEDU pending outcomes get the same support-contact
                                        // reason as the other types.
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();

                                            String json = result.getResponseData();
                                            if (!TextUtils.isEmpty(json)) {
                                                Type listType = new TypeToken<List<CardDetail>>() {
                                                }.getType();
                                                if (listType != null) {
                                                    // Replaces this timer's list with the parsed one. A
                                                    // null parse result skips the append, and the bundle
                                                    // below then carries null.
                                                    listCard = new Gson().fromJson(json, listType);
                                                    if (listCard != null && listCard.size() > 0) {
                                                        purchaseDetail = purchaseDetail + "#" + listCard.get(0).getSerial() + "#" + listCard.get(0).getPinCode() + "#" + listCard.get(0).getExpiredDate() + "";
                                                    }
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí",
                                                discountAmount, result.getTransactionId(), DateProc.getDateYYYYMMDDHH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "BUYCARD");
                                        mIntent.putExtra("bankCode", bankCode);

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("listCards", (Serializable) listCard);
                                        mIntent.putExtra("BUNDLE", bundle);

                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        // Card purchases that are still pending are saved with -2
                                        // before the result screen opens.
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("TOPUP")) {
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        TopupSuccess mTopupSuccess = new TopupSuccess((int) mSumAmount - discountAmount, paymentMethod, "Miễn phí",
                                                discountAmount, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivePhone, Util.getServiceProviderName(supplierValue), (int) mSumAmount, 1);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "TOPUP");
                                        mIntent.putExtra("bankCode", bankCode);
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    } else {
                                        return;
                                    }
                                } else if (paymentType.equalsIgnoreCase("MYTV")) {
                                    // MYTV has a branch of its own in this path, with a customer
                                    // code from the partner response and its own amount rules.
                                    if (result.getStatus() != null && result.getStatus().equals("2")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYWEB_DBG", "====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;

                                        try {
                                            countDownTimer.cancel();
                                        } catch (Exception ex) {
                                        }

                                        purchaseDetail = purchaseDetail.replace("STATUS", "0");
                                        addTransactionHistory(purchaseDetail);

                                        // Total paid never goes below zero
                                        long totalAmount = mSumAmount - discountAmount + iFee;
                                        if (totalAmount < 0) {
                                            totalAmount = 0;
                                        }

                                        // The raw fee is sent as the fee text, the discount
                                        // argument is 0, and the last argument is 0 where other
                                        // types pass 1. For example, base 50000, discount 60000
                                        // and fee 0 give -10000, which becomes 0.
                                        TopupSuccess mTopupSuccess = new TopupSuccess((int) totalAmount, paymentMethod, "" + iFee,
                                                0, result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()),
                                                inquirePartnerResponse.getPaymentCode(), supplierName, (int) mSumAmount, 0);
                                        Intent mIntent = new Intent(ActivityWebviewPayment.this, ActivityPaymentResult.class);
                                        mIntent.putExtra("topupSuccess", mTopupSuccess);
                                        mIntent.putExtra("paymentResult", true);
                                        mIntent.putExtra("paymentType", "MYTV");
                                        mIntent.putExtra("bankCode", bankCode);
                                        // MYTV forwards province, service type and the MyTV intent
                                        // data, but not the inquiry objects.
                                        mIntent.putExtra("provinceId", provinceId);
                                        mIntent.putExtra("serviceType", serviceType);
                                        mIntent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                        startActivity(mIntent);
                                    } else if (result.getStatus() != null && result.getStatus().equals("98")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail(getString(R.string.text_alert_cskh_error));
                                    } else if (result.getStatus() != null && !result.getStatus().equals("0") && !result.getStatus().equals("1")) {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        paymentFail("Giao dịch không thành công!");
                                    } else {
                                        return;
                                    }
                                } else {
                                    // An unknown type is saved as failed with its transaction id,
                                    // and the result screen reports it.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if (mDialog != null){
                                        mDialog.hide();
                                    }

                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception ex) {
                                    }

                                    paymentFail("Loại thanh toán không có!");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mDialog != null){
                            mDialog.hide();
                        }

                        if (result.getStatus() != null && result.getStatus().equals("1")) {
                            purchaseDetail = purchaseDetail.replace("STATUS", "-2");
                            // A final status of "1" is reported with the support-contact message
                            // and saved as pending.
                            paymentFail(getString(R.string.text_alert_cskh_error));
                        } else {
                            purchaseDetail = purchaseDetail.replace("STATUS", "2");
                            paymentFail("Giao dịch không thành công!");
                        }
                        try {
                            addTransactionHistory(purchaseDetail);
                        } catch (Exception ex) {
                        }
                    }
                }.start();
                // true keeps the WebView from loading the success URL, so onPageFinished does not
                // start polling a second time.
                return true;
            } else if (url.indexOf("paymentgw/fail.html") >= 0) {
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYWEB_LOG", "that bai: ");
                mDialog.hide();

                try {
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                } catch (Exception ex) {
                }

                paymentFail("Giao dịch không thành công!");
                // true keeps the WebView from loading the fail URL, so onPageFinished does not
                // handle it a second time.
                return true;
            } else {
                // Any other URL loads in this same WebView and the default handling is suppressed,
                // so the user never leaves the app during the gateway flow.
                view.loadUrl(url);
                return true;
            }
        }
    }

    /**
     * Writes a record to the local transaction history on the calling thread and returns the id
     * from TransactionHistoryWrapper. The timer callbacks call it on the UI thread. The parameter
     * shadows the historyDetail field; callers pass the whole purchaseDetail record.
     */
    public long addTransactionHistory(String historyDetail) {
        long transactionId = new TransactionHistoryWrapper(this).addTransactionHistory(historyDetail);
        Log.e("payweb_dbg", "===========: " + transactionId);
        return transactionId;
    }

    /**
     * The error and notice dialogs are built once in onCreate and reused; each use sets a new
     * message and, for errors, a new button action.
     */
    private AwesomeErrorDialog mAwesomeErrorDialog;
    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    /**
     * The current polling timer. The anonymous timer cancels itself through this field, so
     * starting a new timer replaces the reference that older callbacks would cancel.
     */
    private CountDownTimer countDownTimer;

    private InsertSqliteTask mInsertSqliteTask = null;
    /**
     * Display label derived from mPaymentSelected and passed into every TopupSuccess.
     */
    private String paymentMethod="";
    private String mPaymentSelected="";

    /**
     * Offset between the touch point and the dragged view's margins, recorded on finger down.
     */
    private int _xDelta;
    private int _yDelta;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used, so the offset stays stable while the view itself moves
        // under the finger.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        // Masking drops the pointer index bits, so secondary-pointer events still match their
        // plain action cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                // Records where inside the view the finger landed; for example, a leftMargin of 26
                // and a raw X of 100 give _xDelta 74.
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:

                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_POINTER_UP:

                break;
            case MotionEvent.ACTION_MOVE:
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                        .getLayoutParams();
                // Keeps that offset while dragging; a move to raw X 150 sets leftMargin 150 - 74 =
                // 76.
                layoutParams.leftMargin = X - _xDelta;
                layoutParams.topMargin = Y - _yDelta;
                // Negative right and bottom margins keep the parent from squeezing the view when
                // it is dragged toward those edges.
                layoutParams.rightMargin = -250;
                layoutParams.bottomMargin = -250;
                view.setLayoutParams(layoutParams);
                break;
        }
        // Redraws the root after the margins change.
        viewGroup.invalidate();
        // Consuming every event keeps the MOVE events for this gesture coming to this listener.
        return true;
    }
}
