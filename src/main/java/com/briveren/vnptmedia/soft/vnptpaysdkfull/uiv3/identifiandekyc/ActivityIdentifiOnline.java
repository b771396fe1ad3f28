/*
 * Entry screen for online identity verification: it explains the feature, links to two information
 * screens and starts a registration request once the user confirms a method. Pressing the identify
 * button opens IdentifiedBottomHelper's method dialog, which stores picks in chooseButtonId and
 * calls registerEkyc when the user accepts. registerEkyc clears the per-attempt fields and checks
 * network and login, then runs RegisterEkycTask. That task calls WalletService.registerEkyc off
 * the main thread and parses the JSON reply. Complete registration data raises no dialog; anything
 * else shows an alert with a system-error or wallet-error message.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.identifiandekyc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.NetworkUtil;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponse;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.ekyc.RegisterEkycResponseData;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.services.WalletService;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.dialog.UIV3AlertDialogOneButton;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityIdentifiOnline extends BaseActivity {

    /**
     * Last id passed to onButtonClick by the method dialog; it stays 0 until the user picks one.
     */
    private int chooseButtonId = 0;
    /**
     * Maps IDG result codes to reason text and is filled once in onCreate. Keys are matched as
     * exact strings, so a code that differs in case or spacing has no entry.
     */
    private Map<String, String> mapReason = new HashMap<>();
    /**
     * Per-attempt values. registerEkyc resets them before each request: referenceTransactionId to
     * null and the others to empty strings.
     */
    private String referenceTransactionId, dataInfor, dataSign, dataBase64;
    private String faceDataSign, faceDataBase64;


    @Override
    public boolean isSetFlag() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_online);

        // Filled on every onCreate, so a recreated activity gets a fresh map; putting a key again
        // would overwrite the earlier text.
        mapReason.put("IDG-00000001", "Bị rỗng");
        mapReason.put("IDG-00000002", "User không phải là duy nhất trong IDG");
        mapReason.put("IDG-00000003", "Sai định dạng email");
        mapReason.put("IDG-00000004", "Độ dài ký tự không thuộc phạm vi từ 1-255");
        mapReason.put("IDG-00000005", "Kích thước mật khẩu từ 8-50 ký tự");
        mapReason.put("IDG-00000006", "Sai định dạng gồm ký tự viết thường, viết hoa, chữ và số, và ký tự đặc biệt");
        mapReason.put("IDG-00000007", "Sai là định dạng DD/MM/YYYY");
        mapReason.put("IDG-00000050", "Không kết nối được tới service AI");
        mapReason.put("IDG-00010002", "Lỗi dữ liệu ảnh đầu vào không đúng format");
        mapReason.put("IDG-00010003", "Nội dung ảnh đầu vào không hợp lệ");
        mapReason.put("IDG-00010004", "Hệ thống đang bận");
        mapReason.put("IDG-00010101", "Lỗi phân loại giấy tờ");
        mapReason.put("IDG-00010102", "Lỗi dữ liệu ảnh đầu vào phân loại giấy tờ");
        mapReason.put("IDG-00010201", "Lỗi nhận dạng ký tự trên ảnh giấy tờ");
        mapReason.put("IDG-00010202", "Lỗi dữ liệu ảnh đầu vào ocr");
        mapReason.put("IDG-00010301", "Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt trước");
        mapReason.put("IDG-00010302", "Lỗi dữ liệu ảnh đầu vào ocr mặt trước");
        mapReason.put("IDG-00010401", "Lỗi nhận dạng ký tự trên ảnh giấy tờ mặt sau");
        mapReason.put("IDG-00010402", "Lỗi dữ liệu ảnh đầu vào ocr mặt sau");
        mapReason.put("IDG-00010501", "Lỗi so sánh mặt");
        mapReason.put("IDG-00010502", "Lỗi dữ liệu ảnh đầu vào so sánh mặt");

        ImageView imv = findViewById(R.id.ivAvatar);
        // Glide loads the local drawable asynchronously and centre-crops it to the avatar view's
        // bounds, with the request tied to this activity's lifecycle.
        Glide.with(this).load(R.drawable.bkg_transfer_level_low).centerCrop().into(imv);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        UIV3TextViewCheckPassWord tvAlert = findViewById(R.id.tvAlert);
        tvAlert.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Định danh là xác thực thông tin chủ tài khoản để đảm bảo an toàn cho thanh toán điện tử.");
        UIV3Button btnIden = findViewById(R.id.btnIden);
        btnIden.setButtonState(true, true);
        btnIden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports selections through onButtonClick and confirmation through
                // onButtonAccept; only the accept path sends a request.
                IdentifiedBottomHelper.showSelectMethodDialog(ActivityIdentifiOnline.this, new IdentifiedBottomHelper.ChoseMethodListenner() {
                    @Override
                    public void onButtonAccept() {
                        registerEkyc();
                    }

                    @Override
                    public void onButtonClick(int id) {
                        chooseButtonId = id;
                    }
                });
            }
        });
        findViewById(R.id.llSecu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiSecu.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.llEx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityIdentifiOnline.this, ActivityIdentifiInfo.class);
                intent.putExtra("GOTO_MAX", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Starts one registration attempt, and the order of steps matters. Values from any earlier
     * attempt are cleared first. Network availability is checked before the session, so an offline
     * user sees the network alert even when logged out. Only a connected, logged-in user gets a
     * request. A connected but logged-out user gets showLogin(100, true), and nothing is sent.
     */
    private void registerEkyc() {
        //kiểm tra mạng
        this.referenceTransactionId = null;
        this.dataInfor = "";
        this.dataSign = "";
        this.dataBase64 = "";
        this.faceDataSign = "";
        this.faceDataBase64 = "";
        if (NetworkUtil.isAvailable(this)) {
            if (SessionManager.getInstance(this).isLoggedIn()) {
                // A new task instance is created for each attempt, because an AsyncTask can be
                // executed only once.
                new ActivityIdentifiOnline.RegisterEkycTask().execute();
            } else {
                showLogin(100, true);
            }
        } else {
            // The button's listener does nothing, so the alert only informs; no retry is offered.
            new UIV3AlertDialogOneButton(this).setTitle("Thông Báo").setContent(getString(R.string.str_network)).setButtonTitle("Đồng Ý").setButtonClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    //đăng ký định danh
    @SuppressLint("StaticFieldLeak")
    private class RegisterEkycTask extends AsyncTask<String, String, String> {
        /**
         * Built with the outer activity as context when the task is constructed. It is shown in
         * onPreExecute and hidden in both onPostExecute and onCancelled, so it comes down however
         * the task ends.
         */
        private final AwesomeProgressDialog pDialog = new AwesomeProgressDialog(ActivityIdentifiOnline.this);

        @Override
        protected void onPreExecute() {
            // Cancelable lets the user dismiss the spinner, but that does not cancel the task;
            // onPostExecute still runs and shows its result.
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            // Runs on a background thread. The raw reply, which may be null or empty, is delivered
            // to onPostExecute on the main thread.
            return new WalletService().registerEkyc();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            pDialog.hide();
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog.hide();
            // Null and empty replies both count as a failed call and get the generic system-error
            // alert.
            if (TextUtils.isEmpty(result)) {
                //lỗi hệ thống
                new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            } else {
                try {
                    // Gson throws on malformed JSON; the catch below turns that into the generic
                    // alert.
                    RegisterEkycResponse response = new Gson().fromJson(result, RegisterEkycResponse.class);
                    // Gson returns null when the input is only whitespace or the JSON literal
                    // null; that case also gets the generic alert.
                    if (response != null) {
                        // Success needs errorCode to equal 00, ignoring case. A null code goes to
                        // the error branch.
                        if (response.getErrorCode() != null && response.getErrorCode().equalsIgnoreCase("00")) {
                            RegisterEkycResponseData data = response.getData();
                            // All four values must be present and non-empty. For example, a reply
                            // with code 00 but an empty token id is still treated as an error and
                            // shows the generic alert.
                            if (data != null && !TextUtils.isEmpty(data.getTransactionId()) && !TextUtils.isEmpty(data.getVnptItApiAccessKey()) && !TextUtils.isEmpty(data.getVnptItTokenId()) && !TextUtils.isEmpty(data.getVnptItTokenKey())) {
                                //đăng ký thành công, không hiển thị thông báo
                            } else {
                                //có lỗi
                                new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                            }
                        } else {
                            // Message choice: use the ERRORS_WALLET text when the code has an
                            // entry there, otherwise the generic system error. For example, a
                            // non-00 code with no table entry keeps the generic text.
                            String msg = getString(R.string.text_alert_system_error);
                            if (!TextUtils.isEmpty(response.getErrorCode()) && Constants.ERRORS_WALLET.get(response.getErrorCode()) != null) {
                                msg = Constants.ERRORS_WALLET.get(response.getErrorCode());
                            }
                            new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(msg).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                        }
                    } else {
                        //có lỗi
                        new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                } catch (Exception e) {
                    //có lỗi
                    new UIV3AlertDialogOneButton(ActivityIdentifiOnline.this).setTitle("Thông Báo").setContent(getString(R.string.text_alert_system_error)).setButtonTitle("Đồng ý").setButtonClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            }
        }
    }
}
