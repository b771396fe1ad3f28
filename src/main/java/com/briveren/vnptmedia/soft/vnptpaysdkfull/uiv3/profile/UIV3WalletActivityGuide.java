/*
 * Shows a fixed guide that compares the account's two money sources. onCreate sets a light status
 * bar and wires the back arrow to finish. It then fills three heading views, recoloring each
 * source name with a ForegroundColorSpan, and six UIV3TextViewCheckPassWord rows, three per
 * source, all in the DEACTIVE state with the neural_800 color. No data is loaded; every text here
 * is a literal.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.profile;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextViewCheckPassWord;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIV3WalletActivityGuide extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons for a light background. This call replaces, rather than
        // adds to, any system UI flags set earlier on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_wallet_user_uiv3_guide);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The view is cast to UIV3TextView but held as AppCompatTextView, because only setText is
        // needed.
        AppCompatTextView tvContent = (UIV3TextView) findViewById(R.id.tvContent);
        String content = "Khi mở tài khoản ở Acme Wallet, bạn có hai loại nguồn tiền sau: " + "Thẻ trả trước" + " và " + "Ngăn ví" + ".";
        SpannableString wordtoSpanContent = new SpannableString(content);
        // Each span runs from the term's indexOf to that index plus a hard-coded length: 13 for
        // the prepaid term and 7 for the wallet term. Each length must equal the term's character
        // count, or the color covers too little or spills into the following text. If a term is
        // dropped from the sentence, indexOf returns -1 and setSpan throws.
        wordtoSpanContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content.indexOf("Thẻ trả trước"), content.indexOf("Thẻ trả trước") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpanContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content.indexOf("Ngăn ví"), content.indexOf("Ngăn ví") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(wordtoSpanContent);

        AppCompatTextView tvWallet = (UIV3TextView) findViewById(R.id.tvWallet);
        String content_wallet = "Ngăn ví" + " là ngăn tiền chính trong tài khoản ví, với các đặc điểm: ";
        SpannableString wordtoSpanContent_wallet = new SpannableString(content_wallet);
        // The term opens this sentence, so indexOf returns 0 and the span covers characters 0 to
        // 7.
        wordtoSpanContent_wallet.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content_wallet.indexOf("Ngăn ví"), content_wallet.indexOf("Ngăn ví") + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWallet.setText(wordtoSpanContent_wallet);

        UIV3TextViewCheckPassWord tvWalletOne = findViewById(R.id.tvWalletOne);
        // Each bullet row reuses the check-list widget with one fixed state and color, so all six
        // rows look alike.
        tvWalletOne.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Nguồn tiền nạp vào là từ ngân hàng liên kết, hoặc thẻ ATM nội địa", R.color.neural_800);

        UIV3TextViewCheckPassWord tvWalletTwo = findViewById(R.id.tvWalletTwo);
        tvWalletTwo.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Có thể dùng để thanh toán dịch vụ, chuyển tiền giữa các tài khoản Acme Wallet, chuyển tiền đến thẻ / tài khoản ngân hàng, rút tiền.", R.color.neural_800);

        UIV3TextViewCheckPassWord tvWalletThree = findViewById(R.id.tvWalletThree);
        tvWalletThree.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Không giới hạn số dư", R.color.neural_800);


        AppCompatTextView tvPrepaid = (UIV3TextView) findViewById(R.id.tvPrepaid);
        String content_prepaid = "Thẻ trả trước" + " là một thẻ ngân hàng của bạn chưa được định danh, với các đặc điểm: ";
        SpannableString wordtoSpanContent_prepaid = new SpannableString(content_prepaid);
        // Same coloring as the wallet heading, with the term at index 0 and length 13.
        wordtoSpanContent_prepaid.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_pvi_main)), content_prepaid.indexOf("Thẻ trả trước"), content_prepaid.indexOf("Thẻ trả trước") + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrepaid.setText(wordtoSpanContent_prepaid);

        UIV3TextViewCheckPassWord tvPrepaidOne = findViewById(R.id.tvPrepaidOne);
        tvPrepaidOne.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Nguồn tiền chỉ được nạp vào khi dùng tài khoản ngân hàng chuyển đến số thẻ này", R.color.neural_800);

        UIV3TextViewCheckPassWord tvPrepaidTwo = findViewById(R.id.tvPrepaidTwo);
        tvPrepaidTwo.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Chỉ được dùng để thanh toán dịch vụ, không thể chuyển, rút tiền", R.color.neural_800);

        UIV3TextViewCheckPassWord tvPrepaidThree = findViewById(R.id.tvPrepaidThree);
        tvPrepaidThree.setState(UIV3TextViewCheckPassWord.TextState.DEACTIVE, "Giới hạn số dư 5 triệu đồng", R.color.neural_800);
    }
}
