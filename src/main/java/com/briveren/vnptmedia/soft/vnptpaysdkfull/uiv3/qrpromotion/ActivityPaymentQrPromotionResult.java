/*
 * Builds the QR promotion payment-result screen from intent extras. onCreate wires two buttons and
 * clears the shared Constants.GIFT_CARD_SELECT. Only when the "paymentResult" extra is true does
 * it call setupUISuccess. That method picks a set of rows from the "QR_PROMOTION_TYPE" extra and
 * appends each row to llContent through the two addElement overloads, so llContent must be looked
 * up before it runs. Money values go through the shared nft formatter and get a " đ" suffix.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.model.UIV3Contacts;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.Constants;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.ManagerClassUtil;

import java.text.DecimalFormat;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityPaymentQrPromotionResult extends BaseActivity {
    /**
     * Filled only by addElement. It is assigned in onCreate before setupUISuccess is called, and
     * that order must be kept.
     */
    private LinearLayout llContent;
    private String paymentType = "";

    /**
     * Groups digits by three with the default locale's separator. In an English locale, 1500000
     * becomes "1,500,000", and the gift value in case 1 shows as "20,000 đ".
     */
    private DecimalFormat nft = new DecimalFormat("###,###");

    /**
     * Type 0 is a money transfer showing total, receiver, amount, a free fee and the remaining
     * balance. Types 1 and 2 show the receiver and a gift row. Any other type adds no rows.
     */
    private void setupUISuccess() {
        switch (getIntent().getIntExtra("QR_PROMOTION_TYPE",0)){
            case 0:{
                String balance = getIntent().getStringExtra("remainBalance");
                UIV3Contacts contacts = (UIV3Contacts) getIntent().getSerializableExtra("contact");
                // A missing sumAmount shows as 0 in both the headline amount and the amount row.
                int sumAmount = getIntent().getIntExtra("sumAmount",0);

                UIV3TextView textView = new UIV3TextView(this);
                textView.setTextStyle(UIV3TextView.FontType.BOLD,14,R.color.color_qr_text);
                textView.setText("Tổng tiền");

                // The two bold header lines use the single-view overload, which gives each of them
                // an empty right-hand value.
                addElement(textView);

                UIV3TextView amountTextView = new UIV3TextView(this);
                amountTextView.setTextStyle(UIV3TextView.FontType.BOLD,16,R.color.color_qr_text);
                amountTextView.setText(nft.format(sumAmount) + " đ");

                addElement(amountTextView);

                addElement("Số Ví nhận",contacts.getContactPhoneNumber());

                // The name row is skipped when the name is null or empty, so the number of rows
                // varies by one.
                if(!TextUtils.isEmpty(contacts.getContactsName())){
                    addElement("Tên người nhận",contacts.getContactsName());
                }

                addElement("Số tiền chuyển",nft.format(sumAmount) + " đ");

                addElement("Phí giao dịch","Miễn phí");

                // A balance extra that is absent, unparsable or exactly zero leaves data at 0, and
                // then the session's non-prepaid balance is parsed instead. For example, "abc"
                // falls through to the session value, while "125000" shows as 125,000 đ.
                long data = 0;
                try {
                    data = Long.valueOf(balance);
                }catch (Exception e){
                    // unparsable balance: fall back to the session balance below
                }

                if(data == 0)
                    data = Long.valueOf(SessionManager.getInstance(ActivityPaymentQrPromotionResult.this).getBalanceNoPrepaid());

                addElement("Số dư ví",nft.format(data) + " đ");

                break;
            }
            case 1:{
                UIV3Contacts contacts = (UIV3Contacts) getIntent().getSerializableExtra("contact");

                addElement("Số Ví nhận",contacts.getContactPhoneNumber());

                if(!TextUtils.isEmpty(contacts.getContactsName())){
                    addElement("Tên người nhận",contacts.getContactsName());
                }

                addElement("Quà tặng","Thẻ quà tặng " + nft.format(20000) + " đ");
                // An empty key and value still build a full row with 10-pixel top and bottom
                // margins, so each of these two calls adds vertical space below the gift row.
                addElement("","");
                addElement("","");

                break;
            }
            case 2:{
                UIV3Contacts contacts = (UIV3Contacts) getIntent().getSerializableExtra("contact");

                addElement("Số Ví nhận",contacts.getContactPhoneNumber());

                if(!TextUtils.isEmpty(contacts.getContactsName())){
                    addElement("Tên người nhận",contacts.getContactsName());
                }

                addElement("Quà tặng","Thiệp chúc mừng");
                addElement("","");
                addElement("","");

                break;
            }
        }
    }

    /**
     * Puts the given view on the left of a new row with weight 3, beside an empty, bold,
     * right-aligned view with weight 2. The row margins match addElement(String, String), so
     * header lines align with key-value rows. The passed view keeps the text style its caller set.
     */
    public void addElement(UIV3TextView textView){
        LinearLayout llTemp = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,3);
        textView.setLayoutParams(params);
        llTemp.addView(textView);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,2);
        lparams2.setMargins(10,0,0,0);
        UIV3TextView valueTextView = new UIV3TextView(this);
        valueTextView.setText("");
        valueTextView.setTextStyle(UIV3TextView.FontType.BOLD,12, R.color.color_qr_text);
        valueTextView.setLayoutParams(lparams2);
        valueTextView.setGravity(Gravity.END);
        llTemp.addView(valueTextView);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.setMargins(0,10,0,10);

        llTemp.setLayoutParams(lparams3);

        llContent.addView(llTemp);
    }

    /**
     * Adds one horizontal row to llContent. The key sits on the left with weight 3. The value is
     * right-aligned with weight 2 and a 10-pixel left gap. Both are bold at size 12, and the row
     * spans the full width with 10-pixel top and bottom margins.
     */
    public void addElement(String key,String value){
        LinearLayout llTemp = new LinearLayout(this);
        LinearLayout.LayoutParams lparams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,3);
        UIV3TextView uiv3TextView = new UIV3TextView(this);
        uiv3TextView.setText(key);
        uiv3TextView.setLayoutParams(lparams1);
        uiv3TextView.setTextStyle(UIV3TextView.FontType.BOLD,12, R.color.color_qr_text);
        llTemp.addView(uiv3TextView);

        LinearLayout.LayoutParams lparams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,2);
        lparams2.setMargins(10,0,0,0);
        UIV3TextView valueTextView = new UIV3TextView(this);
        valueTextView.setText(value);
        valueTextView.setTextStyle(UIV3TextView.FontType.BOLD,12, R.color.color_qr_text);
        valueTextView.setLayoutParams(lparams2);
        valueTextView.setGravity(Gravity.END);
        llTemp.addView(valueTextView);

        LinearLayout.LayoutParams lparams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lparams3.setMargins(0,10,0,10);

        llTemp.setLayoutParams(lparams3);

        llContent.addView(llTemp);
    }

    /**
     * Back hands navigation to ManagerClassUtil.goToCurrentActivity without calling finish. The
     * home button makes the same call and then also finishes this activity.
     */
    @Override
    public void onBackPressed() {
        ManagerClassUtil.goToCurrentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        setContentView(R.layout.activity_payment_result_qr_promotion);
        UIV3Button btnGoHome = findViewById(R.id.btnGoHome);
        btnGoHome.setButtonState(true,true,R.drawable.qr_promotion_button_collect_background,R.drawable.qr_promotion_button_collect_background_disable);
        btnGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManagerClassUtil.goToCurrentActivity(ActivityPaymentQrPromotionResult.this);
                finish();
            }
        });

        UIV3Button btnGift = findViewById(R.id.btnGift);
        btnGift.setButtonState(true,true,R.drawable.qr_promotion_button_collect_background,R.drawable.qr_promotion_button_collect_background_disable);
        btnGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityPaymentQrPromotionResult.this,QRPromotionActivity.class);
                intent.putExtra("FROM_SUCCESS",true);
                // NEW_TASK together with CLEAR_TASK starts QRPromotionActivity in a fresh task and
                // removes every activity of the current task, so back from there cannot return to
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                startActivity(intent);

                finish();
            }
        });

        llContent = findViewById(R.id.llContent);

        boolean status = getIntent().getBooleanExtra("paymentResult", false);

        // Clears the shared gift card selection each time this screen is created, whether or not
        // the payment succeeded.
        if(Constants.GIFT_CARD_SELECT!=null){
            Constants.GIFT_CARD_SELECT = null;
        }

        // When the result is false, setupUISuccess is skipped and llContent keeps only what the
        // layout itself defines.
        if (status) {
            setupUISuccess();
        }
    }
}
