/*
 * Provides a process-wide entry point that hosts an app uses to start the payment screens, query
 * login state and read the session token. Callers must call initialize first, because getInstance
 * returns the single instance that initialize creates. The instance wraps a SessionManager and
 * stores a display name and phone values. Most launchers record a caller class through
 * setCurrentClass before starting an activity. thanhToanQR runs a scanned QR string through a
 * family of private parsers for fields made of a 2-digit tag, a 2-digit length and a value, fills
 * a QrVnPayContent, and opens the QR detail screen or an error dialog.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.PLog;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.bean.TokenDecrypt;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.lollipin.CustomApplication;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.qr.QrVnPayContent;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.billpayment.UIV3BillPaymentActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.buycard.UIV3BuyCardActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrscanning.UIV3QrDetailActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.vnedu.UIV3VnEduActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.water.UIV3WaterActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VnptPaySdkManager {

    /**
     * Single shared instance; it stays null until initialize runs, and later initialize calls
     * leave it unchanged.
     */
    private static VnptPaySdkManager sdkManager;
    /**
     * Phone typed for login; quit blanks it, and setPhoneLogin and setPhoneForLogin both overwrite
     * it.
     */
    private String phoneLogin;
    /**
     * Phone appended after "#" by getName; it is set only through setPhone.
     */
    private String phone;
    private String name;
    private SessionManager sessionManager;
    /**
     * Public static value written by setFileProvider; nothing in this file reads it.
     */
    public static String fileProvider;
    /**
     * Held only for other code to fetch through the getter; nothing in this file calls
     * onBalanceChange.
     */
    private OnBalanceChangeListenner onBalanceChangeListenner;

    /**
     * Private, so initialize is the only way to build an instance; it binds the session store to
     * the given context and passes that context to CustomApplication.setInstance.
     */
    private VnptPaySdkManager(Context application, String name) {
        sessionManager = SessionManager.getInstance(application);
        this.name = name;
        CustomApplication.setInstance(application);

    }


    /**
     * Delegates to ManagerClassUtil; every screen launcher below calls this before startActivity,
     * so the class is recorded before the new screen starts.
     */
    public static void setCurrentClass(Class<?> currentClass) {
        ManagerClassUtil.setCurrentClass(currentClass);
    }

    public static void setMainClass(Class<?> mainClass) {
        ManagerClassUtil.setMainClass(mainClass);
    }

    /**
     * Stores the value in a static field, so it can be set before or after initialize.
     */
    public static void setFileProvider(String _fileProvider) {
        fileProvider = _fileProvider;
    }

    /**
     * Returns null until initialize has run once.
     */
    public static VnptPaySdkManager getInstance() {
        return sdkManager;
    }

    /**
     * Creates the instance before the try block, so a failure in the serial lookup still leaves a
     * usable instance and only prints the stack trace.
     */
    public static void initialize(Context context, String name) {
        if (sdkManager == null) {

            sdkManager = new VnptPaySdkManager(context, name);
            try {
                // SystemProperties is read by reflection; if the lookup fails, control jumps to
                // the catch and no UUID is saved here.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                String serialNumber = (String) get.invoke(c, "sys.serialnumber", "Error");
                // "Error" is the default passed to get above, so this branch runs when the
                // property is absent. Build.SERIAL replaces it only when non-empty; otherwise
                // "Error" stays and is the value saved below.
                if (serialNumber.equals("Error")) {
                    if (Build.SERIAL != null && !Build.SERIAL.equals("")) {
                        serialNumber = Build.SERIAL;
                    }
                    // A serial of "unknown" in any case is replaced with a random UUID string, so
                    // that value is not saved as the device id.
                    if (serialNumber != null && serialNumber.equalsIgnoreCase("unknown")) {
                        serialNumber = UUID.randomUUID().toString();
                    }
                    if (serialNumber != null && !serialNumber.equals(""))
                        Utility.saveUUID(context, serialNumber);
                } else {
                    // When the property holds a value, the one-argument saveUUID is called and
                    // serialNumber is only logged.
                    Utility.saveUUID(context);
                }
                // Its return value is discarded; the call runs after either save branch.
                Utility.getUUID(context);
                PLog.d("ContentValues", PLog.LogCategory.UI, " - serialNumber = " + serialNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Joins name and phone around "#", leaving out either one when it is empty. For example, name
     * "app" and phone "0912" give "app#0912", and both empty give "#".
     */
    public String getName() {
        StringBuilder rs = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            rs.append(name);
        }
        rs.append("#");
        if (!TextUtils.isEmpty(phone))
            rs.append(phone);
        return rs.toString();
    }

    /**
     * The login screen starts for a result, so the caller receives its outcome in onActivityResult
     * with this requestCode.
     */
    public static void loginForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginInputPhoneWithFragment.class);
        intent.putExtra("NEED_KEEP", true  );
        intent.putExtra("action", "LOGIN_V3");
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Same as the overload above, plus a "phone" extra the login screen can use.
     */
    public static void loginForResult(Activity activity, int requestCode, String phone) {
        Intent intent = new Intent(activity, LoginInputPhoneWithFragment.class);
        intent.putExtra("NEED_KEEP", true  );
        intent.putExtra("phone", phone);
        intent.putExtra("action", "LOGIN_V3");
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Reads only the stored flag and does not check token expiry; getToken and updateLoginByToken
     * do that check.
     */
    public boolean getLoggInState() {
        return sessionManager.isLoggedIn();
    }

    public String getPhone() {
        return phone;
    }

    public String getOnlyName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Blanks phoneLogin and calls SessionManager.logout, while logout below only clears the login
     * flag.
     */
    public void quit() {
        phoneLogin = "";
        if (sessionManager != null) {
            sessionManager.logout();
        }
    }

    /**
     * Returns the stored token only while the session is flagged logged in and the token's exp
     * claim is still in the future. An empty token or an expired one clears the login flag and
     * yields null.
     */
    public String getToken() {
        if (sessionManager.isLoggedIn()) {
            String token = sessionManager.getTokenKey();
            if (TextUtils.isEmpty(token)) {
                sessionManager.setLogin(false);
                return null;
            }
            // The token is treated as dot-separated segments, and the second segment is read as
            // the JSON claims. A token with no '.' makes index 1 throw here, outside any catch.
            String[] split_string = token.split("\\.");
            String base64EncodedBody = split_string[1];
            // The URL-safe alphabet is mapped back to the standard one ('-' to '+', '_' to '/')
            // before decoding with flags 0, which is Base64.DEFAULT.
            String body = new String(Base64.decode(base64EncodedBody.replace('-', '+').replace('_', '/'), 0), StandardCharsets.UTF_8);
            TokenDecrypt tokenDecrypt = new Gson().fromJson(body, TokenDecrypt.class);
            tokenDecrypt.getIat();
            long exp = tokenDecrypt.getExp();
            // exp is compared in whole seconds. For example, exp 1000 against a clock of 999500 ms
            // gives time 999 and timeExp 1, so the token is returned. At a clock of 1000000 ms,
            // timeExp is 0 and the session is marked logged out.
            long time = System.currentTimeMillis() / 1000;
            long timeExp = exp - time;

            if (timeExp > 0) {
                return sessionManager.getTokenKey();
            } else {
                sessionManager.setLogin(false);
                return null;
            }
        }
        return null;
    }

    public String getPhoneLogin() {
        return phoneLogin;
    }

    /**
     * Same effect as setPhoneForLogin; both write phoneLogin.
     */
    public void setPhoneLogin(String phone) {
        phoneLogin = phone;
    }

    public void setPhoneForLogin(String phone) {
        phoneLogin = phone;
    }

    /**
     * Reads SessionManager.getBalanceNoPrepaid; the value is not cached here.
     */
    public String getBalance() {
        return sessionManager.getBalanceNoPrepaid();
    }

    public void setLogin(boolean logged) {
        sessionManager.setLogin(logged);
    }

    /**
     * Only the login flag is cleared; phoneLogin and the stored token are left in place, unlike
     * quit.
     */
    public void logout() {
        if (sessionManager != null) {
            sessionManager.setLogin(false);
        }
    }

    /**
     * Callback type stored through setOnBalanceChangeListenner; the balance is passed as a long.
     */
    public interface OnBalanceChangeListenner {
        void onBalanceChange(long balance);
    }

    /**
     * Runs the same expiry check as getToken but returns nothing. It clears the login flag when
     * the token is empty or its exp is not in the future, and does nothing when the session is
     * already logged out.
     */
    public void updateLoginByToken() {
        if (sessionManager.isLoggedIn()) {
            String token = sessionManager.getTokenKey();
            if (TextUtils.isEmpty(token)) {
                sessionManager.setLogin(false);
                return;
            }
            String[] split_string = token.split("\\.");
            String base64EncodedBody = split_string[1];
            String body = new String(Base64.decode(base64EncodedBody.replace('-', '+').replace('_', '/'), 0), StandardCharsets.UTF_8);
            TokenDecrypt tokenDecrypt = new Gson().fromJson(body, TokenDecrypt.class);
            tokenDecrypt.getIat();
            long exp = tokenDecrypt.getExp();
            long time = System.currentTimeMillis() / 1000;
            long timeExp = exp - time;

            if (timeExp > 0) {
                return;
            } else {
                sessionManager.setLogin(false);
            }
        }
    }

    public void setOnBalanceChangeListenner(OnBalanceChangeListenner onBalanceChangeListenner) {
        this.onBalanceChangeListenner = onBalanceChangeListenner;
    }

    public OnBalanceChangeListenner getOnBalanceChangeListenner() {
        return this.onBalanceChangeListenner;
    }

    /**
     * Records ActivityHome as the current class and opens it when a session is flagged logged in.
     * Otherwise it opens the login screen with the given phone, using plain startActivity, so no
     * result comes back to the caller.
     */
    public void openPay(String phone, Context activity) {
        setCurrentClass(ActivityHome.class);
        if (sessionManager != null && sessionManager.isLoggedIn()) {
            activity.startActivity(new Intent(activity, ActivityHome.class));
        } else {
            Intent intent = new Intent(activity, LoginInputPhoneWithFragment.class);
            intent.putExtra("NEED_KEEP", true  );
            intent.putExtra("action", "LOGIN_V3");
            intent.putExtra("loggin", true);
            intent.putExtra("phone", phone);
            activity.startActivity(intent);
        }
    }

    /**
     * Only content containing "MYTVSELTCARE" past its first character is handled; any other
     * content returns without a screen or dialog. Each parse failure shows the same one-button
     * dialog and stops.
     */
    public void thanhToanQR(Context activity , String qrContent , Class<?> aClass) {

        setCurrentClass(aClass);
        if ( qrContent.indexOf("MYTVSELTCARE") > 0 ) {
            QrVnPayContent qrVnPayContent = new QrVnPayContent();
            // Drops the first 12 characters of the whole content, whatever the marker's position,
            // and parses the remainder.
            String maqr = qrContent.substring(12);
            String myTVContent;
            String stringMerchant;
            try {
                // Read inside the try: a code shorter than its field header gets the dialog.
                String number = maqr.substring(2, 4);
                int len = Integer.parseInt(number);
                // The first field of maqr is its 2-digit tag, its 2-digit length and then the
                // value, so the field spans len + 4 characters. For example, with maqr starting
                // "26060002AB", number is "06" and myTVContent is "26060002AB". A length past the
                // end of maqr is cut to what remains, as the field parsers below do.
                myTVContent = maqr.substring(0, len + 4 <= maqr.length() ? len + 4 : maqr.length());
                // getMerchantProvider receives only the leading field and yields its value; an
                // empty or null result takes the else branch and shows the dialog.
                stringMerchant = getMerchantProvider(String.valueOf(myTVContent));
            } catch (Exception e1) {
                new UIV3AlertDialogOneButton(activity).setTitle("Mã QR không đúng").setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.").setButtonTitle("Đã hiểu").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                return;
            }
            if (!TextUtils.isEmpty(stringMerchant)) {
                String merchantID;
                try {
                    // merchantID takes the guid set by getVnPayMerchant before getVnptPayMerchant
                    // runs, so a later overwrite of the guid does not change it.
                    getVnPayMerchant(qrVnPayContent, myTVContent);
                    merchantID = qrVnPayContent.getGuidMerchant();
                    // The nested merchant value must contain "vnptpay" past its first character;
                    // otherwise only the guid from getVnPayMerchant is kept, and no MyTV flag is
                    // set here.
                    if (stringMerchant.indexOf("vnptpay") > 0) {
                        getVnptPayMerchant(qrVnPayContent, myTVContent);
                        qrVnPayContent.setQrCode(qrContent);
                        // The full original content, not maqr, is parsed here, so moreInfor comes
                        // from tag 81's nested tag 00.
                        String moreInfor = getHCCQrContent(qrVnPayContent, qrContent).getMoreInfor();
                        // A moreInfor with '#' must split into at least five parts. For example,
                        // "a#b#c" gives 3 parts and shows the dialog, while "a#b#c#d#e" passes.
                        if (moreInfor.contains("#") && (moreInfor.split("#").length) < 5) {
                            new UIV3AlertDialogOneButton(activity).setTitle("Mã QR không đúng").setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.").setButtonTitle("Đã hiểu").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }).show();
                            return;
                        }
                        qrVnPayContent.setMyTV(true);
                        qrVnPayContent.setForHCC(false);
                        if (!TextUtils.isEmpty(qrVnPayContent.getAmount())) {
                            // The parsed value is discarded, so this acts as a check: a
                            // non-numeric amount throws and reaches the catch below, which shows
                            // the dialog.
                            Long.valueOf(qrVnPayContent.getAmount());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the merchant or content parsers above ends up here and
                    // shows the same dialog.
                    new UIV3AlertDialogOneButton(activity).setTitle("Mã QR không đúng").setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.").setButtonTitle("Đã hiểu").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                    return;
                }
                if (qrContent.indexOf("MYTVSELTCARE") > 0 ) {
                    // The detail screen opens only when a guid merchant was found and isMyTV is
                    // true. When either test fails, the method returns with no screen and no
                    // dialog.
                    if (!merchantID.equals("") && qrVnPayContent.isMyTV()) {
                        Intent i = new Intent(activity, UIV3QrDetailActivity.class);
                        i.putExtra("qrContent", qrVnPayContent);
                        i.putExtra("QR_MYTV", true);
                        i.putExtra("IS_HCC", false);
                        activity.startActivity(i);
                    }
                }
            } else {
                // Shown when the leading field has no merchant value.
                new UIV3AlertDialogOneButton(activity).setTitle("Mã QR không đúng").setContent("Mã QR của bạn đã hết hiệu lực hoặc không phải mã QR của hệ thống. Bạn vui lòng thử lại.").setButtonTitle("Đã hiểu").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        }
    }

    /**
     * Passes the phone as "myvnpt_phone" to the top-up screen after recording aClass; the
     * card-buying screen below uses the same key.
     */
    public void napTien(Context activity , Class<?> aClass , String phone) {
        setCurrentClass(aClass);
        Intent intent = new Intent(activity, UIV3TopupActivity.class);
        intent.putExtra("myvnpt_phone", phone);
        activity.startActivity(intent);
    }

    public void muaMaThe(Context activity , Class<?> aClass , String phone) {
        setCurrentClass(aClass);
        Intent intent = new Intent(activity, UIV3BuyCardActivity.class);
        intent.putExtra("myvnpt_phone", phone);
        activity.startActivity(intent);
    }

    public void thanhToanNuoc(Context activity , Class<?> aClass) {
        setCurrentClass(aClass);
        Intent i = new Intent(activity, UIV3WaterActivity.class);
        activity.startActivity(i);
    }

    public void thanhToanDien(Context activity , Class<?> aClass) {
        setCurrentClass(aClass);
        Intent i = new Intent(activity, UIV3EVNActivity.class);
        activity.startActivity(i);
    }

    public void thanhToanHocPhi(Context activity , Class<?> aClass) {
        setCurrentClass(aClass);
        Intent i = new Intent(activity, UIV3VnEduActivity.class);
        activity.startActivity(i);
    }

    /**
     * Forwards the province code and subscriber number under the "ma_tinh" and "so_thue_bao"
     * extras.
     */
    public void openThanhToanCuoc(Context activity, String maTinh, String sdt, Class<?> aClass) {
        setCurrentClass(aClass);
        Intent intent = new Intent(activity, UIV3BillPaymentActivity.class);
        intent.putExtra("ma_tinh" ,maTinh);
        intent.putExtra("so_thue_bao" , sdt);
        activity.startActivity(intent);
    }



    // QR fields are encoded as a 2-digit tag, a 2-digit length and then the value
    private String getMerchantProvider(String qr) {
        // The input must start with tag "26" whose first nested tag is "00"; a string shorter than
        // six characters throws here, and thanhToanQR catches that. Every field is walked, and the
        // last tag-26 value wins. For example, "26080002ABCD" yields "0002ABCD".
        if (qr == null || qr.equals("") || !qr.substring(0, 2).equals("26") || !qr.substring(4, 6).equals("00")) {
            return null;
        }
        String Merchantprovider = "";
        String contentString ;
        boolean firstLoop = true;
        String contentLeng;
        // firstLoop forces at least one pass; the guard above already rules out an empty string.
        while (!qr.trim().isEmpty() || firstLoop) {
            String type = "";
            String rest;
            contentString = "";
            contentLeng = "";
            try {
                type = qr.substring(0, 2);
                contentLeng = qr.substring(2).substring(0, 2);
                rest = qr.substring(2).substring(2);
                // A length longer than what remains is cut to the remaining text. For example,
                // "0005AB" gives "AB" and then ends the walk.
                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
                if (type.equals("26")) {
                    Merchantprovider = contentString;
                    Log.e("===QrTrace", ">>>>>>>>>>>>>getMerchantProvider: " + contentString);
                }
            } catch (Exception e) {
                // Any parse failure, including a non-numeric length, empties rest so the advance
                // step below ends the loop.
                rest = "";
            }

            // rest is checked before parseInt, so a bad length that already failed in the try
            // never reaches an unguarded parse. For example, "0002AB0103XYZ" moves to "0103XYZ"
            // after "AB".
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                qr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                qr = "";
            }

            firstLoop = false;
        }
        return Merchantprovider;
    }

    /**
     * Walks the nested fields inside the tag-26 value. Nested tag "00" becomes the guid merchant,
     * "01" and "26" are skipped, and any other tag becomes the merchant id.
     */
    private void getVnPayMerchant(QrVnPayContent qrCodeDecodeBean, String qr) {
        String number = "";
        if (qr == null || qr.equals("") || !qr.substring(0, 2).equals("26") || !qr.substring(4, 6).equals("00")) {
            return;
        }
        // Skips the outer tag and length, so the walk starts at the nested "00" field.
        String maqr = qr.substring(4);
        String content="";
        String contentLeng = number;
        String type = "";
        while (!maqr.trim().isEmpty() ) {

            int tagIndex=0;
            String rest;
            try {
                type = maqr.substring(0, 2);
                contentLeng = maqr.substring(2).substring(0, 2);
                rest = maqr.substring(2).substring(2);
                content = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
                switch (type) {
                    case "26":
                        tagIndex=0;
                        break;
                    case "00":
                        tagIndex=1;
                        break;
                    case "01":
                        tagIndex=2;
                        break;
                    default:
                        tagIndex=-1;
                }
                switch (tagIndex){
                    case 0:
                        break;
                    case 1:
                        qrCodeDecodeBean.setGuidMerchant(content);
                        break;
                    case 2:
                        break;
                    default:
                        // Any tag other than 26, 00 or 01 lands here, so an unknown nested field
                        // overwrites the merchant id.
                        qrCodeDecodeBean.setVnpayMerchantId(content);
                        break;
                }
            } catch (Exception e) {
                rest = "";
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                maqr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                maqr = "";
            }
        }
    }

    /**
     * Same walk as getVnPayMerchant, but nested "01" sets the merchant id and other tags are
     * ignored. Because thanhToanQR calls this second, its guid and id overwrite the earlier ones.
     */
    private void getVnptPayMerchant(QrVnPayContent qrCodeDecodeBean, String qr) {
        Log.e("===QrTrace", ">>>>>>>>>>>>>getVnptPayMerchant>>>>>>>>>>>>> ");
        String number = "";
        if (qr == null || qr.equals("") || !qr.substring(0, 2).equals("26") || !qr.substring(4, 6).equals("00")) {

            return;
        }
        String maqr = qr.substring(4);

        String contentLeng = number;
        String type = "";
        while (!maqr.trim().isEmpty() ) {
            String contentString = "";
            String rest;
            int tagIndex= 0;
            try {
                type = maqr.substring(0, 2);
                contentLeng = maqr.substring(2).substring(0, 2);
                rest = maqr.substring(2).substring(2);
                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
                switch (type) {
                    case "26":
                        tagIndex=0;
                        break;
                    case "00":
                        tagIndex=1;
                        break;
                    case "01":
                        tagIndex=2;
                        break;
                    default:
                        tagIndex=-1;
                }
                switch (tagIndex){
                    case 0:
                        break;
                    case 1:
                        qrCodeDecodeBean.setGuidMerchant(contentString);
                        Log.e("===QrTrace", ">>>>>>>>>>>>>setGuidMerchant: " +contentString);
                        break;
                    case 2:
                        qrCodeDecodeBean.setVnpayMerchantId(contentString);
                        Log.e("===QrTrace", ">>>>>>>>>>>>>setVnpayMerchantId: " +contentString);
                        break;
                }
            } catch (Exception e) {
                rest = "";
            }

            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                maqr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                maqr = "";
            }
        }
    }

    /**
     * Walks the top-level fields of the whole content and copies known tags into qrVnPayContent,
     * delegating nested values for tags 62, 80 and 81. It returns the same object it was given.
     */
    private QrVnPayContent getHCCQrContent(QrVnPayContent qrVnPayContent, String qr) {
        Log.e("===QrTrace", ">>>>>>>>>>>>>getHCCQrContent>>>>>>>>>>>>> ");
        System.out.println("===content: "+ qr);
        String maqr = qr;
        String contentLeng = "";
        String type = "";
        boolean loop = true;
        String contentString;
        while (!maqr.trim().isEmpty()) {
            contentString = "";
            String rest;
            try {
                type = maqr.substring(0, 2);
                contentLeng = maqr.substring(2).substring(0, 2);
                rest = maqr.substring(2).substring(2);

                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
            } catch (Exception e) {
                rest = "";
            }

            int tagIndex=0;
            // Unlike the merchant parsers, a tag not listed here stops the walk in the default
            // branch rather than skipping the field.
            switch (type) {
                case "00":
                    tagIndex=0;
                    break;
                case "01":
                    tagIndex=1;
                    break;
                case "26":
                    tagIndex=2;
                    break;
                case "52":
                    tagIndex=3;
                    break;
                case "53":
                    tagIndex=4;
                    break;
                case "54":
                    tagIndex=5;
                    break;
                case "58":
                    tagIndex=6;
                    break;
                case "59":
                    tagIndex=7;
                    break;
                case "60":
                    tagIndex=8;
                    break;
                case "61":
                    tagIndex=9;
                    break;
                case "62":
                    tagIndex=10;
                    break;
                case "63":
                    tagIndex=11;
                    break;
                case "80":
                    tagIndex=12;
                    break;
                case "81":
                    tagIndex=13;
                    break;

                default:
                    tagIndex=-1;
            }

            switch (tagIndex){
                case 0:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>version: " + contentString);
                    qrVnPayContent.setVersion(contentString);
                    break;
                case 1:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>method: " + contentString);
                    qrVnPayContent.setMethod(contentString);
                    break;
                case 2:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>merchant: " + contentString);
                    break;
                case 3:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>merchantId: " + contentString);
                    qrVnPayContent.setMerchantValue(contentString);
                    break;
                case 4:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>currentcy: " + contentString);
                    qrVnPayContent.setCurrency(contentString);
                    break;
                case 5:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>currentcy: " + contentString);
                    qrVnPayContent.setAmount(contentString);
                    break;
                case 6:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>country: " + contentString);
                    qrVnPayContent.setCountry(contentString);
                    break;
                case 7:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>merchantName: " + contentString);
                    qrVnPayContent.setMerchantName(contentString);
                    break;
                case 8:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>province: " + contentString);
                    qrVnPayContent.setProvince(contentString);
                    break;
                case 9:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>postalCode: " + contentString);
                    qrVnPayContent.setPostalCode(contentString);
                    break;
                case 10:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>moreInfo: " + contentString);
                    qrVnPayContent.setType("62");
                    // Tag 62 marks the type as "62", and its value is parsed as nested fields; the
                    // returned boolean sets loop.
                    loop = getHCCMoreInfo(qrVnPayContent, contentString);
                    break;
                case 11:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>crc: " + contentString);
                    qrVnPayContent.setCrc(contentString);
                    break;
                case 12:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>term: " + contentString);
                    qrVnPayContent.setTerm(contentString);
                    // Tag 80's value is kept whole as the term and also split into nested fields
                    // by getVnptType.
                    getVnptType(qrVnPayContent , contentString);
                    break;
                case 13:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>additionInformation: " + contentString);
                    qrVnPayContent.setAdditionInfor(contentString);
                    // Tag 81's value is kept whole and its nested tag 00 becomes moreInfor, which
                    // thanhToanQR checks for '#' parts.
                    getVnptMoreInfor(qrVnPayContent , contentString);
                    break;
                default:
                    // an unknown tag ends the parsing
                    rest = "";
                    break;
            }

            // Checked before advancing, so a false result from the tag-62 parser stops the walk
            // right after that field.
            if (loop == false) {
                break;
            }

            // Same advance rule as the other parsers: a length past the end of rest, or an emptied
            // rest, ends the loop.
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                maqr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                maqr = "";
            }
        }
        return qrVnPayContent;
    }

    /**
     * Splits a tag-80 value into nested tags 00 to 04 (guid, QR type, QR term, payment term and
     * start/end date). The first unknown tag stops the walk, and the method returns true once the
     * walk ends.
     */
    private boolean getVnptType(QrVnPayContent qrVnPayContent , String qr){
        Log.e("===QrTrace", ">>>>>>>>>>>>>getMoreInfo: " + qr);
        String contentString = "";
        String contentLeng = "";
        String type = "";
        while (!qr.trim().isEmpty()) {
            contentString = "";
            contentLeng = "";
            String rest;
            try {
                type = qr.substring(0, 2);
                contentLeng = qr.substring(2).substring(0, 2);
                rest = qr.substring(2).substring(2);
                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
            } catch (Exception e) {
                rest = "";
            }

            int tagIndex =0;
            switch (type) {
                case "00":
                    tagIndex=0;
                    break;

                case "01":
                    tagIndex=1;
                    break;
                case "02":
                    tagIndex=2;
                    break;
                case "03":
                    tagIndex=3;
                    break;
                case "04":
                    tagIndex=4;
                    break;
                default:
                    tagIndex=-1;

            }
            switch (tagIndex){
                case 0:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>guid: " + contentString);
                    qrVnPayContent.setGuid(contentString);
                    break;
                case 1:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>vnptqrtype: " + contentString);
                    qrVnPayContent.setVnptQrType(contentString);
                    break;

                case 2:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>qrterm: " + contentString);
                    qrVnPayContent.setQrTerm(contentString);
                    break;
                case 3:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>paymentterm: " + contentString);
                    qrVnPayContent.setPaymentTerm(contentString);
                    break;
                case 4:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>startendterm: " + contentString);
                    qrVnPayContent.setStartEndDate(contentString);
                    break;
                default:
                    // Clearing rest makes the advance step empty qr, so fields after an unknown
                    // tag are not read.
                    rest = "";
                    break;

            }


            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                qr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                qr = "";
            }
        }
        return true;
    }

    /**
     * Reads only nested tag 00 of a tag-81 value into moreInfor; any other tag ends the walk. It
     * returns true once the walk ends.
     */
    private boolean getVnptMoreInfor(QrVnPayContent qrVnPayContent , String qr){
        Log.e("===QrTrace", ">>>>>>>>>>>>>getMoreInfo: " + qr);
        String contentString = "";
        String contentLeng = "";
        String type = "";
        while (!qr.trim().isEmpty()) {
            contentString = "";
            contentLeng = "";
            String rest;
            try {
                type = qr.substring(0, 2);
                contentLeng = qr.substring(2).substring(0, 2);
                rest = qr.substring(2).substring(2);
                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
            } catch (Exception e) {
                rest = "";
            }

            int tagIndex =0;
            switch (type) {
                case "00":
                    tagIndex = 0;
                    break;

                default:
                    tagIndex=-1;

            }
            switch (tagIndex){
                case 0:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>setMoreInfor: " + contentString);
                    qrVnPayContent.setMoreInfor(contentString);
                    break;
                default:
                    rest = "";
                    break;
            }


            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                qr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                qr = "";
            }
        }
        return true;
    }

    /**
     * Splits a tag-62 value into nested tags 01 to 09 and 50, each copied to its own setter. The
     * first tag outside that set stops the walk, and the method returns true once the walk ends,
     * so getHCCQrContent keeps parsing.
     */
    private boolean getHCCMoreInfo(QrVnPayContent qrVnPayContent, String qr) {
        Log.e("===QrTrace", ">>>>>>>>>>>>>getMoreInfo: ");
        String contentString = "";
        String contentLeng = "";
        String type = "";
        while (!qr.trim().isEmpty()) {
            contentString = "";
            contentLeng = "";
            String rest;
            try {
                type = qr.substring(0, 2);
                contentLeng = qr.substring(2).substring(0, 2);
                rest = qr.substring(2).substring(2);
                contentString = rest.substring(0, Integer.parseInt(contentLeng) <= rest.length() ? Integer.parseInt(contentLeng) : rest.length());
            } catch (Exception e) {
                rest = "";
            }

            int tagIndex=0;
            switch (type) {
                case "01":
                    tagIndex=0;
                    break;
                case "02":
                    tagIndex=1;
                    break;
                case "03":
                    tagIndex=2;
                    break;
                case "04":
                    tagIndex=3;
                    break;
                case "05":
                    tagIndex=4;
                    break;
                case "06":
                    tagIndex=5;
                    break;
                case "07":
                    tagIndex=6;
                    break;
                case "08":
                    tagIndex=7;
                    break;
                case "09":
                    tagIndex=8;
                    break;
                case "50":
                    tagIndex=9;
                    break;
                default:
                    tagIndex=-1;

            }
            switch (tagIndex){
                case 0:
                    qrVnPayContent.setBillNumber(contentString);
                    break;
                case 1:
                    qrVnPayContent.setPhone(contentString);
                    break;
                case 2:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>setStoreLabel: " + contentString);
                    qrVnPayContent.setStoreLabel(contentString);
                    break;
                case 3:
                    qrVnPayContent.setLoyaltyNumber(contentString);
                    break;
                case 4:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>setStorePreference: " + contentString);
                    qrVnPayContent.setPreference(contentString);
                    break;
                case 5:
                    qrVnPayContent.setCustomerId(contentString);
                    break;
                case 6:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>buyCode: " + contentString);
                    qrVnPayContent.setTerminalLabel(contentString);
                    break;
                case 7:
                    Log.e("===QrTrace", ">>>>>>>>>>>>>purpose: " + contentString);
                    qrVnPayContent.setPurpose(contentString);
                    break;
                case 8:
                    qrVnPayContent.setAdditionData(contentString);
                    break;

                case 9:
                    qrVnPayContent.setProductId(contentString);
                    break;
                default:
                    rest = "";
                    break;

            }


            // A truncated final field is still stored above, because its value was cut to the
            // remaining text before the loop ended here.
            if (!rest.equalsIgnoreCase("") && rest.length() >= Integer.parseInt(contentLeng)) {
                qr = rest.substring(Integer.parseInt(contentLeng));
            } else {
                qr = "";
            }
        }
        return true;
    }


}
