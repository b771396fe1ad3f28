/*
 * Shows a payment gateway page in a WebView, then confirms and records the outcome of one order.
 * onCreateView reads the order from the fragment arguments, derives a payment method label and
 * builds purchaseDetail, a '#'-separated history record whose layout depends on paymentType and
 * which carries a literal STATUS marker, then configures the WebView and loads the gateway.
 * MyWebViewClient watches page URLs: a success URL starts a CountDownTimer that polls the
 * transaction status by merchantOrderId, and a fail URL ends the flow at once. Each settled
 * outcome replaces the marker with a status code, stores the record through addTransactionHistory,
 * and either opens ActivityPaymentResult or shows a dialog. The fields filled in onCreateView,
 * purchaseDetail and countDownTimer are shared between the view setup and the client callbacks.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.paymentdetail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeErrorDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeNoticeDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.CheckTransactionStatusTaskV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.db.TransactionHistoryWrapper;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.billpayment.InquireResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.electric.InquirePartnerElectricResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.olala.OlalaPaymentSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusRequestV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.paymentV2.CheckTransactionStatusResponseV2;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.qr.CheckQrCodeHccResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.topup.TopupSuccess;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.tv.MyTVNet.MyTvNetIntent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.vnedu.Student;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.payment.ActivityPaymentResult;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3NavigationBar;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.DateProc;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Util;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

/**
 * Expects an arguments Bundle with a non-null paymentType, because the record-building chain in
 * onCreateView calls paymentType.equalsIgnoreCase outside any try block. Each type pulls its own
 * extra arguments, and the success screen later receives a matching set of extras. Adding a
 * paymentType therefore touches the argument chain, the record builder and both URL handlers in
 * MyWebViewClient.
 */
public class PaymentFragmentWebviewTransfer extends Fragment {
    private WebView browser;
    /**
     * Groups digits and drops decimals, so 1100 renders as 1,100 where the default locale groups
     * with commas. It formats the fee label on the success screen, the amount in the BILLVNPT
     * record tail and the price in the MYTV record.
     */
    private DecimalFormat nft = new DecimalFormat("###,###");
    private String url;
    private String userId = "0", userName = "", email = "", phone = "", active_balance = "";
    /**
     * Set only from the BILLVNPT arguments. When it is non-null, its customer id takes precedence
     * over inquirePartnerResponse's payment code, both in the stored record and on the success
     * screen.
     */
    private InquireResponse inquireResponse = null;
    /**
     * Read from the int argument sumAmount and widened to long. This is the amount before discount
     * and fee. The success paths show mSumAmount - discountAmount + iFee as the charged total and
     * pass mSumAmount separately; for example, 200000 - 10000 + 1100 = 191100.
     */
    long mSumAmount = 0;
    /**
     * Identifies the order in every status poll. Each CheckTransactionStatusRequestV2 built by the
     * timers is constructed from this value alone.
     */
    private String merchantOrderId;
    private int channelId = 1;
    /**
     * Subtracted from mSumAmount for the displayed total and written into every history record.
     * getInt yields 0 when the argument is absent.
     */
    private int discountAmount = 0;

    private boolean isConnected = false;

    /**
     * mPaymentSelected chooses the readable paymentMethod label. paymentType drives argument
     * parsing, the record layout and which success branch runs. Both are compared
     * case-insensitively.
     */
    private String mPaymentSelected = "", paymentType = "";
    private InsertSqliteTask mInsertSqliteTask = null;

    /**
     * receivePhone and supplierValue feed the TOPUP and BUYCARD records; serviceType and
     * provinceId feed BILLVNPT and MYTV. For those two types serviceType is read twice under the
     * same key, and the second read overwrites the first with the same value.
     */
    private String receivePhone = "", serviceType = "", provinceId = "";
    private UIV3NavigationBar uiv3NavigationBar;
    private OlalaData olalaData;
    /**
     * fee is never reassigned here and stays "0"; the QRCODE_TYPE1 record uses it.
     */
    private String fee = "0", mServiceProviderId = "", supplierValue = "", supplierName = "";
    /**
     * Progress dialog shown while a success or fail URL is handled. It is created in onCreate so
     * it exists before any WebView callback runs.
     */
    private AwesomeProgressDialog mDialog = null;
    private static final String TAG = PaymentFragmentWebviewTransfer.class.getSimpleName();
    /**
     * MYTV only. Supplies the member, product, price and usage values for the MYTV history record,
     * and is forwarded to the success screen.
     */
    private MyTvNetIntent mMyTvNetIntent;

    /**
     * Display label derived from mPaymentSelected. It stays empty when the selection is null,
     * empty or not one of the recognised values.
     */
    private String paymentMethod = "";

    /**
     * The history record built in onCreateView with a literal STATUS marker. The outcome handlers
     * append the transaction id on most paths, then replace the marker before storing: 0 for paid,
     * -2 for pending, 2 for failed.
     */
    private String purchaseDetail = "", bankCode = "";
    /**
     * Record prefix supplied by the caller for VNEDU and VIMO. It is rebuilt from mMyTvNetIntent
     * for MYTV, and is forwarded to the result screen for VNEDU and VIMO.
     */
    private String historyDetail = "";
    private String billingInquireResponse = "";

    /**
     * VIMO only. Passed unchanged to the success screen together with historyDetail.
     */
    private String dataSeachTrain = "";

    /**
     * When true, openURL treats url as inline HTML rather than an address. Only the ELECTRIC,
     * ELECTRIC_V2, BILLORDER, OLALA and MYTVSELTCARE branches read it, and they default to false
     * when the argument is absent.
     */
    private boolean isLoadData = false;
    /**
     * Parsed QR data for MYTVSELTCARE and QRCODE_TYPE1. Its fields build those records and, for
     * MYTVSELTCARE, supply the recipient shown on success.
     */
    private QrVnPayContent qrVnPayContent;
    /**
     * checkQrCodeHccResponse and hccResponse are both read from the same checkQrCodeResponse
     * argument, so both hold that one deserialized object. The onPageFinished success path
     * forwards it under two different extra names.
     */
    private CheckQrCodeHccResponse checkQrCodeHccResponse;
    private CheckQrCodeHccResponse hccResponse;
    /**
     * Integer fee read for ELECTRIC, ELECTRIC_V2, BILLORDER, WATER and MYTVSELTCARE; it is 0 for
     * other types. A positive value appears as a formatted amount on the success screen, and zero
     * appears as a fixed free label.
     */
    private int iFee = 0;

    /**
     * loadData renders the string itself as a UTF-8 HTML document, so a caller can pass a
     * ready-made page; loadUrl navigates to it as an address. Either way, page events go to
     * MyWebViewClient, which must already be installed.
     */
    private void openURL() {
        if (isLoadData) {
            browser.loadData(url, "text/html; charset=utf-8", "utf-8");
        } else {
            browser.loadUrl(url);
        }
    }

    /**
     * Opens a TransactionHistoryWrapper on the current activity, stores one record, logs the
     * wrapper's status value and returns it. getActivity() must be non-null, so this works only
     * while the fragment is attached; most callers inside the timers wrap it in a try block.
     */
    public long addTransactionHistory(String detail) {
        TransactionHistoryWrapper mTransactionHistoryWrapper = new TransactionHistoryWrapper(getActivity());
        long status = mTransactionHistoryWrapper.addTransactionHistory(detail);
        Log.e("paylog", "===========: " + status);
        return status;
    }

    private class InsertSqliteTask extends AsyncTask<String, String, Long> {

        @Override
        protected Long doInBackground(String... strings) {
            long status = -1;
            return status;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Built once per fragment instance. Both URL handlers show and hide this same dialog.
        mDialog = new AwesomeProgressDialog(getActivity());

        // Reads the wallet user id only when a session is logged in; otherwise userId keeps its
        // default.
        if(SessionManager.getInstance(getActivity()).isLoggedIn()){
            userId = SessionManager.getInstance(getActivity()).getWalletUserId();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the activity's inflater rather than the one passed in. attachToRoot is
        // false because the fragment manager attaches the returned view itself.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.topup_fragment_webview_transfer, container, false);
        uiv3NavigationBar = rootView.findViewById(R.id.navigation);
        // The bar's back button delegates to the activity's back handling, so it behaves like the
        // system back key.
        uiv3NavigationBar.onBackClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        uiv3NavigationBar.setTittle("Thanh Toán");
        // Common arguments, all read in one try block. If getArguments() is null or any read
        // throws, the remaining fields keep their defaults and the exception message is logged.
        try {
            url = getArguments().getString("urlRedirect");
            merchantOrderId = getArguments().getString("merchantOrderId");
            paymentType = getArguments().getString("paymentType");
            mPaymentSelected = getArguments().getString("paymentSelected");
            serviceType = getArguments().getString("serviceType");
            receivePhone = getArguments().getString("receivePhone");

            supplierValue = getArguments().getString("supplierValue");
            // getInt returns 0 when the key is missing, so channelId drops from its default of 1
            // to 0 unless the caller supplies it.
            channelId = getArguments().getInt("channelId");
            bankCode = getArguments().getString("bankCode");
            discountAmount = getArguments().getInt("discountAmount");

        } catch (Exception ex) {
            Log.e("====ex", ex.getMessage());
        }
        // Reads the amount and the type-specific arguments, swallowing any exception. A missing or
        // mistyped Serializable leaves its field null, and the failure shows up later, when the
        // record builder or a success path dereferences that field.
        try {
            mSumAmount = getArguments().getInt("sumAmount");

            // Each branch reads only the keys its paymentType needs. Types with no branch here,
            // such as TOPUP and BUYCARD, rely on the common arguments alone.
            if (paymentType.equalsIgnoreCase("VNEDU")) {
                historyDetail = getArguments().getString("historyDetail");
                billingInquireResponse = getArguments().getString("billingInquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                student = (Student) getArguments().getSerializable("student");
            } else if (paymentType.equalsIgnoreCase("ELECTRIC")) {
                iFee = getArguments().getInt("fee");
                // ELECTRIC, ELECTRIC_V2, BILLORDER and MYTVSELTCARE all load the
                // inquirePartnerElectricResponse key into inquirePartnerMainResponse. WATER fills
                // the same field from the inquirePartnerWaterResponse key.
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData",false);
            } else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData",false);
            } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData",false);
            } else if (paymentType.equalsIgnoreCase("WATER")) {
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerWaterResponse");
                // waterCompany may be absent; the record builder then looks it up by the
                // response's service provider code.
                waterCompany = (WaterCompany) getArguments().getSerializable("waterCompany");
                iFee = getArguments().getInt("fee");
            } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                inquireResponse = (InquireResponse) getArguments().getSerializable("inquireResponse");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
            } else if (paymentType.equalsIgnoreCase("MYTV")) {
                serviceType = getArguments().getString("serviceType");
                provinceId = getArguments().getString("provinceId");
                inquirePartnerResponse = (InquirePartnerResponse) getArguments().getSerializable("inquirePartnerResponse");
                // The key here is mytvnetIntent, and the success screen receives the object under
                // the same key.
                mMyTvNetIntent = (MyTvNetIntent) getArguments().getSerializable("mytvnetIntent");
            } else if (paymentType.equalsIgnoreCase("OLALA")) {
                olalaData = (OlalaData) getArguments().getSerializable("olala");
                isLoadData = getArguments().getBoolean("isLoadData",false);
            } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                iFee = getArguments().getInt("fee");
                inquirePartnerMainResponse = (InquirePartnerElectricResponse) getArguments().getSerializable("inquirePartnerElectricResponse");
                isLoadData = getArguments().getBoolean("isLoadData",false);
                qrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
            } else if (paymentType.equalsIgnoreCase("VIMO")) {
                historyDetail = getArguments().getString("historyDetail");
                dataSeachTrain = getArguments().getString("dataSeachTrain");
            }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                // Both QR response fields come from one key, so they hold the same object.
                hccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
                qrVnPayContent = (QrVnPayContent) getArguments().getSerializable("qrContent");
                checkQrCodeHccResponse = (CheckQrCodeHccResponse) getArguments().getSerializable("checkQrCodeResponse");
            }
        } catch (Exception ex) {

        }

        // Maps the selection to a label. VISA and VISATOKEN share one label, and any other value
        // leaves paymentMethod empty.
        if (mPaymentSelected == null || "".equalsIgnoreCase(mPaymentSelected)) {

        } else {
            if (mPaymentSelected.equalsIgnoreCase("CONNECTED")) {
                paymentMethod = "Tài khoản/Thẻ liên kết";
            } else if (mPaymentSelected.equalsIgnoreCase("WALLET")) {
                paymentMethod = "Ví VNPT Pay";
            } else if (mPaymentSelected.equalsIgnoreCase("ATM")) {
                paymentMethod = "Tài khoản/Thẻ nội địa";
            } else if (mPaymentSelected.equalsIgnoreCase("VISA") || mPaymentSelected.equalsIgnoreCase
                    ("VISATOKEN")) {
                paymentMethod = "Thẻ quốc tế";
            }
        }
        String tmpDetail = "";
        String serviceProviderName = "";
        try {
            // Provider display name used in the BUYCARD note. It stays empty if the lookup throws.
            serviceProviderName = Util.getServiceProviderName(supplierValue);
        } catch (Exception ex) {

        }

        // Generic record used by VNEDU, VIMO and any type not matched below: caller prefix, STATUS
        // marker, bank, fee, discount, amount. The trailing separator lets the transaction id
        // appended later become the last field. Example: historyDetail X, bank B, fee 0, discount
        // 0 and amount 50000 give X#STATUS#B#0#0#50000#. On success with transaction T1 this
        // becomes X#0#B#0#0#50000#T1.
        purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        // ELECTRIC record: type code 21, STATUS, payment code, a literal provider code, customer
        // name, bill details as JSON, then the common amount fields. inquirePartnerMainResponse
        // must be non-null here, because its getters run outside any try.
        if (paymentType.equalsIgnoreCase("ELECTRIC")) {
            //MAKH#tenNCC#tenKH#kyThanhToan#tienKhauTru#
            inquirePartnerMainResponse.getPaymentCode();
            try {
                Gson gsonData = new Gson();
                // Serializes the bill detail list with Gson. If that throws, tmpDetail stays empty
                // and the record carries an empty bill field.
                tmpDetail = gsonData.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }
            purchaseDetail = "21" + "#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#EVN#" + inquirePartnerMainResponse.getNameCustomer() + "#" + tmpDetail + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        }  else if (paymentType.equalsIgnoreCase("OLALA")) {
            String orderId = olalaData.billcode;
            // OLALA record: type code 53, then bill code, merchant code, order id and amount
            // joined by '|' into one field, placed before the STATUS marker. olalaData must be
            // non-null.
            purchaseDetail = "53" + "#" + olalaData.billcode + "|" + olalaData.merchantCode + "|" + olalaData.orderId + "|" +  olalaData.transAmount + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        }  else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
            String amountLayCuocExtra = "";
            // moreInfor is the QR extra data split on '#'. Indexes 1 to 4 are read
            // unconditionally, so the data needs at least five parts. String.split drops trailing
            // empty strings, so a#b#c#d#e# yields five parts and no sixth.
            String[] moreInfor = qrVnPayContent.getMoreInfor().split("#");
            // The sixth part, when present, is the extra amount; for example, a#b#c#d#e#f gives f.
            // Otherwise tmpDetail is used, which is still empty at this point because only other
            // branches assign it.
            if(moreInfor.length > 5){
                amountLayCuocExtra = moreInfor[5];
            }else{
                amountLayCuocExtra = tmpDetail;
            }
            // MYTVSELTCARE record: type code 55, merchant name, customer id, parts 1 to 4, the
            // extra amount and an empty field, then STATUS and the common amount fields.
            purchaseDetail = "55" + "#" + qrVnPayContent.getMerchantName() + "#" + qrVnPayContent.getCustomerId() + "#" + moreInfor[1] + "#" + moreInfor[2] + "#" + moreInfor[3] + "#" + moreInfor[4] + "#" + amountLayCuocExtra + "##STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
            String amountLayCuocExtra = "";
            // The QR note, when non-empty, fills the extra amount field; otherwise the field gets
            // the still-empty tmpDetail.
            if (!TextUtils.isEmpty(qrVnPayContent.getNote())) {
                amountLayCuocExtra = qrVnPayContent.getNote();
            } else {
                amountLayCuocExtra = tmpDetail;
            }

            // QRCODE_TYPE1 record: type code 56, STATUS, a literal channel label, the merchant,
            // store and terminal labels, an empty field, bill number, QR type, extra amount and
            // promotion value. Then come bank, the string fee, discount and amount, and three
            // empty trailing fields before the appended transaction id.
            purchaseDetail = "56" + "#STATUS#QR Code#" + qrVnPayContent.getMerchantName() + "#" +qrVnPayContent.getStoreLabel()+"#"+qrVnPayContent.getTerminalLabel()+"##" + qrVnPayContent.getBillNumber() + "#" + qrVnPayContent.getVnptQrType() +"#"+ amountLayCuocExtra + "#"+ qrVnPayContent.getPromotionValue() + "#" + bankCode + "#" + fee + "#" + discountAmount + "#" + mSumAmount + "####";
        }

        else if (paymentType.equalsIgnoreCase("ELECTRIC_V2")) {
            //MAKH#tenNCC#tenKH#kyThanhToan#tienKhauTru#
            inquirePartnerMainResponse.getPaymentCode();
            try {
                Gson gsonData = new Gson();
                tmpDetail = gsonData.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }

            String maNCC = "EVN";
            // The partner connection from the inquiry replaces the literal default provider code
            // when it is non-empty.
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                maNCC = inquirePartnerMainResponse.getPartnerConnection();
            }

            // ELECTRIC_V2 record: the ELECTRIC layout under type code 100, with the resolved
            // provider code.
            purchaseDetail = "100" + "#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + maNCC + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + tmpDetail + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("BILLORDER")) {
            //MAKH#tenNCC#tenKH#kyThanhToan#tienKhauTru#
            inquirePartnerMainResponse.getPaymentCode();
            try {
                Gson gsonData = new Gson();
                tmpDetail = gsonData.toJson(inquirePartnerMainResponse.getBillDetails());
            } catch (Exception ex) {

            }

            // BILLORDER uses the ELECTRIC_V2 layout under type code 102, with its own literal
            // default provider code.
            String maNCC = "VNP";
            if (!TextUtils.isEmpty(inquirePartnerMainResponse.getPartnerConnection())) {
                maNCC = inquirePartnerMainResponse.getPartnerConnection();
            }

            purchaseDetail = "102" + "#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + maNCC + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + tmpDetail + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("WATER")) {
            //MAKH#MaNCC#TenNCC#tenKH#kyThanhToan#tienKhauTru#
            if (waterCompany == null) {
                // Falls back to the first company in LIST_WATER_COMPANIES whose code matches the
                // inquiry's service provider code, ignoring case. With no match, waterCompany
                // stays null.
                for (WaterCompany item : com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.LIST_WATER_COMPANIES) {
                    if (item.getCompanyCode().equalsIgnoreCase(inquirePartnerMainResponse.getServiceProviderCode())) {
                        waterCompany = item;
                        break;
                    }
                }
            }

            try {
                // Companies of type 2 list every bill's period month joined by '|'; for example,
                // months M1 and M2 give M1|M2. Other companies take only the first bill's month.
                // An empty or null bill list ends in the catch and leaves tmpDetail empty.
                if (waterCompany != null && waterCompany.getCompanyType() != null && waterCompany.getCompanyType().equalsIgnoreCase("2")) {
                    StringBuilder tmp = new StringBuilder();
                    if (inquirePartnerMainResponse.getBillDetails() != null) {
                        for (int i = 0; i < inquirePartnerMainResponse.getBillDetails().size(); i++) {
                            tmp.append(inquirePartnerMainResponse.getBillDetails().get(i).getPeriodMonth());

                            if (i < inquirePartnerMainResponse.getBillDetails().size() - 1) {
                                tmp.append("|");
                            }
                        }
                    }
                    tmpDetail = tmp.toString();
                } else {
                    tmpDetail = inquirePartnerMainResponse.getBillDetails().get(0).getPeriodMonth();
                }
            } catch (Exception ex) {

            }
            inquirePartnerMainResponse.getPaymentCode();

            // WATER record: type code 14, payment code, company code and name, customer name,
            // period months, then the common amount fields. waterCompany must be resolved by now,
            // because this line sits outside the try.
            purchaseDetail = "14" + "#STATUS#" + inquirePartnerMainResponse.getPaymentCode() + "#" + waterCompany.getCompanyCode() + "#" + waterCompany.getCompanyName() + "#" + inquirePartnerMainResponse.getNameCustomer() + "#" + tmpDetail + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("TOPUP")) {
            // TOPUP record: type code 3, a generated note naming the receiving phone, then the
            // phone and the supplier value.
            tmpDetail = "Nạp tiền điện thoại qua VNPT PAY cho số " + receivePhone;

            purchaseDetail = "3" + "#STATUS#" + tmpDetail + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("BUYCARD")) {
            // BUYCARD record: type code 10. Its note is a comma-separated list of a fixed text,
            // the provider name, the supplier value and the phone.
            tmpDetail = "Mua ma the di dong 37," + serviceProviderName + "," + supplierValue + "," + receivePhone + ",Android VNPTPay";

            purchaseDetail = "10" + "#STATUS#" + tmpDetail + "#" + receivePhone + "#" + supplierValue + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("VNEDU")) {
            // VNEDU repeats the generic layout that was built before the chain.
            purchaseDetail = historyDetail + "#STATUS#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
            try {
                tmpDetail = "";
                String tenNCC = "";
                String tenKH = "";
                String tenDV = "";
                try {
                    // The customer code comes from inquireResponse if present, otherwise from
                    // inquirePartnerResponse's payment code; with neither, it stays empty.
                    if (inquireResponse != null) {
                        tmpDetail = inquireResponse.getCustomerId();
                    } else if (inquirePartnerResponse != null) {
                        tmpDetail = inquirePartnerResponse.getPaymentCode();
                    }
                    // Service type 32 uses a literal provider and service name and leaves the
                    // customer name empty. Any other type looks up the province by id to build the
                    // provider name, and reads the customer name and service from inquireResponse.
                    if (serviceType.equalsIgnoreCase("32")) {
                        tenNCC = "Mobifone";
                        tenDV = "Thanh toán cước viễn thông";
                    } else {
                        tenNCC = "";
                        // Linear search of PROVINCE_LIST in which the first province id that
                        // matches, ignoring case, wins. With no match the provider name stays
                        // empty.
                        for (int i = 0; i < com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.PROVINCE_LIST.size(); i++) {
                            if (com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.PROVINCE_LIST.get(i).getProvinceId().equalsIgnoreCase(provinceId)) {
                                try {
                                    tenNCC = "VNPT " + com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.PROVINCE_LIST.get(i).getProvinceName();
                                } catch (Exception ex) {

                                }
                                break;
                            }
                        }
                        tenKH = inquireResponse.getCustomerName();
                        // LIST_SERVICES maps the inquiry description to a service name. An unknown
                        // description gives null, which string concatenation writes as the text
                        // null.
                        tenDV = com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants.LIST_SERVICES.get(inquireResponse.getDescription());
                    }

                    // Builds a display tail of provider, customer, a fixed label and the formatted
                    // amount with the currency sign; 150000 becomes 150,000đ where the locale
                    // groups with commas. If the inner try throws before this point,
                    // purchaseDetail still holds the generic record built before the chain.
                    purchaseDetail = tenNCC + "#"
                            + tenKH + "#Tiền cước#" + nft.format(mSumAmount) + "đ#";

                } catch (Exception ex) {

                }

                String note = "Thanh toán cước viễn thông cho mã " + tmpDetail;
                // Final BILLVNPT record: service type as the type code, STATUS, note, customer
                // code, service name, the common amount fields, then the tail built above. The
                // transaction id appended on success therefore lands after the tail.
                purchaseDetail = serviceType + "#STATUS#" + note + "#" + tmpDetail + "#" + tenDV + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#" + purchaseDetail;
            } catch (Exception e) {

            }
        } else if (paymentType.equalsIgnoreCase("MYTV")) {
            // MYTV rebuilds historyDetail with type code 9 and the member, product, formatted
            // price, raw price, usage and key fields. The price must parse with Long.parseLong and
            // mMyTvNetIntent must be non-null, since this block is not inside a try.
            historyDetail = "9" + "#" + mMyTvNetIntent.getMemberId() + "#" + "MYTV" + "#" + mMyTvNetIntent.getProductName()  + "#" + nft.format(Long.parseLong(mMyTvNetIntent.getPrice())) +"#" + mMyTvNetIntent.getProductId() + "#" + mMyTvNetIntent.getProductType() + "#" + mMyTvNetIntent.getMemberId() + "#"+ mMyTvNetIntent.getDayOfUse() +"#"+ mMyTvNetIntent.getPrice() +"#" + mMyTvNetIntent.getMemberKey();
            String note = "Thanh toan hoa don MyTv Net " + inquirePartnerResponse.getPaymentCode();
            // MYTV record: the rebuilt prefix, STATUS, a note with the partner payment code, then
            // the common amount fields.
            purchaseDetail = historyDetail + "#STATUS#" + note + "#" + bankCode + "#" + iFee + "#" + discountAmount + "#" + mSumAmount + "#";
        }
        browser = rootView.findViewById(R.id.webkit);
        browser.setWebChromeClient(new WebChromeClient());



        // Enable Javascript
        WebSettings webSettings = browser.getSettings();
        // Applied before openURL, so the first page loads with DOM storage and JavaScript already
        // enabled.
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Set ScrollBar
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Wide viewport plus overview mode lays the page out at its declared width, then zooms out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Must be installed before openURL so that the first page's finish and redirect events
        // reach the status handling.
        browser.setWebViewClient(new MyWebViewClient());

        openURL();

        // Shared failure dialog. Its default button does nothing, and each failure path replaces
        // the click handler, usually with one that finishes the activity.
        mAwesomeErrorDialog = new AwesomeErrorDialog(getActivity())
                .setButtonText(getString(R.string.dialog_ok_button))
                .setTitle(getString(R.string.phone_ban_dialog_title))
                .setErrorButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                });

        // Shared pending notice. Its two buttons are fixed here: the neutral one returns to
        // ActivityHome on a fresh task, and the positive one opens the dialer.
        mAwesomeNoticeDialog = new AwesomeNoticeDialog(getActivity())
                .setShowBanner(false)
                .setTitle(getResources().getString(R.string.phone_ban_dialog_title))
                .setNeutralButtonText("Bỏ qua")
                .setPositiveButtonText("Liên hệ")
                .setNeutralButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // NEW_TASK with CLEAR_TASK discards the current back stack, so pressing
                        // back from home does not return to the payment page.
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                })
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                        mDialog.hide();
                        // ACTION_DIAL only prefills the number in the dialer, so no call
                        // permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:18000000"));
                        startActivity(intent);
                    }
                });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this fragment's class name to the host through pushTrashStepAction. Hosts that
        // are not a BaseActivity are skipped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).pushTrashStepAction(PaymentFragmentWebviewTransfer.class.getSimpleName());
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further polls and onFinish from running after the fragment is
        // destroyed. Only the timer last stored in countDownTimer is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private AwesomeNoticeDialog mAwesomeNoticeDialog;
    private AwesomeErrorDialog mAwesomeErrorDialog;

    /**
     * Holds the most recent status task. Each poll replaces it with a new instance, because an
     * AsyncTask can execute only once.
     */
    private CheckTransactionStatusTaskV2 mCheckTransactionStatusTaskV2;

    /**
     * Detects the gateway's result pages by URL substring. Both onPageFinished and
     * shouldOverrideUrlLoading react to them, and the latter returns true for result URLs so the
     * WebView does not load them.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
            // Success matches either success.html or the token_success path. The override handler
            // below matches only success.html, so a token success reaches polling only through
            // here.
            if (url.indexOf("paymentgw/success.html") >= 0 || url.contains("paymentgw/token_success")) {
                // Asks the WebView to load an empty URL in place of the result page, then shows
                // progress while the status is confirmed.
                view.loadUrl("");
                mDialog.show();
                // Polls for up to 30 seconds. CountDownTimer calls onTick right after start and
                // then about every 5 seconds, and calls onFinish only if nothing cancels it. Its
                // callbacks run on the main thread, where the WebView callbacks also arrive.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    // result carries over between ticks. If a poll throws, the previous tick's
                    // response is evaluated again, and on the first tick it stays null.
                    CheckTransactionStatusResponseV2 result;
                    // Set once a paid status is handled, so any tick already queued does nothing
                    // further.
                    boolean isPayed = false;

                    public void onTick(long millisUntilFinished) {
                        if(!isPayed){
                            try {
                                CheckTransactionStatusRequestV2 checkTransactionRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkTransactionRequest);
                                // Each tick runs a fresh task and waits for its response string
                                // via get(). Gson then maps that string onto
                                // CheckTransactionStatusResponseV2.
                                String responseValue = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gson = new Gson();
                                result = gson.fromJson(responseValue,CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG","====result: " + result);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            // Only an errorCode of 00 lets the status field be examined. A null
                            // result, a null code or any other code goes to the final else, which
                            // records a failure.
                            if(result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")){
                                Log.e("PAYLOG","====paymentType: " + paymentType);
                                Intent intent;
                                // Types that share the generic success screen. VNEDU has its own
                                // branch, and any other type is treated as unsupported.
                                if(paymentType.equalsIgnoreCase("ELECTRIC")
                                        ||paymentType.equalsIgnoreCase("WATER")
                                        ||paymentType.equalsIgnoreCase("TOPUP")
                                        ||paymentType.equalsIgnoreCase("BUYCARD")
                                        ||paymentType.equalsIgnoreCase("MYTV")
                                        ||paymentType.equalsIgnoreCase("BILLVNPT")
                                        ||paymentType.equalsIgnoreCase("OLALA")
                                        ||paymentType.equalsIgnoreCase("VIMO")
                                        ||paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                        ||paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                        ||paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                                        ||paymentType.equalsIgnoreCase("BILLORDER")){
                                    // The status decides the outcome: 2 is paid, 98 is pending,
                                    // null, 0 or 1 mean poll again on the next tick, and any other
                                    // value is a failure. Each settled outcome cancels the timer
                                    // and appends the transaction id before storing the record.
                                    if(result.getStatus() != null && result.getStatus().equals("2")){
                                        // Appends the transaction id into the trailing empty
                                        // field, then replaces the marker with 0. For example,
                                        // 3#STATUS#...#100000# becomes 3#0#...#100000#T1 for
                                        // transaction T1. String.replace swaps every occurrence of
                                        // STATUS in the record.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG","====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS","0");
                                        addTransactionHistory(purchaseDetail);
                                        String feeStr = "Miễn phí";
                                        // Fee label: a fixed free label when the fee is 0,
                                        // otherwise the grouped amount with the currency sign. For
                                        // example, 1100 gives 1,100đ where the locale groups with
                                        // commas.
                                        if(iFee > 0){
                                            try {
                                                feeStr = nft.format(iFee) + "đ";
                                            }catch (Exception ex){

                                            }
                                        }

                                        String receivedPhoneString = "";
                                        // Recipient shown on the success screen. Bill types use
                                        // their payment code, BILLVNPT uses the customer id or
                                        // payment code, and MYTVSELTCARE uses the QR customer id.
                                        // TOPUP and BUYCARD use the receiving phone and also
                                        // resolve supplierName; QRCODE_TYPE1, OLALA and VIMO get
                                        // an empty recipient.
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("BILLORDER")) {
                                            receivedPhoneString = inquirePartnerMainResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("WATER")) {
                                            receivedPhoneString = inquirePartnerMainResponse.getPaymentCode();
                                        }  else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                receivedPhoneString = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                receivedPhoneString = inquirePartnerResponse.getPaymentCode();
                                            }
                                        }  else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            receivedPhoneString = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            receivedPhoneString = qrVnPayContent.getCustomerId();
                                        }else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            receivedPhoneString = receivePhone;
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                            receivedPhoneString = "";
                                        }

                                        // Arguments in order: charged total (amount minus discount
                                        // plus fee, cast to int), method label, fee label,
                                        // discount, transaction id, a timestamp taken at the
                                        // moment of success, recipient, supplier name, gross
                                        // amount as int, and 1. The int casts require amounts that
                                        // fit in 32 bits.
                                        TopupSuccess topupSuccess = new TopupSuccess((int)(mSumAmount - discountAmount + iFee), paymentMethod, feeStr, discountAmount,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivedPhoneString, supplierName, (int)mSumAmount,1);
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        // The sumAmount extra holds the same charged total, kept
                                        // as a long.
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);

                                        // Electric-style types get the inquiry response and
                                        // customer id in the else branch. WATER gets its response
                                        // under its own key, plus the company when one was
                                        // resolved. The remaining types add the inputs their
                                        // result screen reads.
                                        if (!paymentType.equalsIgnoreCase("ELECTRIC") && !paymentType.equalsIgnoreCase("ELECTRIC_V2") && !paymentType.equalsIgnoreCase("BILLORDER") ){
                                            if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId",inquirePartnerMainResponse.getPaymentCode());
                                                if(waterCompany != null){
                                                    intent.putExtra("waterCompany",waterCompany);
                                                }
                                            } else {
                                                if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                                    intent.putExtra("provinceId", provinceId);
                                                    intent.putExtra("serviceType", serviceType);
                                                    intent.putExtra("inquireResponse", inquireResponse);
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                }
                                                else if (paymentType.equalsIgnoreCase("MYTV")) {
                                                    intent.putExtra("provinceId", provinceId);
                                                    intent.putExtra("serviceType", serviceType);
                                                    intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                }
                                                else if (paymentType.equalsIgnoreCase("OLALA")) {
                                                    // Parses responseData from the status reply as an
                                                    // OlalaPaymentSuccess and passes it on together with
                                                    // the original order data.
                                                    OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                                    intent.putExtra("olala", olalaData);
                                                    intent.putExtra("olalaSuccess", olalaPaymentSuccess);

                                                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                    intent.putExtra("inquirePartnerElectricResponse",inquirePartnerMainResponse);
                                                    intent.putExtra("qrContent", qrVnPayContent);
                                                } else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                    intent.putExtra("historyDetail",historyDetail);
                                                    intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                    // Forwards the same QR response object under two
                                                    // extra names.
                                                    intent.putExtra("checkQrCodeResponse",hccResponse);
                                                    intent.putExtra("checkQrRequest", checkQrCodeHccResponse);
                                                    intent.putExtra("qrContent", qrVnPayContent);
                                                }
                                            }
                                        }else{
                                            intent.putExtra("inquirePartnerElectricResponse",inquirePartnerMainResponse);
                                            intent.putExtra("customerId",inquirePartnerMainResponse.getPaymentCode());
                                        }
                                        // Clearing the task removes this fragment's activity, so
                                        // pressing back on the result screen cannot return to the
                                        // gateway page.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }else if(result.getStatus() != null && result.getStatus().equals("98")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. " +
                                                        "Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                                .show();
                                        return;
                                    }else if (result.getStatus() == null || result.getStatus().equals("0")|| result.getStatus().equals("1")){

                                    }else {
                                        // Any other status is a settled failure. The record is
                                        // stored with 2, and the dialog's button finishes the
                                        // activity.
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }else if(paymentType.equalsIgnoreCase("VNEDU")){
                                    // VNEDU success shows the total without the fee, a fixed free
                                    // label, the receiving phone and a literal supplier, and
                                    // forwards historyDetail. Its other statuses follow the same
                                    // rules as the branch above.
                                    if(result.getStatus() != null && result.getStatus().equals("2")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG","====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS","0");
                                        addTransactionHistory(purchaseDetail);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)(mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivePhone, "VNEDU", (int)mSumAmount,1);
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNEDU");
                                        intent.putExtra("historyDetail", historyDetail);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }else if(result.getStatus() != null && result.getStatus().equals("98")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                        addTransactionHistory(purchaseDetail);

                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                        return;
                                    }else if (result.getStatus() == null || result.getStatus().equals("0")|| result.getStatus().equals("1")){

                                    }else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }else{
                                    // A reply with errorCode 00 for an unsupported paymentType is
                                    // stored as failed. The dialog's button leaves the activity
                                    // open.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if(mDialog != null){
                                        mDialog.hide();
                                    }
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }
                                    mAwesomeErrorDialog
                                            .setMessage("Loại thanh toán không có!")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();
                                }
                            }else{
                                // The status call failed or returned an unusable reply: store a
                                // failure, hide the progress dialog and offer to finish the
                                // activity. isPayed is false here, because ticks after payment
                                // return early.
                                countDownTimer.cancel();
                                try{
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                }catch (Exception e){

                                }
                                if(mDialog != null){
                                    mDialog.hide();
                                }
                                if(!isPayed) {
                                    mAwesomeErrorDialog
                                            .setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                }
                            }
                        }
                    }

                    // Reached only when 30 seconds pass without a cancel, which means every tick
                    // saw errorCode 00 with status null, 0 or 1. A last status of 1 is stored as
                    // pending (-2) and anything else as failed (2). No transaction id is appended
                    // on this path.
                    public void onFinish() {
                        if(mDialog != null){
                            mDialog.hide();
                        }
                        if(result.getStatus() != null && result.getStatus().equals("1")){
                            purchaseDetail = purchaseDetail.replace("STATUS","-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. " +
                                            "Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                    .show();
                        }else{
                            purchaseDetail = purchaseDetail.replace("STATUS","2");
                            // Retitles the shared failure dialog and changes its button text;
                            // those changes remain on the instance for later uses.
                            mAwesomeErrorDialog
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(
                                            new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            }
                                    )
                                    .show();
                        }

                        // Storage errors are logged rather than thrown, so the dialog just shown
                        // stays up.
                        try {
                            addTransactionHistory(purchaseDetail);
                        }catch (Exception ex) {
                            PLog.e(TAG,PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }
                    }
                }.start();
            }else if (url.indexOf("paymentgw/fail.html") >= 0) {

                // Fail page: stores the order with status 2 without asking the status service,
                // then offers to finish the activity. No transaction id is appended, since none is
                // known at this point.
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYWEB", "that bai: ");
                mDialog.hide();
                try{
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                }catch (Exception e){

                }
                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        }).show();
            }
        }

        /**
         * Intercepts navigations. Result URLs are handled in place and return true, so the WebView
         * does not load them; any other URL is loaded into this same WebView.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("PAYWEB", "url: " + url + " indexof: " + url.indexOf("app://vnptpay/thanh-cong"));


            // Matches success.html only; the token_success path reaches polling through
            // onPageFinished.
            if(url.indexOf("paymentgw/success.html") >= 0){

                view.loadUrl("");
                mDialog.show();
                // Same 30-second, 5-second polling as in onPageFinished, with two differences.
                // MYTV has its own success branch with a clamped amount and its own extras, and
                // QRCODE_TYPE1 forwards the QR response under one extra name only.
                countDownTimer = new CountDownTimer(30000, 5000) {
                    CheckTransactionStatusResponseV2 result;
                    boolean isPayed = false;

                    public void onTick(long millisUntilFinished) {
                        if(!isPayed){
                            try {
                                CheckTransactionStatusRequestV2 checkTransactionRequest = new CheckTransactionStatusRequestV2(merchantOrderId);
                                mCheckTransactionStatusTaskV2 = new CheckTransactionStatusTaskV2(checkTransactionRequest);
                                String responseValue = mCheckTransactionStatusTaskV2.execute().get();
                                Gson gson = new Gson();
                                result = gson.fromJson(responseValue,CheckTransactionStatusResponseV2.class);
                                Log.e("PAYLOG","====result: " + result);
                                if(result!= null){
                                    Log.e("PAYLOG","====ERRCODE: " + result.getErrorCode() + "===" + result.getStatus());
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                            }

                            if(result != null && result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("00")){
                                Log.e("PAYLOG","====paymentType: " + paymentType);
                                Intent intent;
                                // The shared-screen types for this path. MYTV is not in this list
                                // and is handled by its own branch below.
                                if(paymentType.equalsIgnoreCase("ELECTRIC")
                                        ||paymentType.equalsIgnoreCase("WATER")
                                        ||paymentType.equalsIgnoreCase("TOPUP")
                                        ||paymentType.equalsIgnoreCase("BUYCARD")
                                        ||paymentType.equalsIgnoreCase("BILLVNPT")
                                        ||paymentType.equalsIgnoreCase("VIMO")
                                        ||paymentType.equalsIgnoreCase("ELECTRIC_V2")
                                        ||paymentType.equalsIgnoreCase("QRCODE_TYPE1")
                                        ||paymentType.equalsIgnoreCase("OLALA")
                                        ||paymentType.equalsIgnoreCase("MYTVSELTCARE")
                                        ||paymentType.equalsIgnoreCase("BILLORDER")){
                                    if(result.getStatus() != null && result.getStatus().equals("2")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG","====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS","0");
                                        addTransactionHistory(purchaseDetail);
                                        String feeStr = "Miễn phí";
                                        if(iFee > 0){
                                            try {
                                                feeStr = nft.format(iFee) + "đ";
                                            }catch (Exception ex){

                                            }
                                        }

                                        String receivedPhoneString = "";
                                        // Recipient selection matches the onPageFinished path,
                                        // except that OLALA, VIMO and QRCODE_TYPE1 all fall
                                        // through to the empty default.
                                        if (paymentType.equalsIgnoreCase("ELECTRIC") || paymentType.equalsIgnoreCase("ELECTRIC_V2") || paymentType.equalsIgnoreCase("WATER") || paymentType.equalsIgnoreCase("BILLORDER")) {
                                            receivedPhoneString = inquirePartnerMainResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("BILLVNPT")) {
                                            if (inquireResponse != null) {
                                                receivedPhoneString = inquireResponse.getCustomerId();
                                            } else if (inquirePartnerResponse != null) {
                                                receivedPhoneString = inquirePartnerResponse.getPaymentCode();
                                            }
                                        }  else if (paymentType.equalsIgnoreCase("MYTV")) {
                                            receivedPhoneString = inquirePartnerResponse.getPaymentCode();
                                        } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                            receivedPhoneString = qrVnPayContent.getCustomerId();
                                        }
                                        else if (paymentType.equalsIgnoreCase("TOPUP") || paymentType.equalsIgnoreCase("BUYCARD")) {
                                            receivedPhoneString = receivePhone;
                                            supplierName = Util.getServiceProviderName(supplierValue);
                                        }

                                        TopupSuccess topupSuccess = new TopupSuccess((int)(mSumAmount - discountAmount + iFee), paymentMethod, feeStr, discountAmount,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()),
                                                receivedPhoneString,
                                                supplierName, (int)mSumAmount,1);
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", paymentType);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("sumAmount", mSumAmount - discountAmount + iFee);
                                        if (!paymentType.equalsIgnoreCase("ELECTRIC") && !paymentType.equalsIgnoreCase("ELECTRIC_V2") && !paymentType.equalsIgnoreCase("BILLORDER") ){
                                            if (paymentType.equalsIgnoreCase("WATER")) {
                                                intent.putExtra("inquirePartnerWaterResponse", inquirePartnerMainResponse);
                                                intent.putExtra("customerId",inquirePartnerMainResponse.getPaymentCode());
                                                if(waterCompany != null){
                                                    intent.putExtra("waterCompany",waterCompany);
                                                }
                                            } else {
                                                if (paymentType.equalsIgnoreCase("BILLVNPT") || paymentType.equalsIgnoreCase("MYTV")) {
                                                    intent.putExtra("provinceId", provinceId);
                                                    intent.putExtra("serviceType", serviceType);
                                                    intent.putExtra("inquireResponse", inquireResponse);
                                                    intent.putExtra("inquirePartnerResponse", inquirePartnerResponse);
                                                }
                                                else if (paymentType.equalsIgnoreCase("OLALA")) {
                                                    OlalaPaymentSuccess olalaPaymentSuccess = new Gson().fromJson(result.getResponseData(), OlalaPaymentSuccess.class);
                                                    intent.putExtra("olala", olalaData);
                                                    intent.putExtra("olalaSuccess", olalaPaymentSuccess);
                                                } else if (paymentType.equalsIgnoreCase("MYTVSELTCARE")) {
                                                    intent.putExtra("inquirePartnerElectricResponse",inquirePartnerMainResponse);
                                                    intent.putExtra("qrContent", qrVnPayContent);
                                                }else if (paymentType.equalsIgnoreCase("VIMO")) {
                                                    intent.putExtra("historyDetail",historyDetail);
                                                    intent.putExtra("dataSeachTrain", dataSeachTrain);
                                                }else if (paymentType.equalsIgnoreCase("QRCODE_TYPE1")) {
                                                    intent.putExtra("checkQrCodeResponse",hccResponse);
                                                    intent.putExtra("qrContent", qrVnPayContent);
                                                }
                                            }
                                        }else{
                                            intent.putExtra("inquirePartnerElectricResponse",inquirePartnerMainResponse);
                                            intent.putExtra("customerId",inquirePartnerMainResponse.getPaymentCode());
                                        }
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }else if(result.getStatus() != null && result.getStatus().equals("98")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Dịch vụ đang được xử lý. Bạn vui lòng đợi cập nhật. " +
                                                        "Bạn có thể gọi ngay cho Hotline: 18000000 (nhánh 6) để được tư vấn. (Phí dịch vụ: 1.000đ/ph)")
                                                .show();
                                        return;
                                    }else if (result.getStatus() == null || result.getStatus().equals("0")|| result.getStatus().equals("1")){

                                    }else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }else if(paymentType.equalsIgnoreCase("VNEDU")){
                                    if(result.getStatus() != null && result.getStatus().equals("2")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG","====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS","0");
                                        addTransactionHistory(purchaseDetail);
                                        TopupSuccess topupSuccess = new TopupSuccess((int)(mSumAmount - discountAmount), paymentMethod, "Miễn phí", discountAmount,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), receivePhone, "VNEDU", (int)mSumAmount, 1);
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "VNEDU");
                                        intent.putExtra("historyDetail", historyDetail);
                                        intent.putExtra("bankCode", bankCode);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }else if(result.getStatus() != null && result.getStatus().equals("98")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                        addTransactionHistory(purchaseDetail);

                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                        return;
                                    }else if (result.getStatus() == null || result.getStatus().equals("0")|| result.getStatus().equals("1")){

                                    }else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }else if(paymentType.equalsIgnoreCase("MYTV")){
                                    // MYTV success shows the total clamped at zero, the fee as the
                                    // raw iFee number and the discount as 0. The recipient is the
                                    // partner payment code and the final argument is 0, and the
                                    // MYTV inputs are forwarded.
                                    if(result.getStatus() != null && result.getStatus().equals("2")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        Log.e("PAYLOG","====TransactionStatus==== " + result.getStatus());
                                        isPayed = true;
                                        try{
                                            countDownTimer.cancel();
                                        }catch (Exception e){

                                        }
                                        purchaseDetail = purchaseDetail.replace("STATUS","0");
                                        addTransactionHistory(purchaseDetail);
                                        // Clamps a negative total to 0; for example, 50000 - 60000
                                        // + 0 = -10000 becomes 0.
                                        long amount  = mSumAmount - discountAmount + iFee < 0 ? 0 : mSumAmount - discountAmount + iFee;
                                        TopupSuccess topupSuccess = new TopupSuccess((int)amount, paymentMethod, iFee + "", 0,
                                                result.getTransactionId(), DateProc.Date2DDMMYYYYH24MISS(DateProc.createTimestamp()), inquirePartnerResponse.getPaymentCode(),
                                                supplierName, (int)mSumAmount, 0);
                                        intent = new Intent(getActivity(), ActivityPaymentResult.class);
                                        intent.putExtra("topupSuccess", topupSuccess);
                                        intent.putExtra("paymentResult", true);
                                        intent.putExtra("paymentType", "MYTV");
                                        intent.putExtra("bankCode", bankCode);
                                        intent.putExtra("provinceId", provinceId);
                                        intent.putExtra("serviceType", serviceType);
                                        intent.putExtra("mytvnetIntent", mMyTvNetIntent);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        return;
                                    }else if(result.getStatus() != null && result.getStatus().equals("98")){
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","-2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeNoticeDialog
                                                .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                                .show();
                                        return;
                                    }else if (result.getStatus() == null || result.getStatus().equals("0")|| result.getStatus().equals("1")){

                                    }else {
                                        purchaseDetail = purchaseDetail + result.getTransactionId();
                                        countDownTimer.cancel();
                                        purchaseDetail = purchaseDetail.replace("STATUS","2");
                                        addTransactionHistory(purchaseDetail);
                                        mAwesomeErrorDialog
                                                .setMessage("Giao dịch không thành công")
                                                .setErrorButtonClick(new Closure() {
                                                    @Override
                                                    public void exec() {
                                                        getActivity().finish();
                                                    }
                                                }).show();
                                    }
                                }else{
                                    // As on the other path, an unsupported type is stored as
                                    // failed, and the dialog closes without finishing the
                                    // activity.
                                    purchaseDetail = purchaseDetail + result.getTransactionId();
                                    countDownTimer.cancel();
                                    if(mDialog != null){
                                        mDialog.hide();
                                    }
                                    try {
                                        purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                        addTransactionHistory(purchaseDetail);
                                    } catch (Exception e) {

                                    }
                                    mAwesomeErrorDialog
                                            .setMessage("Loại thanh toán không có!")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                }
                                            }).show();
                                }
                            }else{
                                // The status call failed: stores a failure, hides the progress
                                // dialog and offers to finish the activity.
                                countDownTimer.cancel();
                                try{
                                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                                    addTransactionHistory(purchaseDetail);
                                }catch (Exception e){

                                }
                                if(mDialog != null){
                                    mDialog.hide();
                                }
                                if(!isPayed) {
                                    mAwesomeErrorDialog
                                            .setMessage("Giao dịch không thành công")
                                            .setErrorButtonClick(new Closure() {
                                                @Override
                                                public void exec() {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                }
                            }
                        }
                    }

                    // Same timeout handling as in onPageFinished. Here the button's finish call is
                    // wrapped in a try, so a null getActivity() does not throw from the click.
                    public void onFinish() {
                        if(mDialog != null){
                            mDialog.hide();
                        }
                        if(result.getStatus() != null && result.getStatus().equals("1")){
                            purchaseDetail = purchaseDetail.replace("STATUS","-2");
                            mAwesomeNoticeDialog
                                    .setMessage("Giao dịch đang được chờ xử lý, vui lòng liên hệ với số tổng đài chăm sóc khách hàng 18000000 (nhánh 6) để biết thêm thông tin.")
                                    .show();
                        }else{
                            purchaseDetail = purchaseDetail.replace("STATUS","2");
                            mAwesomeErrorDialog
                                    .setButtonText("Bỏ qua")
                                    .setTitle(getString(R.string.app_name))
                                    .setMessage("Giao dịch không thành công")
                                    .setErrorButtonClick(
                                            new Closure() {
                                                @Override
                                                public void exec() {
                                                    try{
                                                        getActivity().finish();
                                                    }catch (Exception e){}

                                                }
                                            }
                                    )
                                    .show();
                        }

                        try {
                            addTransactionHistory(purchaseDetail);
                        }catch (Exception ex) {
                            PLog.e(TAG,PLog.LogCategory.UI, "exception = " + ex.getMessage());
                        }

                    }
                }.start();
                // true keeps the WebView from loading the success URL, so onPageFinished does not
                // start polling a second time.
                return true;
            }else if (url.indexOf("paymentgw/fail.html") >= 0) {
                // Fail page: stores status 2 with no transaction id and shows the failure dialog,
                // whose button finishes the activity.
                mDialog.show();
                view.loadUrl("");
                Log.e("PAYWEB", "that bai: ");
                mDialog.hide();
                try{
                    purchaseDetail = purchaseDetail.replace("STATUS", "2");
                    addTransactionHistory(purchaseDetail);
                }catch (Exception e){

                }
                mAwesomeErrorDialog
                        .setMessage("Giao dịch không thành công!")
                        .setErrorButtonClick(new Closure() {
                            @Override
                            public void exec() {
                                getActivity().finish();
                            }
                        }).show();
                // true keeps the WebView from loading fail.html, so onPageFinished does not handle
                // it a second time.
                return true;
            }
            // Any other URL is loaded explicitly and true is returned, which keeps navigation in
            // this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Delegates to the WebViewClient default, which cancels the load on a certificate
            // error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * Timer of the latest polling run. It is reassigned each time a success URL is detected and
     * cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Inquiry response for ELECTRIC, ELECTRIC_V2, BILLORDER, WATER and MYTVSELTCARE, loaded from
     * each type's own argument key.
     */
    private InquirePartnerElectricResponse inquirePartnerMainResponse;
    /**
     * Partner inquiry read for VNEDU, BILLVNPT and MYTV. MYTV uses its payment code for the note
     * and the recipient.
     */
    private InquirePartnerResponse inquirePartnerResponse;
    /**
     * Water company taken from the arguments or found by code in onCreateView. It is forwarded to
     * the result screen when non-null.
     */
    private WaterCompany waterCompany;
    /**
     * Read from the VNEDU arguments.
     */
    private Student student;
}
